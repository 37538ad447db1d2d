// Stand-in for the host platform's user tips.
package kd.ebg.aqap.business.util;

import kd.bos.dataentity.resource.ResManager;

public class ShowTipUtil {
    public static String getSubBizTypeCheckMsg(String subBizType) {
        return String.format(ResManager.loadKDString("不支持的业务子类型：%s。", "ShowTipUtil_0", "ebg-aqap-business"), subBizType);
    }
}

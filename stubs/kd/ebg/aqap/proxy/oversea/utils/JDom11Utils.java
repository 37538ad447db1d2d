// Stand-in for the host platform's JDOM helpers: a missing element is a service error naming it.
package kd.ebg.aqap.proxy.oversea.utils;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class JDom11Utils {
    public static Element getUnNullChildElement(Element parent, String name, Namespace ns) {
        Element child = parent.getChild(name, ns);
        if (child == null) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("报文缺少节点：%s。", "JDom11Utils_0", "ebg-aqap-proxy"), name));
        }
        return child;
    }

    public static String getUnNuLLChildText(Element parent, String name, Namespace ns) {
        return getUnNullChildElement(parent, name, ns).getText();
    }
}

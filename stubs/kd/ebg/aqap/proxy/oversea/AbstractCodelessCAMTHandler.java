// Stand-in for the host platform's base of a CAMT053 statement handler. The statement parsing and
// saving under the balance and detail biz codes are the platform's and are not rebuilt.
package kd.ebg.aqap.proxy.oversea;

import java.io.File;

public abstract class AbstractCodelessCAMTHandler {
    protected abstract String getBalanceBizCode();

    protected abstract String getDetailBizCode();

    protected abstract boolean isTodayFile(File f);

    public abstract boolean isNeedToProcessFile(String fileName);
}

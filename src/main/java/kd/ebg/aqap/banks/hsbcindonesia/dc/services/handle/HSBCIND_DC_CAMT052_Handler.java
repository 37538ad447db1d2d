package kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle;

import java.io.File;

import kd.ebg.aqap.banks.hsbcindonesia.dc.BankBusinessConfig;
import kd.ebg.aqap.proxy.oversea.AbstractCodelessCAMT052Handler;

/**
 *
 * 根据文件的标识进行识别是否属于该文件的处理器
 */
public class HSBCIND_DC_CAMT052_Handler extends AbstractCodelessCAMT052Handler {

    @Override
    protected String getBalanceBizCode() {
        return "HSBCIND_DC_BALANCE_052";
    }

    @Override
    protected String getDetailBizCode() {
        return "HSBCIND_DC_DETAIL_052";
    }

    @Override
    protected boolean isTodayFile(File f) {
        // Every file this handler accepts is treated as a current-day file, unlike the CAMT053
        // handler, which treats none as such.
        return true;
    }

    /**
     * No CAMT52 file is taken while only CAMT53 is chosen (HSBC_IDN_DETAIL_SELECT); with
     * "CAMT53&CAMT52" the match is case-sensitive, so only the exact spellings "camt52" and
     * "CAMT52" are accepted; a mixed-case name such as "Camt52" is not matched.
     */
    public boolean isNeedToProcessFile(String fileName) {
        //只下CAMT53时不处理CAMT52；否则文件名包含camt52 或者 CAMT52 就说明是该银行的
        return !BankBusinessConfig.isOnlyUseCAMT53() && (fileName.contains("camt52") || fileName.contains("CAMT52"));
    }

}

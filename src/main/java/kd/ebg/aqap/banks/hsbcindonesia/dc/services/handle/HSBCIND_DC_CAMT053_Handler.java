/*
 * Marks CAMT053 statement files for the codeless CAMT base handler, giving its balance and detail
 * business codes and reporting no file as today's file.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle;

import java.io.File;

import kd.ebg.aqap.proxy.oversea.AbstractCodelessCAMTHandler;

public class HSBCIND_DC_CAMT053_Handler extends AbstractCodelessCAMTHandler {

    @Override
    protected String getBalanceBizCode() {
        return "HSBCIND_DC_BALANCE_53";
    }

    @Override
    protected String getDetailBizCode() {
        return "HSBCIND_DC_DETAIL_053";
    }

    @Override
    protected boolean isTodayFile(File f) {
        return false;
    }

    public boolean isNeedToProcessFile(String fileName) {
        // Matching is case-sensitive: only "camt53" or "CAMT53" in the name qualifies, so "Camt53"
        // is skipped.
        return fileName.contains("camt53") || fileName.contains("CAMT53");
    }
}

package kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;

import org.junit.jupiter.api.Test;

/**
 * Tests which file names each statement handler takes, the handlers' codes, and how they answer
 * whether a file is today's.
 */
class StatementHandlersTest extends ChannelTestBase {

    @Test
    void camt053TakesCamt53FileNames() {
        HSBCIND_DC_CAMT053_Handler handler = new HSBCIND_DC_CAMT053_Handler();
        // Both all-lower-case and all-upper-case camt53 are accepted, but mixed case is refused.
        assertTrue(handler.isNeedToProcessFile("HSBC_camt53_20261201.xml"));
        assertTrue(handler.isNeedToProcessFile("HSBC_CAMT53_20261201.xml"));
        assertFalse(handler.isNeedToProcessFile("HSBC_Camt53_20261201.xml"));
        assertFalse(handler.isNeedToProcessFile("HSBC_camt52_20261201.xml"));
        assertEquals("HSBCIND_DC_BALANCE_53", handler.getBalanceBizCode());
        // The CAMT053 handler says false for a null file.
        assertFalse(handler.isTodayFile(null));
    }

    @Test
    void camt052TakesCamt52FileNamesOnlyWhenBothAreChosen() {
        HSBCIND_DC_CAMT052_Handler handler = new HSBCIND_DC_CAMT052_Handler();
        // With no statement selection set, the CAMT052 handler refuses even its own file names.
        assertFalse(handler.isNeedToProcessFile("HSBC_camt52_20261201.xml"));
        set("HSBC_IDN_DETAIL_SELECT", "CAMT53&CAMT52");
        assertTrue(handler.isNeedToProcessFile("HSBC_camt52_20261201.xml"));
        assertTrue(handler.isNeedToProcessFile("HSBC_CAMT52_20261201.xml"));
        assertFalse(handler.isNeedToProcessFile("HSBC_camt53_20261201.xml"));
        assertEquals("HSBCIND_DC_DETAIL_052", handler.getDetailBizCode());
        // The CAMT052 handler says true even for a null file.
        assertTrue(handler.isTodayFile(null));
    }
}

/*
 * Tests how the pretreatment routes each payment to an implementation class, and which inputs it
 * refuses.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.junit.jupiter.api.Test;

class PretreatmentImplTest extends ChannelTestBase {
    private final PretreatmentImpl pretreatment = new PretreatmentImpl();

    private String route(String method, String serviceLevel) {
        PaymentInfo p = payment(method, serviceLevel, "B1", "D1", "10");
        pretreatment.appendData(p);
        // Every route sets the package key to an empty string.
        assertEquals("", p.getPackageKey());
        return p.getImplClassName();
    }

    @Test
    void routesChequesPriorityAndAchPayments() {
        String services = "kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.";
        // A cheque routes to the check implementation even with a null service level.
        assertEquals(services + "check.PaymentImpl", route("CHK", null));
        assertEquals(services + "pp.PaymentImpl", route("TRF", "URGP"));
        // The lower-case "sdva" routes the same as the upper case, so service levels are matched
        // without regard to case.
        assertEquals(services + "pp.PaymentImpl", route("TRF", "sdva"));
        assertEquals(services + "pp.PaymentImpl", route("TRF", "PRPT"));
        assertEquals(services + "ach.PaymentImpl", route("TRF", "NURG"));
    }

    @Test
    void refusesMissingOrUnknownServiceLevelAndOtherSubBizTypes() {
        // An empty service level and an unknown one give two different messages.
        assertEquals("服务级别不能为空。", assertThrows(RuntimeException.class, () -> route("TRF", "")).getMessage());
        assertEquals("不支持的服务级别：XXXX, 请检查该服务级别是否正确.",
                assertThrows(RuntimeException.class, () -> route("TRF", "XXXX")).getMessage());
        PaymentInfo p = payment("TRF", "NURG", "B1", "D1", "10");
        // Any sub-business type other than the overseas one is refused, and the message names the
        // type.
        p.setSubBizType("pay_for_salary");
        String message = assertThrows(RuntimeException.class, () -> pretreatment.appendData(p)).getMessage();
        assertTrue(message.contains("pay_for_salary"));
    }
}

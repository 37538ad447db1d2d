/*
 * Tests the query's timeout rule, both with the timeout set and with it left unset.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.querypay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.util.List;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.junit.jupiter.api.Test;

class QueryPaymentImplTest extends ChannelTestBase {

    private PaymentInfo submitted(int hoursAgo) {
        // The detail id comes from the hours, so each payment in a test has its own id.
        PaymentInfo p = payment("TRF", "NURG", "Q1", "D" + hoursAgo, "1");
        p.setStatus(PaymentState.SUBMITED.getId());
        p.setSubmitSuccessTime(LocalDateTime.now().minusHours(hoursAgo));
        return p;
    }

    @Test
    void setsTimedOutPaymentsToUnknown() {
        PaymentInfo late = submitted(30);
        PaymentInfo recent = submitted(2);
        set("HSBC_IDN_PAY_STATE_TIMEOUT", "24");
        new QueryPaymentImpl().doBiz(new BankPayRequest(List.of(late, recent)));
        // 30 hours is past the 24-hour limit, so the payment becomes unknown with the unconfirmed
        // message; 2 hours leaves it submitted.
        assertEquals(PaymentState.UNKNOWN.getId(), late.getStatus());
        assertEquals("交易未确认", late.getStatusMsg());
        assertEquals(PaymentState.SUBMITED.getId(), recent.getStatus());
    }

    @Test
    void leavesPaymentsWithoutATimeout() {
        PaymentInfo late = submitted(300);
        new QueryPaymentImpl().doBiz(new BankPayRequest(List.of(late)));
        // With no timeout set, even 300 hours leaves the payment submitted.
        assertEquals(PaymentState.SUBMITED.getId(), late.getStatus());
    }
}

/*
 * Tests the payment check's extra rules and its booking-time test.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDateTime;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.junit.jupiter.api.Test;

class HsbcIDCheckTest extends ChannelTestBase {

    @Test
    void addsNoRulesAndRefusesABookingTimeThatHasPassed() {
        HsbcIDCheck check = new HsbcIDCheck();
        PaymentInfo p = payment("TRF", "NURG", "B1", "D1", "10");
        // No extra rule is added, so null is returned.
        assertNull(check.rule(p));
        assertDoesNotThrow(() -> check.check(p));
        // A booking time in the future passes, and one a day in the past is refused with a
        // RuntimeException.
        p.setBookingTime(LocalDateTime.now().plusDays(1));
        assertDoesNotThrow(() -> check.check(p));
        p.setBookingTime(LocalDateTime.now().minusDays(1));
        assertThrows(RuntimeException.class, () -> check.check(p));
    }
}

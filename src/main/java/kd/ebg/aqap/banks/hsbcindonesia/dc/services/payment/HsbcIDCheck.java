/*
 * Payment checks for this bank: rule returns null, so no extra field rules apply, and the booking
 * time is checked.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment;

import java.util.List;

import kd.ebg.aqap.business.payment.atomic.AbstractCheckImpl;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.Rule;

public class HsbcIDCheck extends AbstractCheckImpl {
    @Override
    public List<Rule> rule(PaymentInfo paymentInfo) {
        return null;
    }

    @Override
    public boolean isNeedCheckBookingTime() {
        return true;
    }
}

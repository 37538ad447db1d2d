// Stand-in for the host platform's payment check: a channel gives its field rules and says whether
// the booking time is checked; check refuses a booking time that has passed.
package kd.ebg.aqap.business.payment.atomic;

import java.time.LocalDateTime;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.Rule;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public abstract class AbstractCheckImpl {
    public abstract List<Rule> rule(PaymentInfo paymentInfo);

    public abstract boolean isNeedCheckBookingTime();

    public void check(PaymentInfo paymentInfo) {
        LocalDateTime bookingTime = paymentInfo.getBookingTime();
        if (isNeedCheckBookingTime() && bookingTime != null && bookingTime.isBefore(LocalDateTime.now())) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("预约付款时间已过。", "AbstractCheckImpl_0", "ebg-aqap-business"));
        }
    }
}

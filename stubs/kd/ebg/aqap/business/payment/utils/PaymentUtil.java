// Stand-in for the host platform's payment utilities.
package kd.ebg.aqap.business.payment.utils;

import java.util.List;
import java.util.UUID;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.string.StringUtils;

public class PaymentUtil {
    /** Flags each payment that has a booking time as a booked payment. */
    public static void setBookPayFlag(List<PaymentInfo> paymentInfos) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            paymentInfo.setBookPayFlag(paymentInfo.getBookingTime() != null);
        }
    }

    /** Copies the detail sequence id to kdFlagID, giving the payment a new unique one where it has none. */
    public static void setKdFlagIDByBankDetailSeqID(PaymentInfo paymentInfo) {
        if (StringUtils.isEmpty(paymentInfo.getBankDetailSeqID())) {
            paymentInfo.setBankDetailSeqID(UUID.randomUUID().toString().replace("-", ""));
        }
        paymentInfo.setKdFlagID(paymentInfo.getBankDetailSeqID());
    }
}

// Stand-in for the host platform's pretreatment base: records the route on the payment.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PretreatmentTrace {
    /** The sub business type of an overseas payment. */
    public static final String OVERSEA_PAY = "pay_for_overseaPay";

    protected boolean isPay_for_overseaPay(PaymentInfo paymentInfo) {
        return OVERSEA_PAY.equals(paymentInfo.getSubBizType());
    }

    protected void setImplClassName(PaymentInfo paymentInfo, String implClassName) {
        paymentInfo.setImplClassName(implClassName);
    }

    protected void setPayRouteTrace(PaymentInfo paymentInfo, BusiImplInfo busiImplInfo) {
        paymentInfo.setPackageKey(busiImplInfo.getPackageKey());
    }
}

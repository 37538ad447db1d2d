// Stand-in for the host platform's pretreatment service: routes a payment to an implementation.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;

public interface IPretreat {
    EBBankPayResponse doBiz(BankPayRequest request);

    String getDeveloper();

    String getBizCode();

    String getBizDesc();

    boolean match(PaymentInfo paymentInfo);

    BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo);

    void appendData(PaymentInfo paymentInfo);
}

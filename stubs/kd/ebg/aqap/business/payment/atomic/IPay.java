// Stand-in for the host platform's payment service: packs a batch of payments into a bank file.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;

public interface IPay {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();

    boolean match(PaymentInfo paymentInfo);

    int getBatchSize();

    Class<? extends IQueryPay> defaultQueryClass();

    String pack(BankPayRequest request);
}

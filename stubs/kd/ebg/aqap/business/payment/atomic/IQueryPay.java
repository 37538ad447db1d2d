// Stand-in for the host platform's payment state query: updates the states of the payments handed in.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;

public interface IQueryPay {
    EBBankPayResponse doBiz(BankPayRequest request);
}

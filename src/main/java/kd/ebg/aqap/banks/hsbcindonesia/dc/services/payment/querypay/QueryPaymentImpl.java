/*
 * Gives the platform's payment-state query for this channel. Its only effect is the timeout rule
 * in doBiz.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.querypay;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcindonesia.dc.BankBusinessConfig;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * 汇丰印尼付款状态查询。该渠道以文件交互，没有查询报文，状态由银行的应答文件更新；提交后超过
 * HSBC_IDN_PAY_STATE_TIMEOUT 仍未得到银行响应的付款置为交易未确认，其余付款保持原状态。
 */
public class QueryPaymentImpl implements IQueryPay {
    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        for (PaymentInfo paymentInfo : paymentInfos) {
            // Only submitted payments can change. When no timeout is set, isPayStateTimeout
            // returns false, so nothing changes. For example, with 24 hours, a payment submitted
            // 30 hours ago becomes unknown and one submitted 2 hours ago stays submitted.
            if (PaymentState.SUBMITED.getId() == paymentInfo.getStatus()
                    && BankBusinessConfig.isPayStateTimeout(paymentInfo.getSubmitSuccessTime())) {
                EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN,
                        ResManager.loadKDString("交易未确认", "QueryPaymentImpl_0", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]),
                        "", "");
            }
        }
        // The response wraps the same list, now updated in place.
        return new EBBankPayResponse(paymentInfos);
    }
}

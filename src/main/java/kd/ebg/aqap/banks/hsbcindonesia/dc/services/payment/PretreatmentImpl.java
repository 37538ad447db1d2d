/*
 * Routes each payment to a bank-specific payment implementation before it is submitted.
 * getBusiImplInfo accepts only payments that isPay_for_overseaPay approves. It then records on the
 * payment the class name of the check package implementation for CHK, the pp package for URGP,
 * SDVA or PRPT, or the ach package for NURG. appendData runs the same routing and stores it as the
 * pay route trace. The biz methods return null, and match accepts every payment.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.check.PaymentImpl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 汇丰印尼付款预处理
 */
public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {
    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return true;
    }

    @Override
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        // A payment that fails the sub-business-type check is rejected with that type's message.
        if (isPay_for_overseaPay(paymentInfo)){
            String serviceLevel = paymentInfo.getServiceLevel();
            if ("CHK".equalsIgnoreCase(paymentInfo.getPaymentMethod())){
                setImplClassName(paymentInfo,PaymentImpl.class.getName());
            }else {
                // A non-cheque payment needs a service level. Matching is case-insensitive, so
                // "nurg" routes like "NURG", and any other value, such as "EXPR", is rejected.
                if (StringUtils.isEmpty(serviceLevel)){
                    throw EBExceiptionUtil.serviceException(ResManager.loadKDString("服务级别不能为空。",
                            "PretreatmentImpl_0", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]));
                }
                if (serviceLevel.equalsIgnoreCase("URGP") || serviceLevel.equalsIgnoreCase("SDVA") ||
                        serviceLevel.equalsIgnoreCase("PRPT")){
                    setImplClassName(paymentInfo, kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.pp.PaymentImpl.class.getName());
                } else if (serviceLevel.equalsIgnoreCase("NURG")){
                    setImplClassName(paymentInfo, kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.ach.PaymentImpl.class.getName());
                } else {
                    throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString(
                            "不支持的服务级别：%1$s, 请检查该服务级别是否正确."
                            ,"PretreatmentImpl_1","ebg-aqap-banks-hsbcindonesia-dc", new Object[0])
                            , serviceLevel));
                }
            }

            // Every routed payment gets an empty package key.
            busiImplInfo.setPackageKey("");
        }else {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getSubBizTypeCheckMsg(paymentInfo.getSubBizType()));
        }
        return busiImplInfo;
    }

    @Override
    public void appendData(PaymentInfo paymentInfo) {
        // This calls getBusiImplInfo again, so the same validation errors can be thrown here.
        setPayRouteTrace(paymentInfo,getBusiImplInfo(paymentInfo));
    }
}

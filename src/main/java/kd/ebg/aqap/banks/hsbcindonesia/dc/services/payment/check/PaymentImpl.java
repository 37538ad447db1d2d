/*
 * Builds an ISO 20022 pain.001.001.03 credit-transfer XML document for a batch of cheque payments.
 * pack reads the CONNECT_CUSTOMER_ID bank parameter and passes it to packPayXmlCOS. That method
 * lets HSBC_IDN_CommonPacker build the group header and the payment-information block. It then
 * appends one CdtTrfTxInf per payment, carrying the cheque type, delivery method, payee name,
 * address and country, with no creditor agent or creditor account. The summed amount is written
 * into the header's CtrlSum before the tree is serialized with the request charset.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.check;

import java.math.BigDecimal;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.HSBC_IDN_CommonPacker;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.querypay.QueryPaymentImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.ISOCountryUtils;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.CountryISOCode;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class PaymentImpl extends AbstractOverseaPayImpl implements IPay {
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
        // Returns false for every PaymentInfo passed in.
        return false;
    }

    @Override
    public int getBatchSize() {
        return 100;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // Payments packed here are queried through QueryPaymentImpl.
        return QueryPaymentImpl.class;
    }

    @Override
    public String pack(BankPayRequest request) {
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        String connectCustomerID = RequestContextUtils.getBankParameterValue("CONNECT_CUSTOMER_ID");
        return packPayXmlCOS(paymentInfos,connectCustomerID);
    }

    private String packPayXmlCOS(List<PaymentInfo> paymentInfos, String connectCustomerID) {
        // Every element below is put into this prefix-less pain namespace, matching the root.
        Namespace painNs = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element root = JDomUtils.createRoot("Document");
        root.setNamespace(painNs);
        root.addNamespaceDeclaration(Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance"));
        Element CstmrCdtTrfInitn = JDomUtils.addChild(root, "CstmrCdtTrfInitn")
                .setNamespace(painNs);
        Element GrpHdr = HSBC_IDN_CommonPacker.packPayXmlhead(paymentInfos, CstmrCdtTrfInitn, connectCustomerID);
        Element PmtInf = HSBC_IDN_CommonPacker.packPayXmlPmtInfo(paymentInfos, CstmrCdtTrfInitn);
        // The running total starts at scale two, so amounts 5 and 2.5 sum to 7.50 in CtrlSum.
        BigDecimal totalAmount = new BigDecimal("0.00");
        for (PaymentInfo paymentInfo : paymentInfos) {
            // The delivery method is read once and written into ChqInstr/DlvryMtd/Cd further down.
            String dlvryMtd = paymentInfo.getDeliveryMethod();
            Element CdtTrfTxInf = JDomUtils.addChild(PmtInf, "CdtTrfTxInf").setNamespace(painNs);
            Element PmtId = JDomUtils.addChild(CdtTrfTxInf, "PmtId").setNamespace(painNs);
            // This call runs before the detail sequence ID is read, and that one ID fills both
            // InstrId and EndToEndId.
            PaymentUtil.setKdFlagIDByBankDetailSeqID(paymentInfo);
            JDomUtils.addChild(PmtId, "InstrId", paymentInfo.getBankDetailSeqId()).setNamespace(painNs);
            JDomUtils.addChild(PmtId, "EndToEndId", paymentInfo.getBankDetailSeqId()).setNamespace(painNs);
            Element Amt = JDomUtils.addChild(CdtTrfTxInf, "Amt").setNamespace(painNs);
            Element InstdAmt = JDomUtils.addChild(Amt, "InstdAmt", paymentInfo.getActualAmount().toString()).setNamespace(painNs);
            totalAmount = totalAmount.add(paymentInfo.getActualAmount());
            InstdAmt.setAttribute("Ccy", paymentInfo.getPayCurrency());
            // Fee types 01, 02 and 03 map to DEBT, CRED and SHAR. Other values leave ChrgBr out.
            if (paymentInfo.getPayerFeeType().equalsIgnoreCase("01")) {
                JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "DEBT").setNamespace(painNs);
            } else if (paymentInfo.getPayerFeeType().equalsIgnoreCase("02")) {
                JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "CRED").setNamespace(painNs);
            } else if (paymentInfo.getPayerFeeType().equalsIgnoreCase("03")) {
                JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "SHAR").setNamespace(painNs);
            }
            // Cheque type and delivery method are written as given, without a check for empty
            // values.
            Element ChqInstr = JDomUtils.addChild(CdtTrfTxInf, "ChqInstr").setNamespace(painNs);
            JDomUtils.addChild(ChqInstr, "ChqTp", paymentInfo.getChequeType()).setNamespace(painNs);
            Element DlvryMtd = JDomUtils.addChild(ChqInstr, "DlvryMtd").setNamespace(painNs);
            JDomUtils.addChild(DlvryMtd, "Cd", dlvryMtd).setNamespace(painNs);

            Element Cdtr = JDomUtils.addChild(CdtTrfTxInf, "Cdtr").setNamespace(painNs);
            JDomUtils.addChild(Cdtr, "Nm", paymentInfo.getIncomeAccName()).setNamespace(painNs);

            Element Cdtr_PstlAdr = JDomUtils.addChild(Cdtr, "PstlAdr").setNamespace(painNs);
            kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.addressSplit(Cdtr_PstlAdr, paymentInfo.getIncomeAddress());
            // A payee country that is not found in the ISO table stops the whole batch with a
            // service exception.
            CountryISOCode code = ISOCountryUtils.getInstance().getCountryInfo(paymentInfo.getIncomeCountry());
            if (null == code)
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("收款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "PaymentImpl_0", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]), paymentInfo.getIncomeCountry()));
            JDomUtils.addChild(Cdtr_PstlAdr, "Ctry", code.geteChart2()).setNamespace(painNs);

            // Remittance information is added only for a non-empty explanation.
            if (!StringUtils.isEmpty(paymentInfo.getExplanation())) {
                Element RmtInf = JDomUtils.addChild(CdtTrfTxInf, "RmtInf").setNamespace(painNs);
                JDomUtils.addChild(RmtInf, "Ustrd", paymentInfo.getExplanation()).setNamespace(painNs);
            }
        }
        // CtrlSum in the header built by the shared packer gets the total only after the loop has
        // finished.
        Element CtrlSum = GrpHdr.getChild("CtrlSum",painNs);
        CtrlSum.addContent(totalAmount.toString());
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    protected String getPayFileName(BankPayRequest bankPayRequest) {
        // The batch shares one file name taken from the first payment, for example batch ID C0002
        // gives C0002.xml.
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        return paymentInfo.getBankBatchSeqID() + ".xml";
    }
}

/*
 * Builds an ISO 20022 pain.001.001.03 customer credit-transfer XML document for a batch of
 * payments, with the payee's bank and account in each transaction. pack reads the
 * CONNECT_CUSTOMER_ID bank parameter and hands it to packPayXmlACH. That method lets
 * HSBC_IDN_CommonPacker build the group header and the payment-information block, then appends one
 * CdtTrfTxInf per payment while summing the amounts. It writes the sum into the header and
 * serializes the tree with the request charset. Status queries go through QueryPaymentImpl, and
 * the upload file is named after the batch sequence ID.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.ach;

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
    public String getPayFileName(BankPayRequest bankPayRequest) {
        // Only the first payment is read, so the whole batch shares one file name, for example
        // batch ID B0001 gives B0001.xml.
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        return paymentInfo.getBankBatchSeqID() + ".xml";
    }

    @Override
    public String pack(BankPayRequest request) {
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        // The connect customer ID comes from the bank parameters of the current request and is
        // used only by the shared header packer.
        String connectCustomerID = RequestContextUtils.getBankParameterValue("CONNECT_CUSTOMER_ID");
        return packPayXmlACH(paymentInfos,connectCustomerID);
    }

    public String packPayXmlACH(List<PaymentInfo> paymentInfos, String connectCustomerID) {
        Element root = JDomUtils.createRoot("Document");
        // The pain namespace has no prefix and is set on the root and on every child added below,
        // so the whole tree lives in one default namespace.
        Namespace painNs = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Namespace xsiNs = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.setNamespace(painNs);
        root.addNamespaceDeclaration(xsiNs);
        Element CstmrCdtTrfInitn = JDomUtils.addChild(root, "CstmrCdtTrfInitn")
                .setNamespace(painNs);
        // GrpHdr is kept so that its CtrlSum child can be filled once the loop has totalled the
        // amounts; transactions are appended under the returned PmtInf element.
        Element GrpHdr = HSBC_IDN_CommonPacker.packPayXmlhead(paymentInfos, CstmrCdtTrfInitn,connectCustomerID);
        Element PmtInf = HSBC_IDN_CommonPacker.packPayXmlPmtInfo(paymentInfos, CstmrCdtTrfInitn);
        // Summed in the loop and written into the header's CtrlSum afterwards
        BigDecimal totalAmount = new BigDecimal("0.00");
        for (PaymentInfo info : paymentInfos) {
            Element CdtTrfTxInf = JDomUtils.addChild(PmtInf, "CdtTrfTxInf").setNamespace(painNs);
            Element PmtId = JDomUtils.addChild(CdtTrfTxInf, "PmtId").setNamespace(painNs);
            // This call runs before the detail sequence ID is read, and InstrId and EndToEndId
            // both carry that same ID.
            PaymentUtil.setKdFlagIDByBankDetailSeqID(info);
            JDomUtils.addChild(PmtId, "InstrId", info.getBankDetailSeqId()).setNamespace(painNs);
            JDomUtils.addChild(PmtId, "EndToEndId", info.getBankDetailSeqId()).setNamespace(painNs);
            Element Amt = JDomUtils.addChild(CdtTrfTxInf, "Amt").setNamespace(painNs);
            Element InstdAmt = JDomUtils.addChild(Amt, "InstdAmt", info.getActualAmount().toString()).setNamespace(painNs);
            // BigDecimal.add keeps the larger scale, so starting from 0.00 gives two decimals at
            // least: amounts 10.5 and 3 give 10.50 and then 13.50.
            totalAmount = totalAmount.add(info.getActualAmount());
            InstdAmt.setAttribute("Ccy", info.getPayCurrency());
            // Fee type 01 maps to DEBT, 02 to CRED and 03 to SHAR. Any other value writes no
            // ChrgBr element.
            if (info.getPayerFeeType().equalsIgnoreCase("01")) {
                JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "DEBT").setNamespace(painNs);
            } else if (info.getPayerFeeType().equalsIgnoreCase("02")) {
                JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "CRED").setNamespace(painNs);
            } else if (info.getPayerFeeType().equalsIgnoreCase("03")) {
                JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "SHAR").setNamespace(painNs);
            }
            Element CdtrAgt = JDomUtils.addChild(CdtTrfTxInf, "CdtrAgt").setNamespace(painNs);
            Element CdtrAgt_FinInstnId = JDomUtils.addChild(CdtrAgt, "FinInstnId").setNamespace(painNs);


            // BIC and the local clearing member ID are each optional, and a payment may carry
            // both, one or neither.
            if (!StringUtils.isEmpty(info.getIncomeSwiftCode())) {
                JDomUtils.addChild(CdtrAgt_FinInstnId, "BIC", info.getIncomeSwiftCode()).setNamespace(painNs);
            }
            if (!StringUtils.isEmpty(info.getIncomeBankLocalClearingCode())) {
                Element ClrSysMmbId = JDomUtils.addChild(CdtrAgt_FinInstnId, "ClrSysMmbId").setNamespace(painNs);
                JDomUtils.addChild(ClrSysMmbId, "MmbId", info.getIncomeBankLocalClearingCode()).setNamespace(painNs);
            }
            JDomUtils.addChild(CdtrAgt_FinInstnId, "Nm", info.getIncomeBankName()).setNamespace(painNs);
            Element CdtrAgt_FinInstnId_PstlAdr = JDomUtils.addChild(CdtrAgt_FinInstnId, "PstlAdr").setNamespace(painNs);
            String benefitBankAddress = info.getIncomeBankAddress();
            // The payee bank's address string is split into address child elements by the shared
            // HSBC utility.
            kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.addressSplit(CdtrAgt_FinInstnId_PstlAdr, benefitBankAddress);
            // The payee country is looked up in the ISO country table. A failed lookup aborts the
            // whole pack with a service exception naming the country value.
            CountryISOCode code = ISOCountryUtils.getInstance().getCountryInfo(info.getIncomeCountry());
            if (null == code)
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("收款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "PaymentImpl_0", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]), info.getIncomeCountry()));
            // The two-letter code from the lookup goes into Ctry.
            JDomUtils.addChild(CdtrAgt_FinInstnId_PstlAdr, "Ctry", code.geteChart2()).setNamespace(painNs);

            Element Cdtr = JDomUtils.addChild(CdtTrfTxInf, "Cdtr").setNamespace(painNs);
            // The payee name is passed through formatStringByLength with 100 as the length
            // argument.
            JDomUtils.addChild(Cdtr, "Nm", kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.formatStringByLength(info.getIncomeAccName(), 100)).setNamespace(painNs);

            Element Cdtr_PstlAdr = JDomUtils.addChild(Cdtr, "PstlAdr").setNamespace(painNs);
            kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.addressSplit(Cdtr_PstlAdr, info.getIncomeAddress());
            // The creditor's address uses the same payee country as the creditor agent's address,
            // and it fails the same way.
            code = ISOCountryUtils.getInstance().getCountryInfo(info.getIncomeCountry());
            if (null == code)
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("收款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "PaymentImpl_0", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]), info.getIncomeCountry()));
            JDomUtils.addChild(Cdtr_PstlAdr, "Ctry", code.geteChart2()).setNamespace(painNs);

            Element CdtrAcct = JDomUtils.addChild(CdtTrfTxInf, "CdtrAcct").setNamespace(painNs);
            Element CdtrAcct_Id = JDomUtils.addChild(CdtrAcct, "Id").setNamespace(painNs);
            // The account number is written under Othr/Id, not as an IBAN.
            Element CdtrAcct_Id_Othr = JDomUtils.addChild(CdtrAcct_Id, "Othr").setNamespace(painNs);
            JDomUtils.addChild(CdtrAcct_Id_Othr, "Id", info.getIncomeAccNo()).setNamespace(painNs);

            // Purp and RmtInf are added only when the business type code or the explanation is
            // non-empty.
            if (!StringUtils.isEmpty(info.getBusinessTypeCode())) {
                Element Purp = JDomUtils.addChild(CdtTrfTxInf, "Purp").setNamespace(painNs);
                JDomUtils.addChild(Purp, "Cd", info.getBusinessTypeCode()).setNamespace(painNs);
            }
            if (!StringUtils.isEmpty(info.getExplanation())) {
                Element RmtInf = JDomUtils.addChild(CdtTrfTxInf, "RmtInf").setNamespace(painNs);
                JDomUtils.addChild(RmtInf, "Ustrd", info.getExplanation()).setNamespace(painNs);
            }
        }
        // The total goes into the header only after every transaction has been appended.
        Element CtrlSum = GrpHdr.getChild("CtrlSum", painNs);
        CtrlSum.addContent(totalAmount.toString());
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }
}

/*
 * Builds the shared pain.001.001.03 credit-transfer blocks for a batch of payments: the group
 * header and the payment-information block, each appended under a caller-supplied CstmrCdtTrfInitn
 * element. Batch-wide values such as the batch id, account, currency, method and service level
 * come from the first payment in the list. Debtor name, street, country, BIC, bank name and ACH
 * contract ids come from per-account settings in BankBusinessConfig. A missing BIC or bank name,
 * or an account country that cannot be matched, stops packing with a service exception. Both
 * methods need a non-empty list, since get(0) fails on an empty one.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcindonesia.dc.BankBusinessConfig;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.ISOCountryUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.CountryISOCode;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class HSBC_IDN_CommonPacker {

    public static Element packPayXmlhead(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn, String connectCustomerID) {
        // MsgId is taken from the first payment's bank batch sequence id only.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        // Every element added below is put into this default, unprefixed namespace.
        Namespace ns = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element GrpHdr = JDomUtils.addChild(CstmrCdtTrfInitn, "GrpHdr").setNamespace(ns);
        /*MsgId*/
        JDomUtils.addChild(GrpHdr, "MsgId", paymentInfo.getBankBatchSeqId()).setNamespace(ns);
        // LocalDateTime.toString gives ISO-8601 local time with no zone offset, and it leaves out
        // seconds when they are zero.
        JDomUtils.addChild(GrpHdr, "CreDtTm", LocalDateTime.now().toString()).setNamespace(ns);
        //授权字段内容
        String payProtocol = BankBusinessConfig.getPayProtocol();
        // Authstn/Cd is written only when a pay protocol is configured.
        if (!StringUtils.isEmpty(payProtocol)) {
            Element Authstn = JDomUtils.addChild(GrpHdr, "Authstn").setNamespace(ns);
            JDomUtils.addChild(Authstn, "Cd", payProtocol).setNamespace(ns);
        }
        Element NbOfTxs = JDomUtils.addChild(GrpHdr, "NbOfTxs").setNamespace(ns);
        //交易笔数条数一致
        NbOfTxs.addContent(String.valueOf(paymentInfos.size()));
        JDomUtils.addChild(GrpHdr, "CtrlSum").setNamespace(ns);
        Element InitgPty = JDomUtils.addChild(GrpHdr, "InitgPty").setNamespace(ns);
        Element Id = JDomUtils.addChild(InitgPty, "Id").setNamespace(ns);
        Element OrgId = JDomUtils.addChild(Id, "OrgId").setNamespace(ns);
        Element Othr = JDomUtils.addChild(OrgId, "Othr").setNamespace(ns);
        // The initiating party is identified by the caller's connect customer id.
        JDomUtils.addChild(Othr, "Id", connectCustomerID).setNamespace(ns);
        return GrpHdr;
    }

    public static Element packPayXmlPmtInfo(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn) {

        PaymentInfo paymentInfo = paymentInfos.get(0);

        String serviceLevel = paymentInfo.getServiceLevel();
        String pmtMtd = paymentInfo.getPaymentMethod();
        String accNo = paymentInfo.getAccNo();
        // The cheque usage comes from the payment's system fields and is used only when the method
        // is CHK.
        String checkUsage = PaymentInfoSysFiled.get(paymentInfo, "chequeUsage");
        Namespace ns = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element PmtInf = JDomUtils.addChild(CstmrCdtTrfInitn, "PmtInf").setNamespace(ns);
        JDomUtils.addChild(PmtInf, "PmtInfId", paymentInfo.getBankBatchSeqId()).setNamespace(ns);
        //指令类型
        JDomUtils.addChild(PmtInf, "PmtMtd", pmtMtd).setNamespace(ns);
        //服务级别，支票则填写支票用途
        Element PmtTpInf = JDomUtils.addChild(PmtInf, "PmtTpInf").setNamespace(ns);
        // A cheque (CHK, in any case) carries its usage as LclInstrm/Prtry; any other method
        // carries the service level as SvcLvl/Cd.
        if ("CHK".equalsIgnoreCase(pmtMtd)) {
            Element LclInstrm = JDomUtils.addChild(PmtTpInf, "LclInstrm").setNamespace(ns);
            JDomUtils.addChild(LclInstrm, "Prtry", checkUsage).setNamespace(ns);
        } else {
            Element SvcLvl = JDomUtils.addChild(PmtTpInf, "SvcLvl").setNamespace(ns);
            JDomUtils.addChild(SvcLvl, "Cd", serviceLevel).setNamespace(ns);
        }

        LocalDateTime bookingTime = paymentInfo.getBookingTime();
        // Without a booking time, the requested execution date is the current day.
        if (bookingTime == null) {
            bookingTime = LocalDateTime.now();
        }
        //期望的交易日期 yyyy-MM-dd
        JDomUtils.addChild(PmtInf, "ReqdExctnDt", bookingTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))).setNamespace(ns);
        PaymentUtil.setBookPayFlag(paymentInfos);
        //汇款人信息
        Element Dbtr = JDomUtils.addChild(PmtInf, "Dbtr").setNamespace(ns);

        JDomUtils.addChild(Dbtr, "Nm", BankBusinessConfig.getCompany(accNo)).setNamespace(ns);
        Element PstlAdr = JDomUtils.addChild(Dbtr, "PstlAdr").setNamespace(ns);

        // The configured street for the account is passed to the shared HSBC utility, which splits
        // it into address elements under PstlAdr.
        kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.addressSplit(PstlAdr, BankBusinessConfig.getStreet(accNo));
        //送金人国家地区
        JDomUtils.addChild(PstlAdr, "Ctry", BankBusinessConfig.getCountry(accNo)).setNamespace(ns);
        // An ACH debtor carries the account's first ACH contract id (DBRT_ID, comma separated).
        if ("TRF".equalsIgnoreCase(pmtMtd) && "NURG".equalsIgnoreCase(serviceLevel)) {
            List<String> contractIds = BankBusinessConfig.getDBRTID(accNo);
            // The whole Dbtr/Id block is omitted when no contract ids are configured.
            if (contractIds != null && contractIds.size() > 0) {
                Element Dbtr_Id = JDomUtils.addChild(Dbtr, "Id").setNamespace(ns);
                Element Dbtr_OrgId = JDomUtils.addChild(Dbtr_Id, "OrgId").setNamespace(ns);
                Element Dbtr_Othr = JDomUtils.addChild(Dbtr_OrgId, "Othr").setNamespace(ns);
                // Example: a first entry of "C001, C002" gives Id "C001"; any later list entries
                // are ignored.
                JDomUtils.addChild(Dbtr_Othr, "Id", contractIds.get(0).split(",")[0].trim()).setNamespace(ns);
            }
        }
        Element DbtrAcct = JDomUtils.addChild(PmtInf, "DbtrAcct").setNamespace(ns);
        Element DbtrAcct_Id = JDomUtils.addChild(DbtrAcct, "Id").setNamespace(ns);
        Element DbtrAcct_Othr = JDomUtils.addChild(DbtrAcct_Id, "Othr").setNamespace(ns);
        // The debtor account is the first payment's account number, sent with that payment's
        // currency.
        JDomUtils.addChild(DbtrAcct_Othr, "Id", accNo).setNamespace(ns);
        JDomUtils.addChild(DbtrAcct, "Ccy", paymentInfo.getCurrency()).setNamespace(ns);

        Element DbtrAgt = JDomUtils.addChild(PmtInf, "DbtrAgt").setNamespace(ns);
        Element FinInstnId = JDomUtils.addChild(DbtrAgt, "FinInstnId").setNamespace(ns);
        //付款行BIC swift code
        String bic = BankBusinessConfig.getBicCode(accNo);
        // The BIC and the bank name are both required, and either one missing aborts packing with
        // a service exception.
        if (StringUtils.isEmpty(bic)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("付款银行的BIC swift code不能为空，请在[银企账户]页面维护", "HSBC_IDN_CommonPacker_0",
                    "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]));
        }
        JDomUtils.addChild(FinInstnId, "BIC", bic).setNamespace(ns);

        //付款银行名称
        String name = BankBusinessConfig.getBankName(accNo);
        if (StringUtils.isEmpty(name)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("付款银行的名称不能为空，请在[银企账户]页面维护。", "HSBC_IDN_CommonPacker_1",
                    "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]));
        }
        JDomUtils.addChild(FinInstnId, "Nm", name).setNamespace(ns);
        //付款银行地址
        Element FinInstnId_PstlAdr = JDomUtils.addChild(FinInstnId, "PstlAdr").setNamespace(ns);
        // The country is looked up first by name and then by ISO code; if both fail, packing stops
        // with a service error.
        CountryISOCode code = ISOCountryUtils.getInstance().getCountryInfoByName(paymentInfo.getAccCountry());
        //按名称找不到时，按国家简码查找
        if (code == null) {
            code = ISOCountryUtils.getInstance().getCountryInfo(paymentInfo.getAccCountry());
        }
        if (code == null) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "HSBC_IDN_CommonPacker_2",
                    "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]), paymentInfo.getAccCountry()));
        }
        // The agent country is written from the matched entry's geteChart2 value.
        JDomUtils.addChild(FinInstnId_PstlAdr, "Ctry", code.geteChart2()).setNamespace(ns);
        return PmtInf;
    }

}

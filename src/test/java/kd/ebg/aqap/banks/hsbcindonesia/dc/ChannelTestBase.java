/*
 * Gives the channel's tests one way to build a payment and one way to read pain XML by path. The
 * settings are global through RequestContextUtils, so clearing them after each test keeps values
 * from leaking into the next test.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;

import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.AfterEach;

/**
 * Settings, payments and XML reading shared by the channel's tests; every test starts from empty
 * settings.
 */
public abstract class ChannelTestBase {
    /**
     * Every child lookup uses this namespace, so an element in any other namespace reads as
     * missing.
     */
    protected static final Namespace PAIN = Namespace.getNamespace("urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");

    @AfterEach
    void clearSettings() {
        // This also clears the BIC that payment() sets.
        RequestContextUtils.getSettings().clear();
    }

    protected static void set(String key, String value) {
        RequestContextUtils.getSettings().setProperty(key, value);
    }

    /** A payment from account ACC1 (whose BIC is set) to an Indonesian payee. */
    protected static PaymentInfo payment(String method, String serviceLevel, String batch, String detail, String amount) {
        set("BANK_SWIFT_CODE.ACC1", "HSBCIDJA");
        PaymentInfo p = new PaymentInfo();
        // The pretreatment refuses any other sub-business type.
        p.setSubBizType(PretreatmentTrace.OVERSEA_PAY);
        p.setPaymentMethod(method);
        p.setServiceLevel(serviceLevel);
        p.setBankBatchSeqID(batch);
        p.setBankDetailSeqID(detail);
        p.setActualAmount(new BigDecimal(amount));
        p.setAccNo("ACC1");
        p.setAccCountry("Indonesia");
        p.setCurrency("IDR");
        p.setPayCurrency("IDR");
        // Fee type "01" packs as ChrgBr DEBT in the ACH tests.
        p.setPayerFeeType("01");
        p.setIncomeAccNo("998877");
        p.setIncomeAccName("PT PAYEE");
        p.setIncomeCountry("ID");
        // This BIC is written as the creditor agent in priority payments.
        p.setIncomeSwiftCode("BMRIIDJA");
        return p;
    }

    protected static Element parse(String xml) throws JDOMException, IOException {
        return new SAXBuilder().build(new StringReader(xml)).getRootElement();
    }

    /** The element at a path of pain names below the element given, or null. */
    protected static Element at(Element from, String path) {
        // Once a step is missing, null carries through the rest of the path. For example,
        // "GrpHdr/Authstn/Cd" gives null when Authstn is absent.
        Element e = from;
        for (String name : path.split("/")) {
            e = e == null ? null : e.getChild(name, PAIN);
        }
        return e;
    }

    protected static String text(Element from, String path) {
        Element e = at(from, path);
        // A missing element reads as null, not as empty text.
        return e == null ? null : e.getText();
    }
}

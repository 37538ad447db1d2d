/*
 * Packs ACH batches and reads the XML back by path. The tests cover header totals, the initiating
 * party, charge bearers, an assigned detail id, settings-driven elements, and the errors for an
 * unknown country or a missing BIC.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.ach;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class PaymentImplTest extends ChannelTestBase {
    private final PaymentImpl impl = new PaymentImpl();

    @Test
    void packsAnAchBatch() throws Exception {
        set("CONNECT_CUSTOMER_ID", "CUST01");
        PaymentInfo first = payment("TRF", "NURG", "BATCH1", "D1", "100.50");
        PaymentInfo second = payment("TRF", "NURG", "BATCH1", "D2", "20.25");
        // A null detail id makes the packer assign one and also store it as the KD flag id.
        PaymentInfo third = payment("TRF", "NURG", "BATCH1", null, "1");
        // Fee types map one to one: "01" to DEBT, "02" to CRED and "03" to SHAR.
        second.setPayerFeeType("02");
        third.setPayerFeeType("03");
        BankPayRequest request = new BankPayRequest(List.of(first, second, third));

        Element doc = at(parse(impl.pack(request)), "CstmrCdtTrfInitn");
        // The file name is the bank batch id plus ".xml".
        assertEquals("BATCH1.xml", impl.getPayFileName(request));
        assertEquals("BATCH1", text(doc, "GrpHdr/MsgId"));
        assertEquals("3", text(doc, "GrpHdr/NbOfTxs"));
        // The control sum is 100.50 + 20.25 + 1 = 121.75.
        assertEquals("121.75", text(doc, "GrpHdr/CtrlSum"));
        assertEquals("CUST01", text(doc, "GrpHdr/InitgPty/Id/OrgId/Othr/Id"));
        // With no authorisation setting, there is no Authstn element.
        assertNull(at(doc, "GrpHdr/Authstn"));
        assertEquals("NURG", text(doc, "PmtInf/PmtTpInf/SvcLvl/Cd"));
        assertEquals("HSBCIDJA", text(doc, "PmtInf/DbtrAgt/FinInstnId/BIC"));
        // The account country "Indonesia" is turned into the code "ID" through the country code
        // table.
        assertEquals("ID", text(doc, "PmtInf/DbtrAgt/FinInstnId/PstlAdr/Ctry"));
        // With no contract id set for the account, there is no Dbtr/Id.
        assertNull(at(doc, "PmtInf/Dbtr/Id"));
        List<Element> txs = at(doc, "PmtInf").getChildren("CdtTrfTxInf", PAIN);
        assertEquals("D1", text(txs.get(0), "PmtId/EndToEndId"));
        assertEquals(third.getBankDetailSeqID(), text(txs.get(2), "PmtId/EndToEndId"));
        assertEquals(third.getBankDetailSeqID(), third.getKdFlagID());
        assertEquals("DEBT", text(txs.get(0), "ChrgBr"));
        assertEquals("CRED", text(txs.get(1), "ChrgBr"));
        assertEquals("SHAR", text(txs.get(2), "ChrgBr"));
        assertEquals("ID", text(txs.get(0), "Cdtr/PstlAdr/Ctry"));
    }

    @Test
    void writesAuthorisationAndContractIdWhenSet() throws Exception {
        set("HSBC_IDN_PAY_PROTOCOL", "AUTH");
        set("DBRT_ID.ACC1", "DB001,DB002");
        String xml = impl.pack(new BankPayRequest(List.of(payment("TRF", "NURG", "B2", "D1", "5"))));
        Element doc = at(parse(xml), "CstmrCdtTrfInitn");
        assertEquals("AUTH", text(doc, "GrpHdr/Authstn/Cd"));
        assertEquals("DB001", text(doc, "PmtInf/Dbtr/Id/OrgId/Othr/Id"));
    }

    @Test
    void refusesMissingBicAndUnknownCountries() {
        PaymentInfo unknownCountry = payment("TRF", "NURG", "B3", "D1", "5");
        // Each case makes one change to a valid payment, so each throws only its own message.
        unknownCountry.setIncomeCountry("Atlantis");
        String message = assertThrows(RuntimeException.class,
                () -> impl.pack(new BankPayRequest(List.of(unknownCountry)))).getMessage();
        assertEquals("收款方国家：Atlantis格式不对，或未能从国家代码表中匹配。", message);

        PaymentInfo unknownAccountCountry = payment("TRF", "NURG", "B3", "D1", "5");
        unknownAccountCountry.setAccCountry("Atlantis");
        assertEquals("付款方国家：Atlantis格式不对，或未能从国家代码表中匹配。", assertThrows(RuntimeException.class,
                () -> impl.pack(new BankPayRequest(List.of(unknownAccountCountry)))).getMessage());

        PaymentInfo noBic = payment("TRF", "NURG", "B3", "D1", "5");
        // ACC9 has no BIC, because payment() sets one only for ACC1.
        noBic.setAccNo("ACC9");
        assertEquals("付款银行的BIC swift code不能为空，请在[银企账户]页面维护", assertThrows(RuntimeException.class,
                () -> impl.pack(new BankPayRequest(List.of(noBic)))).getMessage());
    }
}

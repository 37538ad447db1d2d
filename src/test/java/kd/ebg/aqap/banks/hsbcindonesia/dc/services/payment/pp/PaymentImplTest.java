/*
 * Packs a priority payment and checks the header, its service level and its creditor agent.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.pp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class PaymentImplTest extends ChannelTestBase {

    @Test
    void packsAPriorityBatchWithItsServiceLevelAndNoContractId() throws Exception {
        set("DBRT_ID.ACC1", "DB001");
        BankPayRequest request = new BankPayRequest(List.of(payment("TRF", "URGP", "PP1", "D1", "7.5")));
        PaymentImpl impl = new PaymentImpl();

        Element doc = at(parse(impl.pack(request)), "CstmrCdtTrfInitn");
        assertEquals("PP1.xml", impl.getPayFileName(request));
        assertEquals("PP1", text(doc, "GrpHdr/MsgId"));
        // The amount 7.5 is written with two decimals.
        assertEquals("7.50", text(doc, "GrpHdr/CtrlSum"));
        assertEquals("URGP", text(doc, "PmtInf/PmtTpInf/SvcLvl/Cd"));
        // The payee's SWIFT code from payment() becomes the creditor agent BIC.
        assertEquals("BMRIIDJA", text(doc, "PmtInf/CdtTrfTxInf/CdtrAgt/FinInstnId/BIC"));
        assertNull(at(doc, "PmtInf/Dbtr/Id"));
    }
}

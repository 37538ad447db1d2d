/*
 * Packs a cheque payment and checks the cheque-only elements and the ones left out.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class PaymentImplTest extends ChannelTestBase {

    @Test
    void packsAChequeBatch() throws Exception {
        PaymentInfo cheque = payment("CHK", null, "CHQ1", "D1", "300");
        // The cheque usage is read from the payment's system fields and written as
        // LclInstrm/Prtry.
        cheque.getSysFields().put("chequeUsage", "COS");
        cheque.setChequeType("BCHQ");
        cheque.setDeliveryMethod("MLDB");
        BankPayRequest request = new BankPayRequest(List.of(cheque));
        PaymentImpl impl = new PaymentImpl();

        Element doc = at(parse(impl.pack(request)), "CstmrCdtTrfInitn");
        assertEquals("CHQ1.xml", impl.getPayFileName(request));
        // The amount "300" is written with two decimals.
        assertEquals("300.00", text(doc, "GrpHdr/CtrlSum"));
        assertEquals("COS", text(doc, "PmtInf/PmtTpInf/LclInstrm/Prtry"));
        // Cheques carry no service level, and their transactions carry no creditor agent.
        assertNull(at(doc, "PmtInf/PmtTpInf/SvcLvl"));
        Element tx = at(doc, "PmtInf/CdtTrfTxInf");
        assertEquals("BCHQ", text(tx, "ChqInstr/ChqTp"));
        assertEquals("MLDB", text(tx, "ChqInstr/DlvryMtd/Cd"));
        assertNull(at(tx, "CdtrAgt"));
    }
}

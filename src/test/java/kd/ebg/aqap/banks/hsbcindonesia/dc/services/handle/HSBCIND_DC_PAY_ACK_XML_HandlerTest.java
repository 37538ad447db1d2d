/*
 * Tests the pain.002 ack handler against payments stored through the platform store. Each report
 * is written to a temp file and processed with a fresh context. The stored payment objects are
 * then checked, because the handler updates them in place. Each test uses its own batch ids, since
 * the base class clears only settings and not stored payments.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kd.ebg.aqap.banks.hsbcindonesia.dc.ChannelTestBase;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.EBContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HSBCIND_DC_PAY_ACK_XML_HandlerTest extends ChannelTestBase {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own handler.
     */
    private final HSBCIND_DC_PAY_ACK_XML_Handler handler = new HSBCIND_DC_PAY_ACK_XML_Handler();

    @TempDir
    Path dir;

    private List<PaymentInfo> process(String fileName, String report) throws Exception {
        File file = dir.resolve(fileName).toFile();
        // The report body goes inside a pain.002 Document and CstmrPmtStsRpt, which is the layout
        // the handler reads.
        Files.writeString(file.toPath(), "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.002.001.03\">"
                + "<CstmrPmtStsRpt>" + report + "</CstmrPmtStsRpt></Document>", StandardCharsets.UTF_8);
        // Checking the name first ensures the file name is one the handler would take.
        assertTrue(handler.isNeedToProcessFile(fileName));
        handler.initContext(new EBContext());
        return handler.processFile(file);
    }

    private static String group(String batchId, String status) {
        // Builds a file-level status whose reason text is "reason " plus the status, so the
        // expected bank message can be predicted.
        return "<OrgnlGrpInfAndSts><OrgnlMsgId>" + batchId + "</OrgnlMsgId><GrpSts>" + status
                + "</GrpSts><StsRsnInf><AddtlInf>reason " + status + "</AddtlInf></StsRsnInf></OrgnlGrpInfAndSts>";
    }

    private static PaymentInfo stored(String batchId, String detailId) {
        PaymentInfo p = payment("TRF", "NURG", batchId, detailId, "1");
        // Stored as submitted, so an ack can move it to a final state.
        p.setStatus(PaymentState.SUBMITED.getId());
        OverseaDBHelper.save(List.of(p));
        return p;
    }

    @Test
    void fileLevelAckSetsTheWholeBatch() throws Exception {
        PaymentInfo accepted = stored("ACKB1", "D1");
        PaymentInfo rejected = stored("ACKB2", "D1");
        PaymentInfo other = stored("ACKB3", "D1");
        // ACCP keeps the payment submitted, and the result holds only the payments of the matching
        // batch.
        assertEquals(List.of(accepted), process("HSBC_ACK1PSRV3_1.xml", group("ACKB1", "ACCP")));
        process("HSBC_ACK1PSRV3_2.xml", group("ACKB2", "RJCT"));
        process("HSBC_ACK1PSRV3_3.xml", group("ACKB3", "PDNG"));
        // The results of the two later files are not kept, and the stored objects are checked
        // instead.
        assertEquals(PaymentState.SUBMITED.getId(), accepted.getStatus());
        // RJCT fails the batch, and the AddtlInf text becomes the bank message.
        assertEquals(PaymentState.FAIL.getId(), rejected.getStatus());
        assertEquals("reason RJCT", rejected.getBankMsg());
        // Any other status, here PDNG, sets the payment to unknown and keeps the raw code as its
        // bank status.
        assertEquals(PaymentState.UNKNOWN.getId(), other.getStatus());
        assertEquals("PDNG", other.getBankStatus());
    }

    @Test
    void transactionLevelAckSetsEachPaymentByEndToEndId() throws Exception {
        PaymentInfo rejected = stored("ACKT1", "E1");
        PaymentInfo untouched = stored("ACKT1", "E2");
        PaymentInfo succeeded = stored("ACKT1", "E3");
        succeeded.setStatus(PaymentState.SUCCESS.getId());
        // Payments are matched by OrgnlEndToEndId against the detail id. E2 is never mentioned,
        // and E3 is rejected although it has already succeeded.
        String txs = "<OrgnlPmtInfAndSts>"
                + "<TxInfAndSts><OrgnlEndToEndId>E1</OrgnlEndToEndId><TxSts>RJCT</TxSts>"
                + "<StsRsnInf><AddtlInf>account closed</AddtlInf></StsRsnInf></TxInfAndSts>"
                + "<TxInfAndSts><OrgnlEndToEndId>E3</OrgnlEndToEndId><TxSts>RJCT</TxSts></TxInfAndSts>"
                + "</OrgnlPmtInfAndSts>";
        List<PaymentInfo> result = process("HSBC_ACK2PSRV3_1.xml",
                "<OrgnlGrpInfAndSts><OrgnlMsgId>ACKT1</OrgnlMsgId></OrgnlGrpInfAndSts>" + txs);
        // All three payments of the batch are returned, including the one the report did not
        // mention.
        assertEquals(3, result.size());
        assertEquals(PaymentState.FAIL.getId(), rejected.getStatus());
        assertEquals("account closed", rejected.getBankMsg());
        assertEquals(PaymentState.SUBMITED.getId(), untouched.getStatus());
        // A payment that has already succeeded is not overturned by a later rejection.
        assertEquals(PaymentState.SUCCESS.getId(), succeeded.getStatus());
    }

    @Test
    void takesOnlyAckNamesAndGivesNothingForAReportWithoutGroupInfo() throws Exception {
        assertFalse(handler.isNeedToProcessFile("HSBC_camt53_1.xml"));
        // A name of this ack form is accepted, and a report with no group info gives an empty
        // list, not an error.
        assertTrue(process("HSBC_ACKMT999_1.xml", "").isEmpty());
    }
}

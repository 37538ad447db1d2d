/*
 * Turns bank payment status reports (XML with a CstmrPmtStsRpt element) into updated payment
 * records. processFile picks the file-level or the transaction-level parser from markers in the
 * file name. Both parsers read OrgnlMsgId as the batch id and load that batch's payments from the
 * database. The file-level path then applies one group status to the whole batch. The
 * transaction-level path instead matches each transaction's OrgnlEndToEndId to a payment's bank
 * detail sequence id. Any exception is logged and an empty list is returned.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractACKHandler;
import kd.ebg.aqap.proxy.oversea.utils.JDom11Utils;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;

import org.apache.commons.io.FileUtils;
import org.jdom2.Element;
import org.jdom2.Namespace;

public class HSBCIND_DC_PAY_ACK_XML_Handler extends AbstractACKHandler {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(HSBCIND_DC_PAY_ACK_XML_Handler.class);

    @Override
    public boolean isNeedToProcessFile(String fileName) {

        return isFileLevelACK(fileName) || isTransactionLevelACK(fileName);
    }

    @Override
    public void initContext(EBContext ebContext) {
        this.context = ebContext;
    }

    @Override
    public List<PaymentInfo> processFile(File file) {
        // A name that matches both checks is handled as file-level, because that test runs first;
        // a name that matches neither yields the empty list.
        String name = file.getName();
        List<PaymentInfo> list = Lists.newArrayList();
        try {
            if (isFileLevelACK(name)) {
                list = processFileLevelACK(file);
            } else if (isTransactionLevelACK(name)) {
                list = processTransactionLevelACK(file);
            }
        } catch (Exception e) {
            // Parse and lookup failures are swallowed here, so the caller gets the empty list
            // instead of an exception and no payment in the file is updated.
            logger.error("处理付款应答报告异常", e);
        }
        return list;
    }

    private List<PaymentInfo> processTransactionLevelACK(File file) throws Exception {
        logger.info(String.format("TransactionLevelACK file:\r\n %s", FileUtils.readFileToString(file, "UTF-8")));
        Element root = getRootFromFile(file, "UTF-8");
        Namespace ns = root.getNamespace();
        Element cstrpt = JDom11Utils.getUnNullChildElement(root, "CstmrPmtStsRpt", ns);
        Element orgnlgst = JDom11Utils.getUnNullChildElement(cstrpt, "OrgnlGrpInfAndSts", ns);
        String batchId = JDom11Utils.getUnNuLLChildText(orgnlgst, "OrgnlMsgId", ns);
        // 交易级应答报文
        List<Element> pmtList = cstrpt.getChildren("OrgnlPmtInfAndSts", ns);
        // Maps each end-to-end id to its status code and message; if an id appears twice, the
        // transaction read last wins.
        Map<String, PayGen> map = new HashMap<>(16);
        for (Element ele : pmtList) {
            List<Element> TxInfAndSts = ele.getChildren("TxInfAndSts", ns);
            for (Element tx : TxInfAndSts) {
                String seqId = tx.getChildText("OrgnlEndToEndId", ns);
                String TxSts = tx.getChildText("TxSts", ns);
                Element StsRsnInf = tx.getChild("StsRsnInf", ns);
                // The message defaults to the status code and is replaced by StsRsnInf/AddtlInf
                // when a reason block exists; that replacement is null if the block has no
                // AddtlInf child.
                String txMsg = TxSts;
                if (StsRsnInf != null) {
                    txMsg = StsRsnInf.getChildText("AddtlInf", ns);
                }
                PayGen payGen = new PayGen();
                payGen.setErrorCode(TxSts);
                payGen.setErrorMsg(txMsg);
                map.put(seqId, payGen);
            }
        }
        List<PaymentInfo> payInfoList = OverseaDBHelper.getPaymentInfoByBatchId(batchId);
        for (PaymentInfo paymentInfo : payInfoList) {
            // Payments already in SUCCESS are left untouched by the acknowledgement.
            if (PaymentState.SUCCESS.getId() == paymentInfo.getStatus()) {
                continue;
            }
            // A payment with no matching transaction in the report keeps its state but is still
            // returned.
            PayGen payGen = map.get(paymentInfo.getBankDetailSeqID());
            if (payGen != null) {
                String status = payGen.getErrorCode();
                String txMsg = payGen.getErrorMsg();
                // Only RJCT fails a payment; any other transaction code, for example ACCP or PDNG,
                // sets it to SUBMITED (bank processing) with that code and message.
                if ("RJCT".equals(status)) {
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, ResManager.loadKDString("交易失败", "HSBCIND_DC_PAY_ACK_XML_Handler_0", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]), status, txMsg);
                } else {
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, ResManager.loadKDString("银行处理中", "HSBCIND_DC_PAY_ACK_XML_Handler_1", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]), status, txMsg);
                }
            }
        }

        return payInfoList;
    }


    /**
     * FileLevelACK1-PSRV3.xml 文件级应答报文
     */
    private List<PaymentInfo> processFileLevelACK(File file) throws Exception {
        logger.info(String.format("FileLevelACK file content:\r\n %s", FileUtils.readFileToString(file, "UTF-8")));
        Element root = getRootFromFile(file, "UTF-8");
        Namespace ns = root.getNamespace();
        Element cstrpt = JDom11Utils.getUnNullChildElement(root, "CstmrPmtStsRpt", ns);
        // 文件级应答报文
        Element orgnlgst = JDom11Utils.getUnNullChildElement(cstrpt, "OrgnlGrpInfAndSts", ns);
        String batchId = JDom11Utils.getUnNuLLChildText(orgnlgst, "OrgnlMsgId", ns);
        // Unlike the transaction-level path, this path does not itself skip payments already in
        // SUCCESS.
        List<PaymentInfo> payInfoList = OverseaDBHelper.getPaymentInfoByBatchId(batchId);
        String GrpSts = orgnlgst.getChildText("GrpSts", ns);
        Element StsRsnInf = orgnlgst.getChild("StsRsnInf", ns);
        String txMsg = GrpSts;
        if (StsRsnInf != null) {
            txMsg = StsRsnInf.getChildText("AddtlInf", ns);
        }
        if (CollectionUtil.isNotEmpty(payInfoList)) {
            // A four-character code starting with AC, such as ACCP or ACTC, marks the whole batch
            // SUBMITED. A code starting with RJCT marks it FAIL. Anything else, such as PART or a
            // bare "AC", marks it UNKNOWN. Nothing is updated when the batch has no stored
            // payments.
            if (GrpSts.startsWith("AC") && GrpSts.length() == 4) {
                EBGBusinessUtils.setPaymentState(payInfoList, PaymentState.SUBMITED,
                        ResManager.loadKDString("银行处理中", "HSBCIND_DC_PAY_ACK_XML_Handler_1", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]),
                        GrpSts, txMsg);
            } else if (GrpSts.startsWith("RJCT")) {
                EBGBusinessUtils.setPaymentState(payInfoList, PaymentState.FAIL,
                        ResManager.loadKDString("交易失败", "HSBCIND_DC_PAY_ACK_XML_Handler_3", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]),
                        GrpSts, txMsg);
            } else {
                EBGBusinessUtils.setPaymentState(payInfoList, PaymentState.UNKNOWN,
                        ResManager.loadKDString("银行未确认", "HSBCIND_DC_PAY_ACK_XML_Handler_2", "ebg-aqap-banks-hsbcindonesia-dc", new Object[0]),
                        GrpSts, txMsg);
            }
        }
        return payInfoList;

    }

    private boolean isFileLevelACK(String fileName) {
        return fileName.contains("ACK1PSRV3");
    }

    private boolean isTransactionLevelACK(String fileName) {
        // Any of three markers selects the transaction-level parser; as with ACK1PSRV3, matching
        // is case-sensitive.
        return fileName.contains("ACK2PSRV3") || fileName.contains("ACKCPSRV3") || fileName.contains("ACKMT999");
    }

    /**
     * Holds one transaction's status code (errorCode) and message (errorMsg) between parsing the
     * report and matching stored payments.
     */
    private static class PayGen {
        private String errorCode;
        private String errorMsg;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}

// Stand-in for the host platform's stored payments: an in-memory store that the host part fills.
package kd.ebg.aqap.proxy.oversea.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.common.model.PaymentInfo;

public class OverseaDBHelper {
    private static final List<PaymentInfo> STORE = new ArrayList<>();

    public static void save(List<PaymentInfo> paymentInfos) {
        STORE.addAll(paymentInfos);
    }

    public static List<PaymentInfo> getPaymentInfoByBatchId(String batchId) {
        return STORE.stream().filter(p -> batchId.equals(p.getBankBatchSeqID())).collect(Collectors.toList());
    }
}

/*
 * Runs one pass of the channel's payment cycle from files, in this order. Settings are loaded into
 * the platform's shared settings, and payments into the shared payment store. Unsubmitted payments
 * are checked, routed to an implementation class, grouped by class and bank batch, packed as XML
 * into the outbox and marked submitted. Inbox files go first to the ack handler, which updates
 * stored payments; the statement handlers are only reported on. Last, payments still submitted go
 * through their implementation's query class. Loading settings must come first, because the check,
 * routing, packing and handlers all read their values from those shared settings.
 */
package example;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.hsbcindonesia.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle.HSBCIND_DC_CAMT052_Handler;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle.HSBCIND_DC_CAMT053_Handler;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.handle.HSBCIND_DC_PAY_ACK_XML_Handler;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.HsbcIDCheck;
import kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractCodelessCAMTHandler;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;

/**
 * Does the platform's part for the channel: loads the settings and payments, checks, routes and
 * packs the new payments into the outbox, hands the bank's files in the inbox to the handlers and
 * queries the payments still submitted. Arguments: settings.properties payments.json inbox outbox.
 */
public class ChannelRunner {

    public static void main(String[] args) throws Exception {
        // The settings file is read as properties text in UTF-8, and try-with-resources closes the
        // reader once loading ends.
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8)) {
            RequestContextUtils.getSettings().load(reader);
        }
        // Prints the keys of the registered setting items in the order the config registers them.
        for (PropertyConfigItem item : new BankBusinessConfig().getAllPropertyConfigItems()) {
            System.out.println("setting item: " + item.getKey());
        }

        // Without JavaTimeModule, Jackson cannot read java.time fields such as the submit time and
        // fails on them.
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule());
        List<PaymentInfo> payments = mapper.readValue(new File(args[1]), new TypeReference<List<PaymentInfo>>() { });
        for (PaymentInfo p : payments) {
            // A payment that already has a submit time counts as submitted, so it is not packed
            // again and it goes to the query step.
            if (p.getSubmitSuccessTime() != null) {
                p.setStatus(PaymentState.SUBMITED.getId());
            }
        }
        // Saving before the inbox is read is what lets the ack handler find these payments by
        // batch and detail id.
        OverseaDBHelper.save(payments);

        // A group key looks like "kd...ach.PaymentImpl|BATCH1", so one bank batch routed to two
        // classes forms two groups. LinkedHashMap keeps the order in which groups are first seen.
        Map<String, List<PaymentInfo>> batches = new LinkedHashMap<>();
        for (PaymentInfo p : payments) {
            if (p.getStatus() != PaymentState.UNSUBMITED.getId()) {
                continue;
            }
            try {
                // The check runs before routing, and appendData is what sets the implementation
                // class name that the key uses.
                new HsbcIDCheck().check(p);
                new PretreatmentImpl().appendData(p);
                System.out.println("route " + p.getBankDetailSeqID() + ": " + p.getImplClassName());
                batches.computeIfAbsent(p.getImplClassName() + "|" + p.getBankBatchSeqID(), k -> new ArrayList<>()).add(p);
            } catch (RuntimeException e) {
                System.out.println("refused " + p.getBankDetailSeqID() + ": " + e.getMessage());
            }
        }

        Path outbox = Files.createDirectories(Path.of(args[3]));
        for (List<PaymentInfo> batch : batches.values()) {
            // Every payment in a group shares one class name, so the first payment picks the
            // implementation.
            IPay pay = newPay(batch.get(0));
            // Chunks follow the implementation's batch size: for example, 250 payments with a size
            // of 100 give chunks of 100, 100 and 50, each packed as its own request.
            for (List<PaymentInfo> chunk : Lists.partition(batch, pay.getBatchSize())) {
                BankPayRequest request = new BankPayRequest(chunk);
                String xml = pay.pack(request);
                // getPayFileName is protected, so it is called through hook.
                Path file = outbox.resolve((String) hook(pay, AbstractOverseaPayImpl.class, "getPayFileName", BankPayRequest.class, request));
                Files.writeString(file, xml, StandardCharsets.UTF_8);
                // State changes only after the file is written, so if the write throws, the chunk
                // is still unsubmitted. The submit time set next starts the query step's timeout
                // clock.
                EBGBusinessUtils.setPaymentState(chunk, PaymentState.SUBMITED, "已提交", "", "");
                chunk.forEach(p -> p.setSubmitSuccessTime(LocalDateTime.now()));
                System.out.println("packed " + file + ": " + chunk.size() + " payment(s)");
            }
        }

        HSBCIND_DC_PAY_ACK_XML_Handler ack = new HSBCIND_DC_PAY_ACK_XML_Handler();
        List<AbstractCodelessCAMTHandler> statements = List.of(new HSBCIND_DC_CAMT053_Handler(), new HSBCIND_DC_CAMT052_Handler());
        File[] inbox = new File(args[2]).listFiles();
        // Sorting makes files run in name order, so ack updates are applied in that order.
        Arrays.sort(inbox);
        for (File file : inbox) {
            if (ack.isNeedToProcessFile(file.getName())) {
                // Each file gets a fresh context before processing.
                ack.initContext(new EBContext());
                for (PaymentInfo p : ack.processFile(file)) {
                    System.out.println("ack " + file.getName() + ": " + describe(p));
                }
                // An ack file is never offered to the statement handlers.
                continue;
            }
            // The first handler in list order whose name test passes takes the file, and the
            // CAMT052 handler only accepts files once both statement types are chosen.
            AbstractCodelessCAMTHandler handler = statements.stream()
                    .filter(h -> h.isNeedToProcessFile(file.getName())).findFirst().orElse(null);
            if (handler == null) {
                System.out.println("no handler takes " + file.getName());
            } else {
                // Reports which handler would take the file and its codes; the statement itself is
                // not processed here.
                System.out.println("statement " + file.getName() + ": " + handler.getClass().getSimpleName()
                        + " balance " + hook(handler, AbstractCodelessCAMTHandler.class, "getBalanceBizCode", null, null)
                        + ", detail " + hook(handler, AbstractCodelessCAMTHandler.class, "getDetailBizCode", null, null)
                        + ", today " + hook(handler, AbstractCodelessCAMTHandler.class, "isTodayFile", File.class, file));
            }
        }

        // Runs after the inbox step, so payments an ack set to failed or unknown are left out.
        Map<String, List<PaymentInfo>> submitted = payments.stream()
                .filter(p -> p.getStatus() == PaymentState.SUBMITED.getId())
                .collect(Collectors.groupingBy(PaymentInfo::getImplClassName, LinkedHashMap::new, Collectors.toList()));
        for (List<PaymentInfo> list : submitted.values()) {
            IPay pay = newPay(list.get(0));
            // The response is not used, because the query changes the payments' states in place.
            pay.defaultQueryClass().getDeclaredConstructor().newInstance().doBiz(new BankPayRequest(list));
            list.forEach(p -> System.out.println("query: " + describe(p)));
        }
    }

    /** Creates the implementation that the payment was routed to, by its class name. */
    private static IPay newPay(PaymentInfo p) throws Exception {
        // The class must exist and have a no-argument constructor, or reflection throws.
        return (IPay) Class.forName(p.getImplClassName()).getDeclaredConstructor().newInstance();
    }

    private static String describe(PaymentInfo p) {
        // orElseThrow fails when the status matches no PaymentState id.
        String state = Arrays.stream(PaymentState.values()).filter(s -> s.getId() == p.getStatus()).findFirst().orElseThrow().name();
        return p.getBankDetailSeqID() + " " + state + " " + p.getStatusMsg() + " [" + p.getBankStatus() + " " + p.getBankMsg() + "]";
    }

    /**
     * Calls a protected hook of a channel class (with one argument, or none where type is null), as
     * the platform's base class that declares it does.
     */
    private static Object hook(Object target, Class<?> base, String name, Class<?> type, Object arg) throws Exception {
        // The method is looked up on the base class, but invoke still runs any override in the
        // target's class.
        Method method = type == null ? base.getDeclaredMethod(name) : base.getDeclaredMethod(name, type);
        // Needed because the hooks are protected and this class is in another package.
        method.setAccessible(true);
        return type == null ? method.invoke(target) : method.invoke(target, arg);
    }
}

/*
 * Declares the configurable properties of the HSBC Indonesia connector, plus static accessors that
 * read their current values. Items marked isAccNo hold one value per account and are read with the
 * account number as the object ID. The others hold one value for the whole bank and are read with
 * getCurrentValue. The company, street and country helpers try the per-account value first and
 * fall back to the bank-wide one, both through the BankBusinessConfig in the hsbc.cmp package.
 * getAllPropertyConfigItems gives the framework the base items plus a fixed list of these items,
 * and the timeout and batch helpers turn stored text into numbers.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc;

import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfigType;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.utils.string.StringUtils;

public class BankBusinessConfig extends BankPropertyConfig {

    /**
     * Per-account English name of the paying bank, read by getBankName; the only default value
     * offered is the full bank name below.
     */
    public static final PropertyConfigItem HSBC_IDN_BANKNAME =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_BANKNAME")
                    .mlName(new MultiLangEnumBridge("付款银行名称（英文）",
                            "BankBusinessConfig_1",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(
                            Lists.newArrayList(
                                    new MultiLangEnumBridge("付款银行名称（英文）",
                                            "BankBusinessConfig_1",
                                            "ebg-aqap-banks-hsbcindonesia-dc"
                                    )
                            )
                    )
                    .isAccNo(true)
                    .defaultValues(Lists.newArrayList(
                            "THE HONGKONG AND SHANGHAI BANKING CORPORATION LTD"
                    ))
                    .build();

    /**
     * Per-account English company name, read by getPayCompanyName; it is the account-level
     * counterpart of the bank-wide HSBC_IDN_PAY_COMPANY and shares its description resource key.
     */
    public static final PropertyConfigItem HSBC_IDN_PAY_COMPANY_ACNT =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_COMPANY_ACNT")
                    .mlName(new MultiLangEnumBridge("付款公司名称（英文）",
                            "BankBusinessConfig_2",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(
                            Lists.newArrayList(
                                    new MultiLangEnumBridge("付款公司名称（英文）",
                                            "BankBusinessConfig_2",
                                            "ebg-aqap-banks-hsbcindonesia-dc"
                                    )
                            )
                    )
                    .isAccNo(true)
                    .build();

    /**
     * Per-account English street name, read by getPayStreetName; it is the account-level
     * counterpart of HSBC_IDN_PAY_COMPANY_STREET.
     */
    public static final PropertyConfigItem HSBC_IDN_PAY_COMPANY_STREET_ACNT =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_COMPANY_STREET_ACNT")
                    .mlName(new MultiLangEnumBridge("付款公司街道名称（英文）",
                            "BankBusinessConfig_3",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(
                            Lists.newArrayList(
                                    new MultiLangEnumBridge("付款公司街道名称（英文）",
                                            "BankBusinessConfig_3",
                                            "ebg-aqap-banks-hsbcindonesia-dc"
                                    )
                            )
                    )
                    .isAccNo(true)
                    .build();

    /**
     * Per-account English country or region name, read by getPayCountryName; it is the
     * account-level counterpart of HSBC_IDN_PAY_COMPANY_CTRY.
     */
    public static final PropertyConfigItem HSBC_IDN_PAY_COMPANY_CTRY_ACNT =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_COMPANY_CTRY_ACNT")
                    .mlName(new MultiLangEnumBridge("付款公司国家或地区名称（英文）",
                            "BankBusinessConfig_4",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(
                            Lists.newArrayList(
                                    new MultiLangEnumBridge("付款公司国家或地区名称（英文）",
                                            "BankBusinessConfig_4",
                                            "ebg-aqap-banks-hsbcindonesia-dc"
                                    )
                            )
                    )
                    .isAccNo(true)
                    .build();

    /**
     * Per-account contract numbers; the description tells users that several may be entered
     * separated by commas, and getDBRTID returns the stored values as a list.
     */
    public static final PropertyConfigItem DBRT_ID =
            PropertyConfigItem.builder()
                    .key("DBRT_ID")
                    .mlName(new MultiLangEnumBridge("付款合同编号",
                            "BankBusinessConfig_7",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(
                            Lists.newArrayList(
                                    new MultiLangEnumBridge("ACH付款合同编号，如有多个，可以用逗号分隔。",
                                            "BankBusinessConfig_8",
                                            "ebg-aqap-banks-hsbcindonesia-dc"
                                    )
                            )
                    )
                    .isAccNo(true)
                    .build();

    /**
     * Bank-wide protocol value such as AUTH, with no isAccNo flag, so getPayProtocol reads it
     * without an account number.
     */
    public static final PropertyConfigItem HSBC_IDN_PAY_PROTOCOL =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_PROTOCOL")
                    .mlName(new MultiLangEnumBridge("用户与银行签订的协议",
                            "BankBusinessConfig_9",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("用户使用的协议，如AUTH",
                                    "BankBusinessConfig_10",
                                    "ebg-aqap-banks-hsbcindonesia-dc"
                            )))
                    .build();

    /**
     * Bank-wide company name read by getPayCompany; its description reuses the resource key of the
     * per-account item HSBC_IDN_PAY_COMPANY_ACNT.
     */
    public static final PropertyConfigItem HSBC_IDN_PAY_COMPANY =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_COMPANY")
                    .mlName(new MultiLangEnumBridge("付款公司名称",
                            "BankBusinessConfig_11",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("付款公司名称（英文）",
                                    "BankBusinessConfig_2",
                                    "ebg-aqap-banks-hsbcindonesia-dc"
                            )))
                    .build();

    /**
     * Bank-wide street name read by getPayCompanyStreet; its description reuses the resource key
     * of HSBC_IDN_PAY_COMPANY_STREET_ACNT.
     */
    public static final PropertyConfigItem HSBC_IDN_PAY_COMPANY_STREET =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_COMPANY_STREET")
                    .mlName(new MultiLangEnumBridge("付款公司街道名",
                            "BankBusinessConfig_12",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("付款公司街道名称（英文）",
                                    "BankBusinessConfig_3",
                                    "ebg-aqap-banks-hsbcindonesia-dc"
                            )))
                    .build();

    /**
     * Bank-wide country or region read by getPayCompanyCTRY; its description reuses the resource
     * key of HSBC_IDN_PAY_COMPANY_CTRY_ACNT.
     */
    public static final PropertyConfigItem HSBC_IDN_PAY_COMPANY_CTRY =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_COMPANY_CTRY")
                    .mlName(new MultiLangEnumBridge("付款公司国家或地区。",
                            "BankBusinessConfig_13",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("付款公司国家或地区名称（英文）",
                                    "BankBusinessConfig_4",
                                    "ebg-aqap-banks-hsbcindonesia-dc"
                            )))
                    .build();

    /**
     * Hours after a successful submission before a payment with no bank response counts as timed
     * out; it is private and read only through getPayStateTimeout, where anything other than a
     * positive integer means no timeout.
     */
    private static final PropertyConfigItem HSBC_IDN_PAY_STATE_TIMEOUT =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_PAY_STATE_TIMEOUT")
                    .mlName(new MultiLangEnumBridge("付款状态超时时间。",
                            "BankBusinessConfig_7",
                            "ebg-aqap-banks-hsbc-dc"
                    ))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("付款提交超过配置的时间未得到银行响应，将付款状态置为交易未确认。配置大于0的数字，单位：小时。不设置则不修改交易状态。",
                                    "BankBusinessConfig_8",
                                    "ebg-aqap-banks-hsbc-dc"
                            )))
                    .build();

    /**
     * Upper limit on payments per payment file, stored as text with default "100" and parsed by
     * getBatchNumber.
     */
    private static final PropertyConfigItem HSBC_IDN_BATCH_NUMBER =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_BATCH_NUMBER")
                    .mlName(new MultiLangEnumBridge("付款文件付款笔数上限",
                            "BankBusinessConfig_5",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("配置该参数后，银企云将按照配置值设置批次大小。不设置则默认100。",
                                    "BankBusinessConfig_6",
                                    "ebg-aqap-banks-hsbcindonesia-dc"
                            )))
                    .defaultValues(Lists.newArrayList("100"))
                    .build();

    /**
     * Statement download mode: the two labels map by position to the source values CAMT53 and
     * CAMT53&CAMT52, input is required, the default is CAMT53, and the item is typed as a balance
     * and detail parameter; isOnlyUseCAMT53 compares the stored value with the first source value.
     */
    private static final PropertyConfigItem HSBC_IDN_DETAIL_SELECT =
            PropertyConfigItem.builder()
                    .key("HSBC_IDN_DETAIL_SELECT")
                    .mlName(new MultiLangEnumBridge("对账单下载方式",
                            "BankBusinessConfig_17",
                            "ebg-aqap-banks-hsbcindonesia-dc"
                    ))
                    .mlSourceNames(Lists.newArrayList(
                            new MultiLangEnumBridge("只下CAMT53",
                                    "BankBusinessConfig_19",
                                    "ebg-aqap-banks-hsbcindonesia-dc"
                            ),
                            new MultiLangEnumBridge(
                                    "CAMT53&CAMT52",
                                    "",
                                    "ebg-aqap-banks-hsbcmys-dc"
                            )
                    ))
                    .sourceValues(Lists.newArrayList(
                            "CAMT53",
                            "CAMT53&CAMT52"
                    ))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("CAMT53是全量推送前一天的交易明细，CAMT52是推送的当天明细，银行目前CAMT53和CAMT52的交易明细数据可能存在不一致性，选择“CAMT53&CAMT52”可能会导致交易明细重复，请慎重选择。",
                                    "BankBusinessConfig_18",
                                    "ebg-aqap-banks-hsbcindonesia-dc"
                            )))
                    .defaultValues(Lists.newArrayList("CAMT53"))
                    .mustInput(true)
                    .type(BankPropertyConfigType.BAL_DETAIL_PARAM.getName())
                    .build();

    /**
     * Returns every value stored for this account, one list entry per stored value.
     */
    public static List<String> getDBRTID(String accNo) {
        return DBRT_ID.getCurrentValuesWithObjectID(accNo);
    }

    public static String getPayCompany() {
        return HSBC_IDN_PAY_COMPANY.getCurrentValue();
    }

    public static String getPayCompanyStreet() {
        return HSBC_IDN_PAY_COMPANY_STREET.getCurrentValue();
    }

    public static String getPayCompanyCTRY() {
        return HSBC_IDN_PAY_COMPANY_CTRY.getCurrentValue();
    }

    public static String getPayProtocol() {
        return HSBC_IDN_PAY_PROTOCOL.getCurrentValue();
    }


    /**
     * BANK_SWIFT_CODE is inherited from BankPropertyConfig and is read per account.
     */
    public static String getBicCode(String accNo) {
        return BANK_SWIFT_CODE.getCurrentValueWithObjectID(accNo);
    }

    public static String getBankName(String accNo) {
        return HSBC_IDN_BANKNAME.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayCompanyName(String accNo) {
        return HSBC_IDN_PAY_COMPANY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayStreetName(String accNo) {
        return HSBC_IDN_PAY_COMPANY_STREET_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayCountryName(String accNo) {
        return HSBC_IDN_PAY_COMPANY_CTRY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    /**
     * Resolves the company name for an account: a per-account value such as "PT A" is returned as
     * is, and when StringUtils.isEmpty reports it empty, the bank-wide company name is returned
     * instead; both lookups go through the hsbc.cmp BankBusinessConfig.
     */
    public static String getCompany(String accNo) {
        String name = kd.ebg.aqap.banks.hsbc.cmp.BankBusinessConfig.getPayCompanyName(accNo);
        if (StringUtils.isEmpty(name)) {
            return kd.ebg.aqap.banks.hsbc.cmp.BankBusinessConfig.getPayCompany();
        } else {
            return name;
        }
    }

    /**
     * Same two-step lookup as getCompany, for the street: the per-account value first, then the
     * bank-wide value when the first is empty.
     */
    public static String getStreet(String accNo) {
        String name = kd.ebg.aqap.banks.hsbc.cmp.BankBusinessConfig.getPayStreetName(accNo);
        if (StringUtils.isEmpty(name)) {
            return kd.ebg.aqap.banks.hsbc.cmp.BankBusinessConfig.getPayCompanyStreet();
        } else {
            return name;
        }
    }

    /**
     * Same two-step lookup as getCompany, for the country or region.
     */
    public static String getCountry(String accNo) {
        String name = kd.ebg.aqap.banks.hsbc.cmp.BankBusinessConfig.getPayCountryName(accNo);
        if (StringUtils.isEmpty(name)) {
            return kd.ebg.aqap.banks.hsbc.cmp.BankBusinessConfig.getPayCompanyCTRY();
        } else {
            return name;
        }
    }

    /**
     * Converts the stored timeout text to whole hours and returns 0 for anything unusable: "12"
     * gives 12, while "0", "-3", "abc", null and "" all give 0.
     */
    public static int getPayStateTimeout() {
        String timeOut = HSBC_IDN_PAY_STATE_TIMEOUT.getCurrentValue();
        int timeout = 0;
        // Null and empty text skip parsing, so the result stays 0 without an exception.
        if (null != timeOut && timeOut.length() > 0) {
            // Text such as "2h" or "1.5" makes parseInt throw NumberFormatException, which is
            // caught so the result stays 0; a non-positive number fails the check and also leaves
            // 0.
            try {
                if (Integer.parseInt(timeOut) > 0) {
                    timeout = Integer.parseInt(timeOut);
                }
            } catch (NumberFormatException e) {
                //nothing to do
            }
        }
        return timeout;
    }

    /**
     * Reports whether the configured number of hours has passed since submitSuccessTime; a payment
     * submitted at 10:00 with a timeout of 2 is timed out only once the clock is strictly past
     * 12:00.
     */
    public static boolean isPayStateTimeout(LocalDateTime submitSuccessTime) {
        int payStateTimeout = BankBusinessConfig.getPayStateTimeout();
        // A result of 0 means no timeout is configured, so this returns false before
        // submitSuccessTime is used; a null time only throws when a positive timeout is set.
        if (payStateTimeout <= 0 ) {
            return false;
        }
        // Adds the timeout in hours to the submission time to get the deadline, which is then
        // compared with the current local time.
        LocalDateTime deadlineTime = submitSuccessTime.plus(payStateTimeout, ChronoUnit.HOURS);
        return deadlineTime.isBefore(LocalDateTime.now());
    }

    /**
     * Parses the stored batch size, for example "100" gives 100; text that is not an integer, or a
     * null value, makes parseInt throw NumberFormatException to the caller.
     */
    public static int getBatchNumber() {
        String number = HSBC_IDN_BATCH_NUMBER.getCurrentValue();
        return Integer.parseInt(number);
    }

    /**
     * The literal is the receiver of equals, so a null stored value returns false rather than
     * throwing; only the exact value CAMT53 returns true.
     */
    public static boolean isOnlyUseCAMT53() {
        return "CAMT53".equals(HSBC_IDN_DETAIL_SELECT.getCurrentValue());
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // Starts from the base class's additional items, with all three flags false, and appends
        // this connector's items in the order listed; addAll needs the returned list to be
        // modifiable.
        List<PropertyConfigItem> bankProps = getBankAddtionalPropertyConfigItems(false, false, false);
        bankProps.addAll(Lists.newArrayList(
                DBRT_ID,
                BANK_SWIFT_CODE,
                HSBC_IDN_BANKNAME,
                HSBC_IDN_PAY_COMPANY_ACNT,
                HSBC_IDN_PAY_PROTOCOL,
                HSBC_IDN_PAY_COMPANY_STREET_ACNT,
                HSBC_IDN_PAY_COMPANY_CTRY_ACNT,
                HSBC_IDN_PAY_STATE_TIMEOUT,
                HSBC_IDN_DETAIL_SELECT
        ));

        return bankProps;
    }

    /**
     * Tells the framework that this connector belongs to a foreign bank.
     */
    @Override
    public boolean isForeignBank() {
        return true;
    }
}

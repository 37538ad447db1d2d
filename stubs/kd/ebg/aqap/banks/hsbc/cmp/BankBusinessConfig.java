// Stand-in for the sibling HSBC cmp channel's settings: the payer company, street and country, per
// account and as single values, read through the same settings store under that channel's keys.
package kd.ebg.aqap.banks.hsbc.cmp;

import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig {
    private static final PropertyConfigItem PAY_COMPANY_ACNT = PropertyConfigItem.builder().key("HSBC_PAY_COMPANY_ACNT").isAccNo(true).build();
    private static final PropertyConfigItem PAY_STREET_ACNT = PropertyConfigItem.builder().key("HSBC_PAY_STREET_ACNT").isAccNo(true).build();
    private static final PropertyConfigItem PAY_COUNTRY_ACNT = PropertyConfigItem.builder().key("HSBC_PAY_COUNTRY_ACNT").isAccNo(true).build();
    private static final PropertyConfigItem PAY_COMPANY = PropertyConfigItem.builder().key("HSBC_PAY_COMPANY").build();
    private static final PropertyConfigItem PAY_COMPANY_STREET = PropertyConfigItem.builder().key("HSBC_PAY_COMPANY_STREET").build();
    private static final PropertyConfigItem PAY_COMPANY_CTRY = PropertyConfigItem.builder().key("HSBC_PAY_COMPANY_CTRY").build();

    public static String getPayCompanyName(String accNo) {
        return PAY_COMPANY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayStreetName(String accNo) {
        return PAY_STREET_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayCountryName(String accNo) {
        return PAY_COUNTRY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayCompany() {
        return PAY_COMPANY.getCurrentValue();
    }

    public static String getPayCompanyStreet() {
        return PAY_COMPANY_STREET.getCurrentValue();
    }

    public static String getPayCompanyCTRY() {
        return PAY_COMPANY_CTRY.getCurrentValue();
    }
}

/*
 * Checks the channel config against the shared settings. It covers the order of the registered
 * items, per-account lookups with their fallback, parsing of the state timeout, and the statement
 * selection.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

import org.junit.jupiter.api.Test;

class BankBusinessConfigTest extends ChannelTestBase {

    @Test
    void registersItemsInOrderAndReadsTheirValues() {
        // The expected list fixes the exact order of the item keys, not just which keys are
        // present.
        List<String> keys = new BankBusinessConfig().getAllPropertyConfigItems().stream()
                .map(PropertyConfigItem::getKey).collect(Collectors.toList());
        assertEquals(List.of("DBRT_ID", "BANK_SWIFT_CODE", "HSBC_IDN_BANKNAME", "HSBC_IDN_PAY_COMPANY_ACNT",
                "HSBC_IDN_PAY_PROTOCOL", "HSBC_IDN_PAY_COMPANY_STREET_ACNT", "HSBC_IDN_PAY_COMPANY_CTRY_ACNT",
                "HSBC_IDN_PAY_STATE_TIMEOUT", "HSBC_IDN_DETAIL_SELECT"), keys);
        set("BANK_SWIFT_CODE.ACC1", "HSBCIDJA");
        // A key with an account suffix, like "BANK_SWIFT_CODE.ACC1", is read by account number.
        assertEquals("HSBCIDJA", BankBusinessConfig.getBicCode("ACC1"));
        assertEquals("THE HONGKONG AND SHANGHAI BANKING CORPORATION LTD", BankBusinessConfig.getBankName("ACC1"));
        // No setting is made for the batch number, so 100 is the value read from empty settings.
        assertEquals(100, BankBusinessConfig.getBatchNumber());
    }

    /**
     * ACC1 has account-suffixed company, street and country values, and they win. ACC2 has none,
     * so it falls back to the plain keys.
     */
    @Test
    void companyStreetAndCountryTakeTheAccountValueFirst() {
        set("HSBC_PAY_COMPANY", "SINGLE CO");
        set("HSBC_PAY_COMPANY_STREET", "SINGLE ST");
        set("HSBC_PAY_COMPANY_CTRY", "ID");
        set("HSBC_PAY_COMPANY_ACNT.ACC1", "ACCOUNT CO");
        set("HSBC_PAY_STREET_ACNT.ACC1", "ACCOUNT ST");
        set("HSBC_PAY_COUNTRY_ACNT.ACC1", "SG");
        assertEquals("ACCOUNT CO", BankBusinessConfig.getCompany("ACC1"));
        assertEquals("ACCOUNT ST", BankBusinessConfig.getStreet("ACC1"));
        assertEquals("SG", BankBusinessConfig.getCountry("ACC1"));
        assertEquals("SINGLE CO", BankBusinessConfig.getCompany("ACC2"));
        assertEquals("SINGLE ST", BankBusinessConfig.getStreet("ACC2"));
        assertEquals("ID", BankBusinessConfig.getCountry("ACC2"));
    }

    @Test
    void payStateTimeoutIsPositiveHoursOrNone() {
        // With empty settings the timeout is 0, and then even a payment a year old is not timed
        // out.
        assertEquals(0, BankBusinessConfig.getPayStateTimeout());
        assertFalse(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusYears(1)));
        set("HSBC_IDN_PAY_STATE_TIMEOUT", "-3");
        // Both a negative value and a non-numeric value are read as 0, meaning no timeout.
        assertEquals(0, BankBusinessConfig.getPayStateTimeout());
        set("HSBC_IDN_PAY_STATE_TIMEOUT", "abc");
        assertEquals(0, BankBusinessConfig.getPayStateTimeout());
        set("HSBC_IDN_PAY_STATE_TIMEOUT", "24");
        assertEquals(24, BankBusinessConfig.getPayStateTimeout());
        // With 24 hours, a submit 25 hours ago is past the limit and one 23 hours ago is not.
        assertTrue(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(25)));
        assertFalse(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(23)));
    }

    @Test
    void onlyCamt53UnlessBothAreChosen() {
        // By default only CAMT53 is used, and only the value "CAMT53&CAMT52" turns CAMT052 on as
        // well.
        assertTrue(BankBusinessConfig.isOnlyUseCAMT53());
        set("HSBC_IDN_DETAIL_SELECT", "CAMT53&CAMT52");
        assertFalse(BankBusinessConfig.isOnlyUseCAMT53());
    }
}

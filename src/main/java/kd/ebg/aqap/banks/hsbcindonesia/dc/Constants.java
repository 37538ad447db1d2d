/*
 * Holds the version ID and short bank name of this HSBC Indonesia connector.
 */
package kd.ebg.aqap.banks.hsbcindonesia.dc;

public class Constants {
    public static final String BANK_VERSION_ID = "HSBCINDONESIA_DC";
    public static final String BANK_SHORT_NAME = "HSBC";
}

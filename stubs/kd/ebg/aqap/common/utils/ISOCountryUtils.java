// Stand-in for the host platform's country table, built from java.util.Locale's ISO countries.
package kd.ebg.aqap.common.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kd.ebg.egf.common.framework.bank.info.CountryISOCode;

public class ISOCountryUtils {
    private static final ISOCountryUtils INSTANCE = new ISOCountryUtils();

    private final Map<String, CountryISOCode> byName = new HashMap<>();
    private final Map<String, CountryISOCode> byCode = new HashMap<>();

    private ISOCountryUtils() {
        for (String code2 : Locale.getISOCountries()) {
            Locale locale = new Locale("", code2);
            CountryISOCode country = new CountryISOCode(locale.getDisplayCountry(Locale.ENGLISH), code2, locale.getISO3Country());
            byName.put(country.getEnglishName().toUpperCase(Locale.ROOT), country);
            byCode.put(code2, country);
            byCode.put(country.geteChart3(), country);
        }
    }

    public static ISOCountryUtils getInstance() {
        return INSTANCE;
    }

    public CountryISOCode getCountryInfoByName(String englishName) {
        return englishName == null ? null : byName.get(englishName.toUpperCase(Locale.ROOT));
    }

    public CountryISOCode getCountryInfo(String code) {
        return code == null ? null : byCode.get(code.toUpperCase(Locale.ROOT));
    }
}

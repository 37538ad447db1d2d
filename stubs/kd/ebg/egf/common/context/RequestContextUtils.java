// Stand-in for the host platform's request context: the one settings store of this stand-in,
// holding the bank parameters and the property items' values (KEY, or KEY.<accNo> for an account).
package kd.ebg.egf.common.context;

import java.util.Properties;

public class RequestContextUtils {
    private static final Properties SETTINGS = new Properties();

    public static Properties getSettings() {
        return SETTINGS;
    }

    public static String getBankParameterValue(String name) {
        return SETTINGS.getProperty(name);
    }

    public static String getCharset() {
        return SETTINGS.getProperty("CHARSET", "UTF-8");
    }
}

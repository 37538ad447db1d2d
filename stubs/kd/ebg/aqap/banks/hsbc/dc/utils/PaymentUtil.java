// Stand-in for the sibling HSBC dc channel's payment utilities.
package kd.ebg.aqap.banks.hsbc.dc.utils;

import kd.ebg.egf.common.utils.string.StringUtils;

import org.jdom2.Element;

public class PaymentUtil {
    private static final int ADDRESS_LINE_LENGTH = 70;

    /** Writes the address into pstlAdr as AdrLine elements of at most 70 characters. */
    public static void addressSplit(Element pstlAdr, String address) {
        if (StringUtils.isEmpty(address)) {
            return;
        }
        for (int start = 0; start < address.length(); start += ADDRESS_LINE_LENGTH) {
            String line = address.substring(start, Math.min(address.length(), start + ADDRESS_LINE_LENGTH));
            pstlAdr.addContent(new Element("AdrLine", pstlAdr.getNamespace()).setText(line));
        }
    }

    /** Cuts the text to at most length characters. */
    public static String formatStringByLength(String text, int length) {
        return text == null || text.length() <= length ? text : text.substring(0, length);
    }
}

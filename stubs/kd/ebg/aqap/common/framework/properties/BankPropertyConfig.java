// Stand-in for the host platform's base of a channel's property items.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {
    public static final PropertyConfigItem BANK_SWIFT_CODE = PropertyConfigItem.builder()
            .key("BANK_SWIFT_CODE")
            .isAccNo(true)
            .build();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public abstract boolean isForeignBank();

    /**
     * The platform's optional extra items, chosen by the three flags; this stand-in has none of
     * them, so the list starts empty. It is a new mutable list.
     */
    protected List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean first, boolean second, boolean third) {
        return new ArrayList<>();
    }
}

// Stand-in for the host platform's bank property item. Its values come from the settings store of
// RequestContextUtils: KEY for a single value, KEY.<accNo> for an account's value; where none is
// set, the item's default values. The settings page that shows the names is the platform's.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {
    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc;
    private boolean isAccNo;
    private List<String> defaultValues = new ArrayList<>();
    private List<MultiLangEnumBridge> mlSourceNames;
    private List<String> sourceValues;
    private boolean mustInput;
    private String type;

    public static Builder builder() {
        return new Builder();
    }

    public String getKey() {
        return key;
    }

    public String getCurrentValue() {
        return valueOf(key);
    }

    public String getCurrentValueWithObjectID(String accNo) {
        return valueOf(key + "." + accNo);
    }

    public List<String> getCurrentValuesWithObjectID(String accNo) {
        String value = RequestContextUtils.getSettings().getProperty(key + "." + accNo);
        return value == null ? new ArrayList<>(defaultValues) : new ArrayList<>(List.of(value));
    }

    private String valueOf(String name) {
        String value = RequestContextUtils.getSettings().getProperty(name);
        return value != null || defaultValues.isEmpty() ? value : defaultValues.get(0);
    }

    public static class Builder {
        private final PropertyConfigItem item = new PropertyConfigItem();

        public Builder key(String key) {
            item.key = key;
            return this;
        }

        public Builder mlName(MultiLangEnumBridge mlName) {
            item.mlName = mlName;
            return this;
        }

        public Builder mlDesc(List<MultiLangEnumBridge> mlDesc) {
            item.mlDesc = mlDesc;
            return this;
        }

        public Builder isAccNo(boolean isAccNo) {
            item.isAccNo = isAccNo;
            return this;
        }

        public Builder defaultValues(List<String> defaultValues) {
            item.defaultValues = defaultValues;
            return this;
        }

        public Builder mlSourceNames(List<MultiLangEnumBridge> mlSourceNames) {
            item.mlSourceNames = mlSourceNames;
            return this;
        }

        public Builder sourceValues(List<String> sourceValues) {
            item.sourceValues = sourceValues;
            return this;
        }

        public Builder mustInput(boolean mustInput) {
            item.mustInput = mustInput;
            return this;
        }

        public Builder type(String type) {
            item.type = type;
            return this;
        }

        public PropertyConfigItem build() {
            return item;
        }
    }
}

// Stand-in for the host platform's kinds of property item.
package kd.ebg.aqap.common.framework.properties;

public enum BankPropertyConfigType {
    BAL_DETAIL_PARAM("bal_detail_param");

    private final String name;

    BankPropertyConfigType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

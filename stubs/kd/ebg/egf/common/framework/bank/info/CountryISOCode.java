// Stand-in for the host platform's country record: English name and ISO 3166 codes.
package kd.ebg.egf.common.framework.bank.info;

public class CountryISOCode {
    private final String englishName;
    private final String eChart2;
    private final String eChart3;

    public CountryISOCode(String englishName, String eChart2, String eChart3) {
        this.englishName = englishName;
        this.eChart2 = eChart2;
        this.eChart3 = eChart3;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String geteChart2() {
        return eChart2;
    }

    public String geteChart3() {
        return eChart3;
    }
}

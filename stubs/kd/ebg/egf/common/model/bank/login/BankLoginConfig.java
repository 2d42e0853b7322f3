// Stand-in for the host service: what the host shows of one bank login field.
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

public class BankLoginConfig {
    private final String key;
    private final String name;
    private final String defaultValue;
    private final List<String> optionValues;

    public BankLoginConfig(String key, String name, String defaultValue, List<String> optionValues) {
        this.key = key;
        this.name = name;
        this.defaultValue = defaultValue;
        this.optionValues = optionValues;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<String> getOptionValues() {
        return optionValues;
    }
}

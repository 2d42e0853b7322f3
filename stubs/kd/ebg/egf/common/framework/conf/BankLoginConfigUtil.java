// Stand-in for the host service: builds the bank login fields that a plug-in declares.
package kd.ebg.egf.common.framework.conf;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, boolean required, boolean readOnly) {
        return new BankLoginConfig(key, name, defaultValue, List.of());
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, String desc, boolean required,
                                                     boolean readOnly, boolean secret) {
        return new BankLoginConfig(key, name, defaultValue, List.of());
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       List<MultiLangEnumBridge> optionNames, List<String> optionValues, String defaultValue,
                                                       boolean required, boolean readOnly, boolean secret) {
        return new BankLoginConfig(key, name.getText(), defaultValue, optionValues);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue,
                                                       boolean required, boolean readOnly) {
        return new BankLoginConfig(key, name.getText(), defaultValue, List.of());
    }
}

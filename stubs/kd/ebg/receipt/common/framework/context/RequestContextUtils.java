// Stand-in for the host service: keeps each bank login's values, as the host loads them, and those of the task in hand.
package kd.ebg.receipt.common.framework.context;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.context.EBContext;

public class RequestContextUtils {
    private static final Map<String, Properties> BANK_LOGINS = new ConcurrentHashMap<>();
    private static final ThreadLocal<String> ZIP_NAME = new ThreadLocal<>();

    /** Keeps a bank login's values under its bankLoginId and makes it the one of the current task. */
    public static void setBankLogin(Properties values) {
        String bankLoginId = values.getProperty("bankLoginId");
        BANK_LOGINS.put(bankLoginId, values);
        EBContext.getContext().setBankLoginID(bankLoginId);
    }

    public static Properties getBankLogin(String bankLoginId) {
        return BANK_LOGINS.getOrDefault(bankLoginId, new Properties());
    }

    public static Parameter getParameter() {
        return new Parameter(getBankLogin(EBContext.getContext().getBankLoginID()));
    }

    public static String getBankParameterValue(String key) {
        return getParameter().getBankParameter(key);
    }

    public static void setZipName(String zipName) {
        ZIP_NAME.set(zipName);
    }

    public static class Parameter {
        private final Properties values;

        Parameter(Properties values) {
            this.values = values;
        }

        public String getBankParameter(String key) {
            return values.getProperty(key);
        }
    }
}

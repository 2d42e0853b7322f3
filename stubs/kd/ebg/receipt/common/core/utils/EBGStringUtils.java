// Stand-in for the host service: string checks.
package kd.ebg.receipt.common.core.utils;

public class EBGStringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}

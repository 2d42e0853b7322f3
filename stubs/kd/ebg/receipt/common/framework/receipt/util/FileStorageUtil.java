// Stand-in for the host service: where receipt files are kept, under the storageRoot of the bank login.
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        return Paths.get(RequestContextUtils.getBankParameterValue("storageRoot"), bankVersion, accNo, date).toString();
    }
}

// Stand-in for the host service: reads the parts of a receipt file name that the host hands it.
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import java.time.LocalDate;
import java.util.regex.Pattern;

public abstract class AbstractFileParser {
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Part i of the name without its extension, split on getFileSplit(), or null. */
    public String getParsedString(int i) {
        int dot = fileName.lastIndexOf('.');
        String[] parts = (dot < 0 ? fileName : fileName.substring(0, dot)).split(Pattern.quote(getFileSplit()));
        return i < parts.length ? parts[i] : null;
    }

    public abstract String getAccNo();

    public abstract LocalDate getDate();

    public abstract String getReceiptNo();

    public abstract String getCdFlag();

    public abstract String getFileSplit();

    public abstract String getBankVersion();
}

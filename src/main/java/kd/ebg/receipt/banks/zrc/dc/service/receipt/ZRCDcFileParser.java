/*
 * Reads receipt fields by position through getParsedString: part 0 is the account number, part 1
 * the date, part 2 the receipt number and part 3 the debit/credit flag, while getFileSplit gives
 * "_" as the separator to the base parser.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.zrc.dc.constants.Constants;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class ZRCDcFileParser extends AbstractFileParser {

    @Override
    public String getAccNo() {
        return getParsedString(0);
    }

    @Override
    public LocalDate getDate() {
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    @Override
    public String getReceiptNo() {
        return getParsedString(2);
    }

    @Override
    public String getCdFlag() {
        String cdFlag = getParsedString(3);
        // When getParsedString yields null for part 3, the flag falls back to "e".
        if (cdFlag == null) {
            return "e";
        }
        return cdFlag;
    }

    @Override
    public String getFileSplit() {
        return "_";
    }

    @Override
    public String getBankVersion() {
        return Constants.BANK_VERSION_ID;
    }
}

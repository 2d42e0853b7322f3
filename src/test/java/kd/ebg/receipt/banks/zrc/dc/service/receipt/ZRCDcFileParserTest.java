/*
 * Checks that the parser splits a name of the form account_yyyyMMdd_number_flag.pdf into account,
 * date, receipt number and debit/credit flag.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class ZRCDcFileParserTest {
    @Test
    void readsTheReceiptFileName() {
        ZRCDcFileParser parser = new ZRCDcFileParser();
        parser.setFileName("6222000011112222_20261201_0001_D.pdf");
        assertEquals("6222000011112222", parser.getAccNo());
        assertEquals(LocalDate.of(2026, 12, 1), parser.getDate());
        assertEquals("0001", parser.getReceiptNo());
        assertEquals("D", parser.getCdFlag());

        // If the name has no fourth part, the debit/credit flag comes back as "e".
        parser.setFileName("6222000011112222_20261201_0001.pdf");
        assertEquals("e", parser.getCdFlag());
    }
}

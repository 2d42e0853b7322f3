/*
 * Checks what ZrcDcMetaDataImpl registers once metaDataInit and then baseConfigInit have run: the
 * version id, the login and receipt field keys in their order, the choices and default of the
 * download-way field, and the handler classes in order. The keys helper maps fields to their keys
 * so that whole ordered lists can be compared in one assertion.
 */
package kd.ebg.receipt.banks.zrc.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.zrc.dc.constants.Constants;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.ZRCDCCommConfig;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

import org.junit.jupiter.api.Test;

class ZrcDcMetaDataImplTest {
    @Test
    void registersTheBank() {
        ZrcDcMetaDataImpl meta = new ZrcDcMetaDataImpl();
        meta.metaDataInit();
        meta.baseConfigInit();
        assertEquals("ZRC_DC", meta.getBankVersionID());
        assertEquals(List.of("userid", "user_password"), keys(meta.getBankLoginExtraConfig()));

        // Index 0 is receipt_download_way, because the next assertion fixes the order of the
        // receipt fields.
        BankLoginConfig way = meta.getBankLoginReceiptBaseConfig().get(0);
        assertEquals(List.of("receipt_download_way", "receiptFilePath"), keys(meta.getBankLoginReceiptBaseConfig()));
        assertEquals(List.of(Constants.BIZ_CODE_RECEIPT, Constants.BIZ_CODE_RECEIPT_NEW), way.getOptionValues());
        // No test sets up a login with this id. The assertion only requires the field's default to
        // equal whatever download way the built config reports for that id.
        ZRCDCCommConfig config = EBConfigBuilder.getInstance().buildConfig(ZRCDCCommConfig.class, "no-such-login");
        assertEquals(config.getReceipt_download_way(), way.getDefaultValue());

        // The order matters: HostExample.run walks this list in sequence and stops after the first
        // matching handler that breaks.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class), meta.getBizImplClasses());
    }

    /**
     * Keeps the fields' order, so the assertions above check both which keys are present and where
     * each one sits.
     */
    private static List<String> keys(List<BankLoginConfig> fields) {
        return fields.stream().map(BankLoginConfig::getKey).collect(Collectors.toList());
    }
}

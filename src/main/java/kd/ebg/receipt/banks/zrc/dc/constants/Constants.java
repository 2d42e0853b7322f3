/*
 * Shared identity and biz-code strings for this connector. The version ID "ZRC_DC" keys the config
 * annotation and the storage paths. The two biz codes are the option values for
 * receipt_download_way, each paired with a localized display name. The localized fields are loaded
 * once, when the interface is initialized.
 */
package kd.ebg.receipt.banks.zrc.dc.constants;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public interface Constants {
    String BANK_VERSION_ID = "ZRC_DC";
    String BANK_NAME = ResManager.loadKDString("张家港农商行", "Constants_0", "ebg-receipt-banks-zrc-dc", new Object[0]);
    String SHORT_NAME = "ZRC";
    String BANK_VERSIOIN_NAME = ResManager.loadKDString("张家港农商行直联版", "Constants_1", "ebg-receipt-banks-zrc-dc", new Object[0]);

    String BIZ_CODE_RECEIPT = "BSElecReceiptListCreate";
    String BIZ_CODE_RECEIPT_NEW = "BSElecReceiptListComCreate";
    String RECEIPTSEPERATOR = "_";

    MultiLangEnumBridge BIZ_CODE_RECEIPT_NAME = new MultiLangEnumBridge("BSElecReceiptListCreate", "Constants_2", "ebg-receipt-banks-zrc-dc");
    MultiLangEnumBridge BIZ_CODE_RECEIPT_NEW_NAME = new MultiLangEnumBridge("BSElecReceiptListComCreate", "Constants_3", "ebg-receipt-banks-zrc-dc");
}

/*
 * Bank business property holder for version ZRC_DC. The framework fills its two public fields from
 * entries keyed receiptFilePath and receipt_download_way. These are the same keys
 * ZrcDcMetaDataImpl offers as receipt settings. Both entries are required; the download way
 * defaults to BIZ_CODE_RECEIPT and the file path defaults to empty.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import kd.ebg.receipt.banks.zrc.dc.ZrcDcMetaDataImpl;
import kd.ebg.receipt.banks.zrc.dc.constants.Constants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = Constants.BANK_VERSION_ID)
public class ZRCDCCommConfig extends BankPropertyConfig {
    /**
     * The name refers to the metadata constant, so this field follows that key if it changes.
     */
    @EBConfigMark(name = ZrcDcMetaDataImpl.receiptFilePath, configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = true)
    public String receiptFilePath;

    /**
     * The default is the first of the two biz codes offered in the settings choice list.
     */
    @EBConfigMark(name = ZrcDcMetaDataImpl.receipt_download_way, configName = "", dataType = ConfigDataType.TEXT, defaultValue = Constants.BIZ_CODE_RECEIPT, desc = "",
            required = true)
    public String receipt_download_way;


    public String getReceiptFilePath() {
        return receiptFilePath;
    }

    public void setReceiptFilePath(String receiptFilePath) {
        this.receiptFilePath = receiptFilePath;
    }

    public String getReceipt_download_way() {
        return receipt_download_way;
    }

    public void setReceipt_download_way(String receipt_download_way) {
        this.receipt_download_way = receipt_download_way;
    }
}

// Stand-in for the host service: how a bank login's receipt files are fetched, and its SFTP account.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class BankFtpProperties {
    @EBConfigMark(name = "receiptAchieveWay", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "sftp", desc = "sftp, bank_login", required = true)
    private String receiptAchieveWay;
    @EBConfigMark(name = "ftpPath", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = false)
    private String ftpPath;
    @EBConfigMark(name = "ftpIp", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = false)
    private String ftpIp;
    @EBConfigMark(name = "ftpPort", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "22", desc = "", required = false)
    private String ftpPort;
    @EBConfigMark(name = "ftpUser", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = false)
    private String ftpUser;
    @EBConfigMark(name = "ftpPassword", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = false)
    private String ftpPassword;

    public String getReceiptAchieveWay() {
        return receiptAchieveWay;
    }

    public String getFtpPath() {
        return ftpPath;
    }

    public String getFtpIp() {
        return ftpIp;
    }

    public String getFtpPort() {
        return ftpPort;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public String getFtpPassword() {
        return ftpPassword;
    }
}

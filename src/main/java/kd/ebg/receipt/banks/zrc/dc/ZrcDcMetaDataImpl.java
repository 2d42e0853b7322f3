/*
 * Registers one bank connector's metadata with the receipt framework. It supplies the identity
 * strings from Constants, HTTP transport settings, two extra login fields and two receipt
 * settings: the download interface and the receipt file directory. It also names the three service
 * classes that work through a receipt task and the property holder ZRCDCCommConfig. The receipt
 * setting keys declared here are also the names in ZRCDCCommConfig's @EBConfigMark annotations, so
 * a key changed in one place must be changed in the other. No batch or detail sequence ID creators
 * are registered.
 */
package kd.ebg.receipt.banks.zrc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.zrc.dc.constants.Constants;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.ZRCDCCommConfig;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class ZrcDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Keys under which the two extra login fields built in getBankLoginExtraConfig are stored.
     */
    public static final String USERID = "userid";
    public static final String USER_PASSWORD = "user_password";

    /**
     * These two keys name both the entries built in getBankLoginReceiptBaseConfig and the
     * annotated fields of ZRCDCCommConfig, which links the settings screen to the property holder.
     */
    public static final String receiptFilePath = "receiptFilePath";
    public static final String receipt_download_way = "receipt_download_way";

    @Override
    public void metaDataInit() {
        setBankName(Constants.BANK_NAME);
        setBankVersionID(Constants.BANK_VERSION_ID);
        setBankShortName(Constants.SHORT_NAME);
        setBankVersionName(Constants.BANK_VERSIOIN_NAME);
        setDescription(Constants.BANK_NAME);
        // The key name list holds a single localized bank name, loaded through ResManager by
        // resource key and module name; the Chinese literal is the fallback text.
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("张家港农商行", "ZrcDcMetaDataImpl_0", "ebg-receipt-banks-zrc-dc", new Object[0])));
    }

    /**
     * 基础配置相关信息初始化方法
     */
    @Override
    public void baseConfigInit() {
        // 通讯方式：http
        setExchangeProtocol("HTTP");
        //设置超时
        setTimeOut(3);
        //设置请求内容字符集
        setCharSet("UTF-8");
    }

    /**
     * 银企连登录所需要的一些信息初始化方法
     */
    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Builds a new two-element list: the enterprise code field, then the password field. The
        // password entry uses a longer overload with an extra empty string and a trailing true
        // that the code field does not pass.
        return Lists.newArrayList(
                BankLoginConfigUtil
                        .getBankLoginConfig(USERID,
                                ResManager.loadKDString("企业代码", "ZrcDcMetaDataImpl_1", "ebg-receipt-banks-zrc-dc", new Object[0]),
                                "", false, false),
                BankLoginConfigUtil
                        .getBankLoginConfig(USER_PASSWORD,
                                ResManager.loadKDString("用户密码", "ZrcDcMetaDataImpl_2", "ebg-receipt-banks-zrc-dc", new Object[0]),
                                "", "", false, false, true)
        );
    }

    /**
     * 回单下载接口选择及回单文件存放目录
     */
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // The first entry offers two display names paired by position with the two biz codes and
        // defaults to BIZ_CODE_RECEIPT. The second is a free-text directory with an empty default.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(
                        receipt_download_way,
                        new MultiLangEnumBridge("回单下载接口选择", "ZrcDcMetaDataImpl_5",
                                "ebg-receipt-banks-zrc-dc"),
                        new MultiLangEnumBridge("选项：BSElecReceiptListCreate、BSElecReceiptListComCreate；默认为（BSElecReceiptListCreate）。", "ZrcDcMetaDataImpl_6",
                                "ebg-receipt-banks-zrc-dc"),
                        Lists.newArrayList(Constants.BIZ_CODE_RECEIPT_NAME,
                                Constants.BIZ_CODE_RECEIPT_NEW_NAME),
                        Lists.newArrayList(Constants.BIZ_CODE_RECEIPT, Constants.BIZ_CODE_RECEIPT_NEW),
                        Constants.BIZ_CODE_RECEIPT,
                        false,
                        false,
                        false
                ),
                BankLoginConfigUtil.getMlBankLoginConfig(
                        receiptFilePath,
                        new MultiLangEnumBridge("回单文件存放目录", "ZrcDcMetaDataImpl_3",
                                "ebg-receipt-banks-zrc-dc"),
                        new MultiLangEnumBridge("回单文件存放路径,银行提供", "ZrcDcMetaDataImpl_4",
                                "ebg-receipt-banks-zrc-dc"),
                        "",
                        false,
                        false
                )
        );
    }

    /**
     * 该银行所有的业务一览
     *
     * @return 银行生态下所有的业务一览
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // FileReceiptImpl, then BankReceiptFetchListImpl, which claims PROCESSING tasks, then
        // BankReceiptDownloadImpl, which claims DOWNLOADING tasks. Each handler selects its task
        // through its own match method.
        return Lists.newArrayList(FileReceiptImpl.class,
                BankReceiptFetchListImpl.class,
                BankReceiptDownloadImpl.class
        );
    }

    /**
     * Returns a new empty list on each call, so no batch sequence IDs are generated for this bank.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * Also empty: no detail sequence ID creators are registered.
     */
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * Returns a fresh, unfilled ZRCDCCommConfig instance on each call.
     */
    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new ZRCDCCommConfig();
    }
}

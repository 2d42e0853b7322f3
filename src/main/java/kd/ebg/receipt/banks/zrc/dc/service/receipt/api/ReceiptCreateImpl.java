/*
 * Builds the XML request for the bank's electronic receipt generation call and checks its XML
 * reply. pack writes ROOT/opReq with an opName and a ReqParam body holding the user ID, a fresh
 * package ID, the account, the query date and the configured file path. configFactory sets the URI
 * and content type, and picks the same code as pack from the per-login receipt_download_way
 * setting. parse reads opRep/opResult and turns retCode "0" with a matching account into a success
 * carrying the returned FilePath; every other outcome throws a service exception.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.zrc.dc.ZrcDcMetaDataImpl;
import kd.ebg.receipt.banks.zrc.dc.constants.Constants;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.ZRCDCCommConfig;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

import org.jdom2.Element;

public class ReceiptCreateImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptCreateImpl.class);
    /**
     * The same encoding is used to serialize the request in pack and to read the reply in parse.
     */
    private static String encoding = "UTF-8";

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        String accNo = bankReceiptRequest.getAccNo();
        LocalDate transDate = bankReceiptRequest.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        String bankLoginId = EBContext.getContext().getBankLoginID();
        // The config is looked up by the bank login ID of the current context, so the request is
        // built with that login's settings.
        ZRCDCCommConfig zrcdcCommConfig = EBConfigBuilder.getInstance()
                .buildConfig(ZRCDCCommConfig.class, bankLoginId);
        //组装报文
        Element root = new Element("ROOT");
        //Head节点
        Element opReq= JDomUtils.addChild(root,"opReq");
        // Only an exact match with BIZ_CODE_RECEIPT selects that code; any other value, null
        // included, selects BIZ_CODE_RECEIPT_NEW. configFactory makes the same choice for the URI,
        // so the two must be changed together.
        if (Objects.equals(zrcdcCommConfig.getReceipt_download_way(),Constants.BIZ_CODE_RECEIPT)){
            JDomUtils.addChild(opReq, "opName", Constants.BIZ_CODE_RECEIPT);
        }else {
            JDomUtils.addChild(opReq, "opName", Constants.BIZ_CODE_RECEIPT_NEW);
        }
        //Body节点
        Element body = JDomUtils.addChild(opReq, "ReqParam");
        JDomUtils.addChild(body,"userID",RequestContextUtils.getBankParameterValue(ZrcDcMetaDataImpl.USERID));
        // Each call to pack generates a new package ID.
        JDomUtils.addChild(body, "PackageID", Sequence.gen14Sequence());
        JDomUtils.addChild(body,"Account_num",accNo);
        JDomUtils.addChild(body,"QueryDate",transDateStr);
        // The bank echoes a FilePath in its reply, and parse returns that value as the result.
        JDomUtils.addChild(body,"FilePath",zrcdcCommConfig.getReceiptFilePath());
        String reqMsg = JDomUtils.root2String(root, encoding);
        // getBizCode always reports BIZ_CODE_RECEIPT, even when opName was set to the new code.
        logger.info("张家港农商行银行-回单生成-接口：{}-{}-{}-请求参数：{}",getBizCode(),accNo,transDateStr,reqMsg);
        return reqMsg;
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String rspStr) {
        String accNo = bankReceiptRequest.getAccNo();
        LocalDate transDate = bankReceiptRequest.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        logger.info("张家港农商行银行-回单生成-接口：{}-{}-{}-响应参数：{}",getBizCode(),accNo,transDateStr,rspStr);
        Element root = JDomUtils.string2Root(rspStr, encoding);
        // Both opRep and opResult are looked up as required children before retCode and errMsg are
        // read from opResult.
        Element opRep = JDomUtils.getUnNullChildElement(root, "opRep");
        Element opResult = JDomUtils.getUnNullChildElement(opRep, "opResult");
        String retCode = opResult.getChildText("retCode");
        String errMsg = opResult.getChildText("errMsg");
        // retCode "1" is checked first and reports the bank's errMsg; "0" is handled next; any
        // other code, or a missing one, reaches the final exception.
        if ("1".equals(retCode)){
            //返回码为1
            throw  EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("回单接口：BSElecReceiptListCreate-调用回单生成失败，返回码为1，%s。", "ReceiptCreateImpl_5", "ebg-receipt-banks-zrc-dc", new Object[0]),errMsg));
        }
        //返回码为0
        if ("0".equals(retCode)){
            String account_num = JDomUtils.getUnNullChildText(opResult, "Account_num");
            // QueryDate must be present, its value is not used
            JDomUtils.getUnNullChildText(opResult, "QueryDate");
            String filePath = JDomUtils.getUnNullChildText(opResult, "FilePath");
            // A reply for a different account is rejected, so its file path is never returned for
            // this request.
            if (!Objects.equals(accNo,account_num)){
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("BSElecReceiptListCreate接口返回的账号跟请求账号不一致。", "ReceiptCreateImpl_3", "ebg-receipt-banks-zrc-dc", new Object[0]));
            }
            return BankReceiptResponseEB.success(filePath);
        }
        //否则，抛异常
        throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("回单接口：BSElecReceiptListCreate-调用回单生成失败，返回码为%s。", "ReceiptCreateImpl_6", "ebg-receipt-banks-zrc-dc", new Object[0]),retCode));
    }

    @Override
    public String getDeveloper() {
        return "LW";
    }

    @Override
    public String getBizCode() {
        // This fixed value is also what both log lines print as the interface code.
        return Constants.BIZ_CODE_RECEIPT;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("电子回单生成请求。", "ReceiptCreateImpl_4", "ebg-receipt-banks-zrc-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory cf) {
        ZRCDCCommConfig zrcdcCommConfig = EBConfigBuilder.getInstance()
                .buildConfig(ZRCDCCommConfig.class, EBContext.getContext().getBankLoginID());
        StringBuilder uri= new StringBuilder();
        String code;
        if (Objects.equals(zrcdcCommConfig.getReceipt_download_way(),Constants.BIZ_CODE_RECEIPT)){
            code=Constants.BIZ_CODE_RECEIPT;
        }else {
            code=Constants.BIZ_CODE_RECEIPT_NEW;
        }
        // For example, with code X the URI becomes
        // "/eweb/eweb-query.X.do?userPassword=<encoded>&SIGDATA=1".
        uri.append("/eweb/eweb-query.")
                .append(code)
                .append(".do?");
        // The password goes into the query string URL-encoded, followed by SIGDATA=1.
        uri.append("userPassword=").append(URLEncoder.encode(RequestContextUtils.getParameter().getBankParameter(ZrcDcMetaDataImpl.USER_PASSWORD), StandardCharsets.UTF_8)).append("&SIGDATA=1");
        // The URI and the XML content type are set on the factory before the base configuration
        // runs in the call below.
        cf.setUri(uri.toString());
        cf.setHttpHeader("content-type", "text/xml; charset=UTF-8");
        super.configFactory(cf);
    }

}

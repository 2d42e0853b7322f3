/*
 * Handles receipt tasks in PROCESSING status. It asks ReceiptCreateImpl for the receipt file of
 * the task's account and trade date. The returned path becomes a single list entry whose link and
 * name are both that path. BankReceiptDownloadImpl later reads such entries in the DOWNLOADING
 * step, using the link as the remote name and the name as the local name.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.api.ReceiptCreateImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    /**
     * Claims only PROCESSING tasks; a null request or null status gives false.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status.intValue() == TaskStatus.PROCESSING.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        request.getTaskId().longValue();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        List<DownloadListDetail> result = new ArrayList<>(16);
        // 获取回单文件名
        IBankReceipt receiptCreate = new ReceiptCreateImpl();
        // The bank request carries only the account and the trade date.
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                .accNo(accNo)
                .transDate(transDate)
                .build();

        BankReceiptResponseEB receiptResponseEB = receiptCreate.doBiz(bankReceiptRequest);

        // The response data is cast to String and stored as both link and name. For example, a
        // returned path "r/20.zip" is downloaded as "r/20.zip" and renamed to the same name, so no
        // rename takes effect.
        String filePath = (String) receiptResponseEB.getData();
        DownloadListDetail downloadListDetail = new DownloadListDetail();
        downloadListDetail.setFileLink(filePath);
        downloadListDetail.setFileName(filePath);
        result.add(downloadListDetail);

        if(result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空。", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-zrc-dc", new Object[0]));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Returns the constant true to the framework for every request.
     */
    @Override
    public boolean isBreak() {
        return true;
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        // Unique biz code of this list-fetch step.
        return "ZRC_BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表。", "BankReceiptFetchListImpl_1", "ebg-receipt-banks-zrc-dc", new Object[0]);
    }
}

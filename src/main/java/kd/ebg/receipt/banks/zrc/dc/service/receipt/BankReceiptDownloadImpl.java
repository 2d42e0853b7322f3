/*
 * Handles receipt tasks in DOWNLOADING status. It reads the list entries stored for the task and
 * fetches each archive over SFTP or through the bank login API. Each archive is unzipped into a
 * per-account Temp folder, and the extracted files are moved to the dated backup folder. doBiz
 * first calls init to resolve the Spring services, then opens at most one SFTP channel for the
 * batch, which download hands on to ftpDownload. The Temp folder is deleted after each archive, so
 * the walk only sees files from the current archive. The response holds one entry per moved file.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.zrc.dc.constants.Constants;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    /**
     * Both services are public and are set by init at the start of every doBiz call; they are null
     * before the first call.
     */
    public DownloadListDetailService downloadListDetailService;

    public EBCReceiptInfoJsonService receiptInfoJsonService;

    /**
     * The request argument is not read; both services are looked up by type from the Spring
     * context.
     */
    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        this.receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    /**
     * Only tasks whose status id equals DOWNLOADING qualify, and a null request or null status
     * gives false. BankReceiptFetchListImpl claims PROCESSING instead, so the two handlers never
     * match the same task.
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
        if (status.intValue() == TaskStatus.DOWNLOADING.getId()) {
           return true;
        }
        return false;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String bankLogin = request.getBankLoginId();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        // Entries stored with this task id as their ref id, each holding a remote link and a local
        // file name.
        List<DownloadListDetail> downloadListDetails = this.downloadListDetailService.selectByRefId(taskId);

        // The final folder is keyed by version ID, account and formatted trade date. The Temp
        // folder replaces the date with the fixed segment "Temp", so all dates of one account
        // share a single temp folder.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(Constants.BANK_VERSION_ID, accNo, transDateStr);

        //临时文件路径
        String tempBakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(Constants.BANK_VERSION_ID, accNo, "Temp");
        tempBakFilePath = FileCommonUtils.checkPath(tempBakFilePath);

        // The transport mode comes from getReceiptAchieveWay: "sftp" uses the shared channel and
        // "bank_login" uses the bank API. Any other value makes download return false for every
        // entry, which yields an empty success response.
        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);
        ChannelSftp sftp = null;
        // One SFTP channel is opened for the whole batch and closed when the batch ends, however
        // it ends.
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            sftp = SFTPUtils.getInstance().getSftp();
        }
        boolean isLastFile = false;
        List<DownloadListDetail> result = new ArrayList<>(16);
        try {
            for (int i = 0; i < downloadListDetails.size(); i++) {
                DownloadListDetail detail = downloadListDetails.get(i);
                // isLastFile is set by position, not by whether the entry is downloaded.
                if (i == downloadListDetails.size() - 1) {
                    isLastFile = true;
                }
                // Skips files already uploaded and any name ending in .pdf in any letter case; for
                // example, "R1.PDF" is skipped.
                if (detail.getUploadFlag().intValue() == UploadStatusEnum.UPLOAD_SUCCESS.getId() || detail.getFileName().toLowerCase(Locale.ENGLISH).endsWith(".pdf")) {// 已经上传成功的或pdf文件跳过
                    continue;
                }
                // A dropped channel is replaced here, so the rest of the batch uses the new one.
                if (sftp != null && SFTPUtils.getInstance().isAbort(sftp)) {
                    sftp = SFTPUtils.getInstance().getSftp();
                }
                // When flag is false, the entry is passed over without error and adds nothing to
                // the result.
                boolean flag = download(detail, tempBakFilePath, isLastFile, bankFtpProperties, sftp);
                if (flag) {//下载完成后解压

                    // A failed unzip stops the whole batch with a ReceiptException; the finally
                    // block below still closes the channel.
                    boolean isUnzip = GZFileUtils.unZipFiles(tempBakFilePath +File.separator+detail.getFileName(), tempBakFilePath);
                    if(!isUnzip){
                        throw new ReceiptException(String.format(ResManager.loadKDString("压缩包[%s]解压缩失败。", "BankReceiptDownloadImpl_3", "ebg-receipt-banks-zrc-dc", new Object[0]), detail.getFileName()));

                    }

                    logger.info(">>>>>>>>>FileCommonUtils使用A");
                    // Deletes the file at tempBakFilePath joined directly with the archive name;
                    // the boolean result of delete is ignored.
                    File file = FileCommonUtils.getFileByPath(tempBakFilePath + detail.getFileName());
                    file.delete();

                    // Records the archive name in the request context before its extracted files
                    // are moved.
                    RequestContextUtils.setZipName(detail.getFileName());

                    try {
                        //解压后移动
                        try (Stream<Path> walk = Files.walk(Paths.get(tempBakFilePath))) {
                            walk.filter(Files::isRegularFile).map(Path::toFile)
                                    .forEach(f -> {
                                        logger.info(">>>>>>>>>FileCommonUtils使用B");
                                        boolean isMove = FileCommonUtils.moveFile(f, bakFilePath, f.getName());
                                        logger.info(">>>>>>>>>>>>>>>isMove的值为{}，正在访问的文件名为{}", isMove, f.getName());
                                        if (isMove) {
                                            DownloadListDetail d = new DownloadListDetail();
                                            d.setFileLink(detail.getFileLink());
                                            d.setFileName(f.getName());

                                            result.add(d);
                                        }

                                    });
                        }
                    } catch (IOException e) {
                        // An I/O error from the walk is wrapped, which stops the batch.
                        logger.error("张家港农商行回单文件转移异常：", e);
                        throw new ReceiptException(e);
                    }
                    //删除临时文件夹
                    logger.info(">>>>>>>>>FileCommonUtils使用C");
                    // Removes the Temp folder itself along with anything left in it, such as files
                    // that failed to move.
                    File tempFile = FileCommonUtils.getFileByPath(tempBakFilePath);
                    deleteDir(tempFile);
                }
            }
        } finally {
            // Runs whether the loop ends normally or through an exception. In bank_login mode,
            // sftp is still null here.
            SFTPUtils.getInstance().close(sftp);
        }
        // The count is of extracted files moved, not of archives downloaded.
        logger.info(">>>>>>>>>张家港农商行-{}-{}-回单记录数量：{}", accNo, transDate, result.size());
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * An empty FTP path falls back to "/". A null or empty file link returns false before any
     * transport is touched. The link is the remote name and the file name is the local name it is
     * renamed to.
     */
    public boolean download(DownloadListDetail detail, String destFolder, boolean isLastFile, BankFtpProperties bankFtpProperties, ChannelSftp sftp) {
        String ftpPath = bankFtpProperties.getFtpPath();
        ftpPath= EBGStringUtils.isEmpty(ftpPath)? "/" : ftpPath;
        boolean result = false;

        String fileName = detail.getFileLink();
        String newFileName = detail.getFileName();
        if (fileName == null || fileName.length() <= 0) {
            return result;
        }
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            result = ftpDownload(destFolder, fileName, isLastFile, ftpPath, newFileName, sftp);
        } else if(bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
            // The account and date here come from the list entry, not from the task request.
            result = localDownload(fileName, detail.getAccNo(), detail.getTransDate(), destFolder);
        }
        return result;
    }

    /**
     * Downloads into destFolder under the remote name, then renames the file to newFileName in the
     * same folder. If that file exists, the move result replaces the download result; otherwise
     * the download result stands. Any exception gives false and is only logged, so the batch goes
     * on.
     */
    private boolean ftpDownload(String destFolder, String orgFileName, boolean isLastFile, String ftpPath, String newFileName, ChannelSftp sftp) {
        logger.info("下载张家港农商行文件名：" + orgFileName);
        boolean result;
        File file;
        try {
            // Reconnects when the channel has dropped since doBiz checked it; that new channel
            // lives only in this local copy.
            if (SFTPUtils.getInstance().isAbort(sftp)) {
                sftp = SFTPUtils.getInstance().getSftp();
            }
            result = SFTPUtils.getInstance().downloadSingleFile(ftpPath, orgFileName, destFolder, sftp);
            logger.info(">>>>>>>>>FileCommonUtils使用D");
            file = FileCommonUtils.getFileByPath(destFolder + File.separator + orgFileName);
            if (file.exists()) {
                result = FileCommonUtils.moveFile(file, destFolder, newFileName);
            }
        } catch (Exception e) {
            result = false;
            logger.error("文件下载失败，文件名：" + orgFileName, e);
        } finally {
            // For the entry in the last list position, the channel is closed here as well as in
            // doBiz's finally.
            if (isLastFile) {
                SFTPUtils.getInstance().close(sftp);
            }

        }
        return result;
    }

    /**
     * A new BankReceiptApiUtil is built for each file, bound to the entry's account and date.
     */
    private boolean localDownload(String orgFileName, String accNo, LocalDate transDate, String destFolder) {
        logger.info("下载张家港农商行文件名：" + orgFileName);
        BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
        return bankReceiptApiUtil.downloadReceiptFile(orgFileName, destFolder);
    }


    /**
     * Depth-first removal: children are deleted before their folder. When listFiles returns null,
     * the path is deleted directly. Failures are logged and never thrown.
     */
    private void deleteDir(File file) {
        if (file.isFile()) {
            boolean isDelete = file.delete();
            logger.info("文件名：{}-是否被删除：{}", file.getName(), isDelete);
        } else {
            File[] files = file.listFiles();
            if (files == null) {
                boolean isDelete = file.delete();
                logger.info("文件名：{}-是否被删除：{}", file.getName(), isDelete);
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteDir(files[i]);
            }
            boolean isDelete = file.delete();
            logger.info("文件名：{}-是否被删除：{}", file.getName(), isDelete);
        }
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        // Unique biz code of this download step.
        return "ZRC_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("回单文件下载", "BankReceiptDownloadImpl_2", "ebg-receipt-banks-zrc-dc", new Object[0]);
    }
}

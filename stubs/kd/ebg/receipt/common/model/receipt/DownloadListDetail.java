// Stand-in for the host service: one file in a receipt task's list.
package kd.ebg.receipt.common.model.receipt;

import java.time.LocalDate;

import kd.ebg.receipt.common.constant.UploadStatusEnum;

public class DownloadListDetail {
    private String fileLink;
    private String fileName;
    private Integer uploadFlag = UploadStatusEnum.NOT_UPLOAD.getId();
    private String accNo;
    private LocalDate transDate;

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(Integer uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public void setTransDate(LocalDate transDate) {
        this.transDate = transDate;
    }
}

/*
 * Runs the download step against ZrcBank as TestBank starts it. Each test stores a list under task
 * id 1 and then calls doBiz on a DOWNLOADING task with that same id. The list comes either from
 * the real fetch step, which makes the bank write its zip under out, or from hand-made entries.
 * The tests check which receipts come back and where they are stored, which entries are skipped,
 * that the SFTP session closes, and that a broken archive fails.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class BankReceiptDownloadImplTest extends TestBank {
    /**
     * Task id 1 in DOWNLOADING state, with the same account, date and login id that storeList
     * saves under.
     */
    private static final BankReceiptHandleRequest TASK = task(TaskStatus.DOWNLOADING.getId());

    /** Stores the list for the task as the host does after the fetch step. */
    private static void storeList(List<DownloadListDetail> list) {
        list.forEach(d -> {
            d.setAccNo(ACC);
            d.setTransDate(DATE);
        });
        SpringContextUtil.getBean(DownloadListDetailService.class).save(TASK.getTaskId(), list);
    }

    /**
     * Name and link are both set to the same value, as in the fetched entry that
     * BankReceiptFetchListImplTest checks.
     */
    private static DownloadListDetail detail(String name) {
        DownloadListDetail detail = new DownloadListDetail();
        detail.setFileLink(name);
        detail.setFileName(name);
        return detail;
    }

    /**
     * Runs the PROCESSING step, so the bank zips both held receipts into out and the single
     * returned entry points at that archive.
     */
    private static List<DownloadListDetail> fetchList() {
        return new BankReceiptFetchListImpl().doBiz(task(TaskStatus.PROCESSING.getId())).getData();
    }

    @ParameterizedTest
    @ValueSource(strings = {"sftp", "bank_login"})
    void downloadsUnpacksAndMovesTheReceipts(String way) throws Exception {
        login.setProperty("receiptAchieveWay", way);
        storeList(fetchList());

        BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
        assertTrue(download.match(TASK));
        // The names are sorted before comparing, so the order in which the receipts come out of
        // the archive does not matter.
        List<String> names = download.doBiz(TASK).getData().stream().map(DownloadListDetail::getFileName).sorted().collect(Collectors.toList());
        // These are the two files TestBank puts in the bank's folder for ACC on 20261201.
        List<String> receipts = List.of(ACC + "_20261201_0001_D.pdf", ACC + "_20261201_0002_C.pdf");
        assertEquals(receipts, names);
        // The stored receipts are expected in the folder for bank ZRC_DC, ACC and the date
        // 20261201.
        Path dated = Paths.get(FileStorageUtil.getFileBakPathByAccNoAndDate("ZRC_DC", ACC, "20261201"));
        for (String receipt : receipts) {
            assertTrue(Files.isRegularFile(dated.resolve(receipt)), receipt);
        }
        // Once the receipts have been moved, no folder named Temp may remain under this account.
        assertFalse(Files.exists(Paths.get(FileStorageUtil.getFileBakPathByAccNoAndDate("ZRC_DC", ACC, "Temp"))));
    }

    @Test
    void skipsUploadedEntriesAndPdfNames() {
        login.setProperty("receiptAchieveWay", "bank_login");
        DownloadListDetail uploaded = fetchList().get(0);
        uploaded.setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        DownloadListDetail pdf = detail(uploaded.getFileLink());
        pdf.setFileName("receipts.PDF");
        storeList(List.of(uploaded, pdf));
        assertEquals(List.of(), new BankReceiptDownloadImpl().doBiz(TASK).getData());
    }

    @Test
    void closesTheSftpChannelWhenTheLastEntryIsSkipped() throws Exception {
        login.setProperty("receiptAchieveWay", "sftp");
        storeList(List.of(detail("receipts.pdf")));
        new BankReceiptDownloadImpl().doBiz(TASK);
        for (int i = 0; i < 50 && bank.getSftpSessions() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, bank.getSftpSessions());
    }

    @Test
    void anArchiveThatIsNotAZipFails() throws Exception {
        login.setProperty("receiptAchieveWay", "sftp");
        // Writes plain text named bad.zip into the bank's out folder, which SFTP can reach, so the
        // download succeeds and the unpacking has to fail with ReceiptException.
        Files.writeString(Files.createDirectories(folder.resolve("out")).resolve("bad.zip"), "not a zip");
        storeList(List.of(detail("bad.zip")));
        assertThrows(ReceiptException.class, () -> new BankReceiptDownloadImpl().doBiz(TASK));
    }
}

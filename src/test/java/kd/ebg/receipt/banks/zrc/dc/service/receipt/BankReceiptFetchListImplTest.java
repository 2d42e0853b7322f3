/*
 * Runs the fetch step, which asks ZrcBank to build an archive, and checks its results. Each call
 * lists one entry whose name is also its link, and the zip holds both receipts. The
 * receipt_download_way setting picks the bank operation, a wrong password surfaces the bank's own
 * text, ReceiptCreateImpl.parse rejects a foreign account or an unknown return code, and match
 * accepts only PROCESSING tasks.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

import kd.ebg.receipt.banks.zrc.dc.service.receipt.api.ReceiptCreateImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import org.junit.jupiter.api.Test;

class BankReceiptFetchListImplTest extends TestBank {
    private static final BankReceiptHandleRequest TASK = task(TaskStatus.PROCESSING.getId());

    @Test
    void theBankCreatesTheArchiveThatIsListed() throws Exception {
        List<DownloadListDetail> list = new BankReceiptFetchListImpl().doBiz(TASK).getData();
        // One call gives exactly one entry: the archive, not the receipts inside it.
        assertEquals(1, list.size());
        String name = list.get(0).getFileName();
        assertEquals(name, list.get(0).getFileLink());
        // The archive is under out because TestBank sets receiptFilePath to /out.
        try (ZipFile archive = new ZipFile(folder.resolve("out").resolve(name).toFile())) {
            assertEquals(2, archive.size());
        }

        // The first call ran without receipt_download_way set, and the bank recorded
        // BSElecReceiptListCreate. Setting the field switches the second call to
        // BSElecReceiptListComCreate, and the bank records both operations in call order.
        login.setProperty("receipt_download_way", "BSElecReceiptListComCreate");
        new BankReceiptFetchListImpl().doBiz(TASK);
        assertEquals(List.of("BSElecReceiptListCreate", "BSElecReceiptListComCreate"), bank.getOperations());
    }

    @Test
    void aWrongPasswordEndsInTheBanksMessage() {
        login.setProperty("user_password", "wrong");
        RuntimeException e = assertThrows(RuntimeException.class, () -> new BankReceiptFetchListImpl().doBiz(TASK));
        // The exception must carry the bank's error text unchanged.
        assertTrue(e.getMessage().contains("企业代码或密码错误"), e.getMessage());
        // The bank rejects the login before writing anything, so no out folder is created.
        assertFalse(Files.exists(folder.resolve("out")));
    }

    @Test
    void parseRejectsAnotherAccountAndAnUnknownCode() {
        BankReceiptRequest request = BankReceiptRequest.builder().accNo(ACC).transDate(DATE).build();
        // retCode is 0, but Account_num 999 differs from ACC, so parse must refuse this reply.
        String other = "<ROOT><opRep><opResult><retCode>0</retCode><Account_num>999</Account_num><QueryDate>20261201</QueryDate>"
                + "<FilePath>a.zip</FilePath></opResult></opRep></ROOT>";
        RuntimeException e = assertThrows(RuntimeException.class, () -> new ReceiptCreateImpl().parse(request, other));
        assertTrue(e.getMessage().contains("账号跟请求账号不一致"));
        // retCode 2 is neither the success code nor a recognised one, and the message must name
        // it.
        String unknown = "<ROOT><opRep><opResult><retCode>2</retCode></opResult></opRep></ROOT>";
        e = assertThrows(RuntimeException.class, () -> new ReceiptCreateImpl().parse(request, unknown));
        assertTrue(e.getMessage().contains("返回码为2"));
    }

    @Test
    void matchesOnlyProcessingTasks() {
        BankReceiptFetchListImpl fetch = new BankReceiptFetchListImpl();
        assertTrue(fetch.match(TASK));
        assertFalse(fetch.match(task(TaskStatus.DOWNLOADING.getId())));
        // A task whose status is null, and a null task, both give false and do not throw.
        assertFalse(fetch.match(task(null)));
        assertFalse(fetch.match(null));
    }
}

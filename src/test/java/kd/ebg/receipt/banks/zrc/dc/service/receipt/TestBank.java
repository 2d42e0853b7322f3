/*
 * Before each test, writes two receipts for ACC on 2026-12-01 into a fresh temporary folder and
 * starts ZrcBank on ports picked by the system. It then fills a login that points at the bank's
 * HTTP and SFTP ports and installs it in RequestContextUtils. Subclass tests change entries of
 * this same login object after it is installed and rely on the bank steps seeing the change. After
 * each test the bank is stopped.
 */
package kd.ebg.receipt.banks.zrc.dc.service.receipt;

import bank.ZrcBank;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Properties;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the bank stand-in on free ports, holding two receipts, and loads a bank login for it as the host does. */
abstract class TestBank {
    /**
     * The same account appears in the folder names, the receipt file names and every task.
     */
    static final String ACC = "6222000011112222";
    /**
     * Must match the 20261201 folder that startBank writes and the dates the tests expect.
     */
    static final LocalDate DATE = LocalDate.of(2026, 12, 1);
    ZrcBank bank;
    Path folder;
    final Properties login = new Properties();

    @BeforeEach
    void startBank(@TempDir Path dir) throws IOException {
        folder = dir.resolve("bank");
        Path held = Files.createDirectories(folder.resolve(ACC).resolve("20261201"));
        Files.writeString(held.resolve(ACC + "_20261201_0001_D.pdf"), "receipt 1");
        Files.writeString(held.resolve(ACC + "_20261201_0002_C.pdf"), "receipt 2");
        bank = new ZrcBank(folder, "u01", "pw01");
        // Port 0 lets the system choose free ports. The real ports are read back from the bank
        // below.
        bank.start(0, 0);
        login.setProperty("bankLoginId", "login-1");
        login.setProperty("bankUrl", "http://127.0.0.1:" + bank.getHttpPort());
        login.setProperty("userid", "u01");
        login.setProperty("user_password", "pw01");
        // The same /out is used as the archive path sent to the bank and as the SFTP path, so an
        // archive the bank writes there can be fetched over SFTP.
        login.setProperty("receiptFilePath", "/out");
        login.setProperty("ftpPath", "/out");
        login.setProperty("ftpIp", "127.0.0.1");
        login.setProperty("ftpPort", String.valueOf(bank.getSftpPort()));
        login.setProperty("ftpUser", "u01");
        login.setProperty("ftpPassword", "pw01");
        // Downloaded receipts are stored inside this test's temporary dir.
        login.setProperty("storageRoot", dir.resolve("storage").toString());
        RequestContextUtils.setBankLogin(login);
    }

    @AfterEach
    void stopBank() throws IOException {
        // Stopping the bank frees its ports and ends any SFTP sessions before the next test
        // starts.
        bank.stop();
    }

    /**
     * Every task has id 1 and login id login-1, matching bankLoginId. A null status is allowed so
     * that match can be tested with it.
     */
    static BankReceiptHandleRequest task(Integer status) {
        return new BankReceiptHandleRequest(1L, status, ACC, DATE, "login-1");
    }
}

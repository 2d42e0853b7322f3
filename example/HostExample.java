// Does the host service's part: loads one bank login, registers the bank and runs one receipt task through its handlers.
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.zrc.dc.ZrcDcMetaDataImpl;
import kd.ebg.receipt.banks.zrc.dc.service.receipt.ZRCDcFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/** Arguments: the bank login's settings file, the account, the date (yyyyMMdd). */
public class HostExample {
    /**
     * Reads the login settings, registers the ZRC_DC metadata and prints what it declares. It then
     * runs two tasks with id 1: a PROCESSING task whose entries are stamped and saved, then a
     * DOWNLOADING task whose receipts are read back from their file names.
     */
    public static void main(String[] args) throws Exception {
        Properties login = new Properties();
        // Properties.load(Reader) with UTF-8 reads non-ASCII values as written, whereas
        // load(InputStream) would read them as ISO-8859-1.
        try (Reader in = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            login.load(in);
        }
        // Installed before the metadata init and both tasks, so anything those steps read from the
        // request context finds this login.
        RequestContextUtils.setBankLogin(login);

        ZrcDcMetaDataImpl meta = new ZrcDcMetaDataImpl();
        // Called in the same order as ZrcDcMetaDataImplTest: metaDataInit, then baseConfigInit,
        // and only then the getters below.
        meta.metaDataInit();
        meta.baseConfigInit();
        System.out.println("bank: " + meta.getBankName() + ", version " + meta.getBankVersionID() + ", key names " + meta.getKeyNames()
                + ", " + meta.getExchangeProtocol() + ", time-out " + meta.getTimeOut() + ", " + meta.getCharSet());
        for (BankLoginConfig field : meta.getBankLoginExtraConfig()) {
            System.out.println("login field: " + field.getKey() + " (" + field.getName() + ")");
        }
        for (BankLoginConfig field : meta.getBankLoginReceiptBaseConfig()) {
            System.out.println("receipt field: " + field.getKey() + " (" + field.getName() + "), options " + field.getOptionValues()
                    + ", default '" + field.getDefaultValue() + "'");
        }

        String accNo = args[1];
        // This line is outside the try below, so a date that cannot be parsed ends main here
        // rather than through the "task failed" exit with code 1.
        LocalDate date = LocalDateUtil.parserDate(args[2]);
        // Properties.getProperty returns null if the file has no bankLoginId.
        String bankLoginId = login.getProperty("bankLoginId");
        try {
            // PROCESSING is the only status that BankReceiptFetchListImpl matches, according to
            // its test.
            List<DownloadListDetail> list = run(meta, new BankReceiptHandleRequest(1L, TaskStatus.PROCESSING.getId(), accNo, date, bankLoginId));
            // Each fetched entry gets the task's account and date before saving.
            // BankReceiptDownloadImplTest stores its lists the same way.
            for (DownloadListDetail detail : list) {
                detail.setAccNo(accNo);
                detail.setTransDate(date);
            }
            // Saved under task id 1, the same id the DOWNLOADING request below carries.
            SpringContextUtil.getBean(DownloadListDetailService.class).save(1L, list);
            ZRCDcFileParser parser = new ZRCDcFileParser();
            for (DownloadListDetail receipt : run(meta, new BankReceiptHandleRequest(1L, TaskStatus.DOWNLOADING.getId(), accNo, date, bankLoginId))) {
                // For example, the name 6222000011112222_20261201_0001_D.pdf gives account
                // 6222000011112222, date 2026-12-01, number 0001 and flag D, as
                // ZRCDcFileParserTest shows.
                parser.setFileName(receipt.getFileName());
                System.out.println("receipt: " + receipt.getFileName() + " -> account " + parser.getAccNo() + ", date " + parser.getDate()
                        + ", receipt no. " + parser.getReceiptNo() + ", debit/credit " + parser.getCdFlag());
            }
        } catch (RuntimeException e) {
            // Only unchecked exceptions end here with exit code 1. Checked ones, such as a failed
            // reflective construction in run, leave main as they are.
            System.out.println("task failed: " + e.getMessage());
            System.exit(1);
        }
    }

    /** Runs each receipt handler that matches the task, stopping after one that breaks. */
    private static List<DownloadListDetail> run(ZrcDcMetaDataImpl meta, BankReceiptHandleRequest task) throws ReflectiveOperationException {
        List<DownloadListDetail> files = new ArrayList<>();
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            // A new instance is made on every call, so no handler state survives from the
            // PROCESSING run to the DOWNLOADING run. A class without a no-argument constructor
            // throws NoSuchMethodException here.
            IBankService service = type.getDeclaredConstructor().newInstance();
            if (service instanceof IBankReceiptHandle handle && handle.match(task)) {
                files.addAll(handle.doBiz(task).getData());
                // A handler that does not match never stops the loop. Only a matching handler that
                // breaks cuts off the classes after it.
                if (handle.isBreak()) {
                    break;
                }
            }
        }
        return files;
    }
}

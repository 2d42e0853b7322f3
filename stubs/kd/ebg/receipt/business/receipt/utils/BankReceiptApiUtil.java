// Stand-in for the host service: fetches a receipt file of one account and date from the bank login's address.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public class BankReceiptApiUtil {
    private final String accNo;
    private final LocalDate transDate;

    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
        this.accNo = accNo;
        this.transDate = transDate;
    }

    public boolean downloadReceiptFile(String fileName, String destFolder) {
        String url = RequestContextUtils.getBankParameterValue("bankUrl") + "/receipt?accNo=" + encode(accNo)
                + "&date=" + LocalDateUtil.formatDate(transDate) + "&name=" + encode(fileName);
        try {
            HttpResponse<byte[]> rsp = HttpClient.newHttpClient()
                    .send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
            if (rsp.statusCode() != 200) {
                return false;
            }
            Files.write(Paths.get(destFolder, fileName), rsp.body());
            return true;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}

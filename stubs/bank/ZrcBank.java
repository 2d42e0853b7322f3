// Stand-in for the bank (张家港农商行): its HTTP front, which zips the receipts it holds into archives, and its SFTP server.
package bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Holds receipts as folder/ACCOUNT/yyyyMMdd/files. An archive request zips those of its Account_num and
 * QueryDate into folder/FilePath/ACCOUNT_yyyyMMdd.zip; GET /receipt?accNo=&date=&name= hands such an archive back.
 */
public class ZrcBank {
    private final Path folder;
    private final String userId;
    private final String password;
    private final Map<String, Path> archives = new ConcurrentHashMap<>();
    private final List<String> operations = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private SshServer sftp;

    public ZrcBank(Path folder, String userId, String password) {
        this.folder = folder;
        this.userId = userId;
        this.password = password;
    }

    public static void main(String[] args) throws Exception {
        ZrcBank bank = new ZrcBank(Paths.get(args[0]), args[3], args[4]);
        bank.start(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("bank: http " + bank.getHttpPort() + ", sftp " + bank.getSftpPort() + ", folder " + bank.folder.toAbsolutePath());
    }

    public void start(int httpPort, int sftpPort) throws IOException {
        Files.createDirectories(folder);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/eweb/", this::create);
        http.createContext("/receipt", this::receipt);
        http.start();
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        sftp.setPort(sftpPort);
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((user, pass, session) -> userId.equals(user) && password.equals(pass));
        sftp.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(folder.toAbsolutePath()));
        sftp.start();
    }

    public void stop() throws IOException {
        http.stop(0);
        sftp.stop(true);
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSftpPort() {
        return sftp.getPort();
    }

    public int getSftpSessions() {
        return sftp.getActiveSessions().size();
    }

    /** The operations it was asked for, each named alike in the URI and in opName. */
    public List<String> getOperations() {
        return operations;
    }

    private void create(HttpExchange exchange) throws IOException {
        Element result = new Element("opResult");
        try {
            Element opReq = new SAXBuilder().build(exchange.getRequestBody()).getRootElement().getChild("opReq");
            Element param = opReq.getChild("ReqParam");
            String accNo = param.getChildText("Account_num");
            String date = param.getChildText("QueryDate");
            String path = exchange.getRequestURI().getPath();
            String op = path.substring(path.indexOf('.') + 1, path.lastIndexOf('.'));
            if (!op.equals(opReq.getChildText("opName"))) {
                throw new IOException("接口名与opName不一致");
            }
            if (!userId.equals(param.getChildText("userID")) || !password.equals(query(exchange).get("userPassword"))) {
                throw new IOException("企业代码或密码错误");
            }
            Path held = folder.resolve(accNo).resolve(date);
            List<Path> receipts;
            try (Stream<Path> files = Files.isDirectory(held) ? Files.list(held) : Stream.empty()) {
                receipts = files.filter(Files::isRegularFile).sorted().toList();
            }
            if (receipts.isEmpty()) {
                throw new IOException("账号" + accNo + "在" + date + "没有回单");
            }
            String name = accNo + "_" + date + ".zip";
            Path archive = folder.resolve(param.getChildText("FilePath").replaceFirst("^/+", "")).resolve(name);
            Files.createDirectories(archive.getParent());
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(archive))) {
                for (Path receipt : receipts) {
                    zip.putNextEntry(new ZipEntry(receipt.getFileName().toString()));
                    Files.copy(receipt, zip);
                }
            }
            archives.put(accNo + "/" + date + "/" + name, archive);
            operations.add(op);
            result.addContent(new Element("retCode").setText("0"));
            result.addContent(new Element("Account_num").setText(accNo));
            result.addContent(new Element("QueryDate").setText(date));
            result.addContent(new Element("FilePath").setText(name));
        } catch (IOException | JDOMException | RuntimeException e) {
            result.removeContent();
            result.addContent(new Element("retCode").setText("1"));
            result.addContent(new Element("errMsg").setText(e.getMessage()));
        }
        Element root = new Element("ROOT").addContent(new Element("opRep").addContent(result));
        reply(exchange, 200, new XMLOutputter().outputString(root).getBytes(StandardCharsets.UTF_8));
    }

    private void receipt(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        Path archive = archives.get(query.get("accNo") + "/" + query.get("date") + "/" + query.get("name"));
        if (archive == null || !Files.exists(archive)) {
            reply(exchange, 404, new byte[0]);
        } else {
            reply(exchange, 200, Files.readAllBytes(archive));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

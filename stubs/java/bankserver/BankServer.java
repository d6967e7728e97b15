package bankserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The replacement of the bank's server, which cannot be had: a small working server that the app
 * reaches over its own transport, unchanged. SOAP 1.2 over HTTPS on this machine, port 443 (the
 * app's CallSoap) and 7443 (the currency widget's own call); the app's host names are pointed at
 * this machine by -Djdk.net.hosts.file=stubs/resources/bankserver/hosts, and its certificate
 * (server.p12) is trusted through -Djavax.net.ssl.trustStore=stubs/resources/bankserver/truststore.p12.
 * Any request path is accepted; the body's first element names the method, answered by its
 * handler in Methods.TABLE; the answer is always HTTP 200 with one Result element. Sessions go by
 * the cookie SID; the state is seeded from seed.json (Bank). Every SMS code it "sends" is printed
 * ("SMS to +992...: 1234") and kept for tests (lastSmsCode).
 *
 * The start command and the tests start it in-process: BankServer.start() (idempotent). The files
 * are read from the folder named by -Dbankserver.dir (default stubs/resources/bankserver).
 */
public final class BankServer {

    public static final int PORT = 443;
    public static final int RATES_PORT = 7443;
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    /**
     * JVM-wide record of the running server: Robolectric's sandbox loads its own copy of these
     * classes, so the one server and its SMS codes are found through a System property holding
     * java.* types only.
     */
    private static final String SHARED = "bankserver.shared";

    private final Bank bank;
    private final List<ServerSocket> sockets = new ArrayList<>();
    /** Open client connections, closed by stop() so that no kept-alive one reaches the old state. */
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bankserver");
        t.setDaemon(true);
        return t;
    });

    private BankServer(Bank bank) {
        this.bank = bank;
    }

    /** Starts the server unless it runs in this JVM already. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (shared().containsKey("stop")) return;
            try {
                Path dir = Paths.get(System.getProperty("bankserver.dir", "stubs/resources/bankserver"));
                BankServer s = new BankServer(new Bank(dir.resolve("seed.json")));
                SSLContext tls = tls(dir.resolve("server.p12"));
                // Bound where the hosts file points the app's host name (a loopback address of this machine)
                InetAddress at = InetAddress.getByName("mobile.examplebank.example");
                for (int port : new int[]{PORT, RATES_PORT}) {
                    ServerSocket ss = tls.getServerSocketFactory().createServerSocket();
                    ss.setReuseAddress(true); // a restart binds again at once
                    ss.bind(new java.net.InetSocketAddress(at, port), 50);
                    s.sockets.add(ss);
                    Thread t = new Thread(() -> s.accept(ss), "bankserver-" + port);
                    t.setDaemon(true);
                    t.start();
                }
                shared().put("stop", (Runnable) s::close);
                shared().put("sms", Collections.synchronizedMap(new HashMap<String, String>()));
                shared().put("sent", Collections.synchronizedList(new ArrayList<String>()));
            } catch (Exception e) {
                throw new IllegalStateException("bank server: " + e, e);
            }
        }
    }

    /** Stops the server that runs in this JVM, if any; its state goes with it. */
    public static void stop() {
        synchronized (System.getProperties()) {
            Runnable stop = (Runnable) shared().remove("stop");
            if (stop != null) stop.run();
        }
    }

    /** The last SMS code sent to this phone (any spelling: +992..., 992..., the local number) or login. */
    @SuppressWarnings("unchecked")
    public static String lastSmsCode(String phoneOrLogin) {
        Map<String, String> sms = (Map<String, String>) shared().get("sms");
        if (sms == null) return null;
        String code = sms.get(phoneOrLogin), digits = Bank.digits(phoneOrLogin);
        synchronized (sms) {
            for (Map.Entry<String, String> e : sms.entrySet())
                if (code == null && !digits.isEmpty() && e.getKey().endsWith(digits)) code = e.getValue();
        }
        return code;
    }

    /** Every SMS line printed so far, oldest first: "SMS to " + phone + ": " + the message's text. */
    @SuppressWarnings("unchecked")
    public static List<String> sentSms() {
        List<String> sent = (List<String>) shared().get("sent");
        return sent == null ? Collections.emptyList() : new ArrayList<>(sent);
    }

    @SuppressWarnings("unchecked")
    static void recordSms(String phone, String code, String text, String... names) {
        String line = "SMS to " + phone + ": " + text;
        System.out.println(line);
        ((List<String>) shared().get("sent")).add(line);
        Map<String, String> sms = (Map<String, String>) shared().get("sms");
        sms.put(Bank.digits(phone), code);
        for (String n : names) sms.put(n, code);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> shared() {
        return (Map<String, Object>) System.getProperties().computeIfAbsent(SHARED, k -> Collections.synchronizedMap(new HashMap<String, Object>()));
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Bank server on ports " + PORT + " and " + RATES_PORT);
        Thread.currentThread().join();
    }

    private static SSLContext tls(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        // The JDK's own TLS, also when another provider (Robolectric's Conscrypt) comes first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    private void close() {
        for (ServerSocket ss : sockets) {
            try {
                ss.close();
            } catch (IOException ignored) {
            }
        }
        for (Socket s : connections) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        pool.shutdownNow();
    }

    private void accept(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                // closed by stop(), or one failed handshake
            }
        }
    }

    /**
     * HTTP/1.1 by hand (SOAP by POST; GET the pages of CardBindForm), since the client takes the cookie only from a header spelled exactly
     * "Set-Cookie" (the JDK's HttpServer writes "Set-cookie"). Keeps the connection for the
     * next request until the client closes it.
     */
    private void serve(Socket socket) {
        connections.add(socket);
        try (Socket s = socket) {
            s.setSoTimeout(65_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine;
            while ((requestLine = line(in)) != null && !requestLine.isEmpty()) {
                Map<String, String> headers = new HashMap<>();
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                byte[] body = "chunked".equalsIgnoreCase(headers.get("transfer-encoding")) ? chunked(in)
                        : in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                String sid = cookie(headers.get("cookie"));
                String reply;
                String[] page = null; // a web page: status, Location, HTML (CardBindForm)
                Session session;
                synchronized (bank) {
                    session = bank.session(sid);
                    reply = requestLine.startsWith("POST") ? soap(session, body) : null;
                    if (requestLine.startsWith("GET ")) page = CardBindForm.get(bank, requestLine.split(" ")[1]);
                    if (requestLine.startsWith("GET ") && page == null) page = Identification.page(bank, requestLine.split(" ")[1]);
                    if (requestLine.startsWith("GET ") && page == null) page = PartnerPage.get(bank, requestLine.split(" ")[1]);
                    if (page != null) reply = page[2];
                }
                byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
                String head = (page != null ? "HTTP/1.1 " + page[0] + "\r\n" + (page[1] == null ? "" : "Location: " + page[1] + "\r\n")
                        + "Content-Type: text/html; charset=utf-8\r\n"
                        : (reply == null ? "HTTP/1.1 404 Not Found\r\n" : "HTTP/1.1 200 OK\r\n")
                        + "Content-Type: application/soap+xml; charset=utf-8\r\n")
                        + "Content-Length: " + bytes.length + "\r\n"
                        + "Set-Cookie: SID=" + session.id + "; path=/\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            connections.remove(socket);
        }
    }

    /** One SOAP call: parse, keep the dateToken of the header, run the method's handler, wrap. */
    private String soap(Session session, byte[] body) {
        String method = "Fault";
        String result;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            Element header = child(envelope, "Header"), request = child(header == null ? null : child(header, "MyHeader"), "Request");
            if (request != null && !request.getTextContent().isEmpty()) session.dateToken = request.getTextContent();
            Element call = child(child(envelope, "Body"), null);
            method = call.getLocalName();
            Methods.Handler h = Methods.TABLE.get(method);
            result = h == null ? Call.error(-2, bank.msg("unknown_method", method)) : h.handle(new Call(bank, session, call));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                result = Call.error(-2, String.valueOf(e));
            } catch (Exception never) {
                result = "{\"Code\":-2}";
            }
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP12 + "\"><soap:Body>"
                + "<" + method + "Response xmlns=\"MB/\"><" + method + "Result>" + escape(result) + "</" + method + "Result>"
                + "</" + method + "Response></soap:Body></soap:Envelope>";
    }

    /** The first child element with this local name (any name when null). */
    private static Element child(Element parent, String localName) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        return null;
    }

    /** Only &, < and >: the widget cuts the Result's text out by hand and unescapes nothing else. */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith("SID=")) return part.substring(4);
        }
        return null;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] chunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) b.write(in.readNBytes(n));
        line(in);
        return b.toByteArray();
    }
}

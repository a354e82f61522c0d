package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the app's own game servers, which can't be had here (stubs/server). Not the real
 * backend: it answers every request from data files, whatever the host. The placeholder hosts the
 * code names are sent to this machine by the JVM hosts file stubs/server/hosts
 * (-Djdk.net.hosts.file); this server listens on 127.0.0.1 ports 80 (http) and 443 (https). Its TLS
 * key is made at the first start with keytool into -Dstub.server.keystore (remade when the hosts
 * file is newer), a certificate for every name in the hosts file and *.example; the JVM trusts it
 * through -Djavax.net.ssl.trustStore (same file, password "stubserver"). The tests' runner
 * (src/test/java/com/ixtalor/hw/AppTest.java) starts it before the app.
 *
 * Data folder: -Dstub.server.data (default stubs/server/data). A request for
 * http(s)://any.host/app.php/v3.login/userLogin is answered by
 *   data/app.php/v3.login/userLogin.json   the reply itself, e.g. {"code":1,"msg":"..","data":{..}};
 *   data/app.php/v3.login/userLogin@KEY=VALUE.json   (several pairs joined by '&') is taken first
 *                                          when the request's params hold those values;
 *   the path "/" is data/index.json; a trailing '/' is dropped.
 * A path with no file gets {"code":0,"msg":"stub server: no data for PATH","data":""} (logged).
 * Reply encoding follows the request: a body that is Base64 of a JSON object (http.HttpCom:
 * params + version_code, time_stamp, md5_sign) gets the reply Base64-encoded; a plain JSON, form
 * or empty body gets plain JSON. A GET whose last path segment has an extension (not .php/.json) is
 * a file download (images, APKs): data/PATH as bytes; a missing one gets data/placeholder.png (any
 * image) or data/placeholder.EXT, else 404. A PUT (OSS upload) is only recorded, answered 200 + ETag.
 *
 * For tests: reply(path, json) sets an answer in memory, overlay(dir) names a folder looked up
 * before the data folder (same layout), reset() drops both and the log; requests() / last(path)
 * give what the app sent (method, https or not, host, path, decoded params, raw body).
 */
public final class StubServer {
    public static final String PASSWORD = "stubserver";

    /** One request as the server got it; params hold the query, the form or the decoded JSON body. */
    public static final class Request {
        public final String method, host, path;
        public final boolean https;
        public final Map<String, String> params;
        public final byte[] body;

        Request(String method, boolean https, String host, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.https = https;
            this.host = host;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + (https ? " https://" : " http://") + host + "/" + path + " " + params;
        }
    }

    private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<Request>());
    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    private static volatile File overlay;
    private static boolean started;

    private StubServer() {
    }

    /** Starts both listeners once per class loader; a port already bound (another copy) is left to it. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            InetAddress lo = InetAddress.getLoopbackAddress();
            SSLContext tls = tls();
            // sets up the JDK's TLS classes now, before Robolectric puts Conscrypt first among the
            // security providers (with Conscrypt first, the server's first TLS handshake fails)
            tls.createSSLEngine();
            HttpServer http = bind(HttpServer.class, lo, 80);
            HttpsServer https = (HttpsServer) bind(HttpsServer.class, lo, 443);
            if (https != null) {
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
            }
            for (HttpServer s : Arrays.asList(http, https)) {
                if (s != null) {
                    s.createContext("/", StubServer::handle);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    s.start();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static HttpServer bind(Class<?> type, InetAddress lo, int port) throws IOException {
        try {
            InetSocketAddress a = new InetSocketAddress(lo, port);
            return type == HttpsServer.class ? HttpsServer.create(a, 50) : HttpServer.create(a, 50);
        } catch (BindException e) {
            System.err.println("stub server: port " + port + " already bound, left to the running copy");
            return null;
        }
    }

    /** Answers {@code path} (e.g. "app.php/v3.user/getChatLink") with {@code json} until reset(). */
    public static void reply(String path, String json) {
        REPLIES.put(path, json);
    }

    /** A folder of data files looked up before the data folder; null for none. */
    public static void overlay(File dir) {
        overlay = dir;
    }

    public static void reset() {
        REPLIES.clear();
        overlay = null;
        REQUESTS.clear();
    }

    public static List<Request> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    /** The latest request whose path ends with {@code path}, or null. */
    public static Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String json = null;
            boolean base64 = false;
            if (text.matches("[A-Za-z0-9+/=\\s]+")) {
                try {
                    String decoded = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8).trim();
                    if (decoded.startsWith("{")) {
                        json = decoded;
                        base64 = true;
                    }
                } catch (IllegalArgumentException notBase64) {
                    // a form body such as "a=1" can look like Base64
                }
            }
            if (json == null && text.startsWith("{")) {
                json = text;
            }
            if (json != null) {
                JSONObject o = new JSONObject(json);
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String k = it.next();
                    params.put(k, String.valueOf(o.opt(k)));
                }
            } else if (!"PUT".equals(method)) {
                form(text, params);
            }
            REQUESTS.add(new Request(method, ex instanceof HttpsExchange, ex.getRequestHeaders().getFirst("Host"), path, params, body));

            if ("PUT".equals(method)) {
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
                send(ex, 200, new byte[0], "text/plain");
                return;
            }
            String last = path.substring(path.lastIndexOf('/') + 1);
            if ("GET".equals(method) && last.matches(".+\\.\\w+") && !last.matches(".+\\.(php|json)")) {
                File f = find(path);
                String type = URLConnection.guessContentTypeFromName(last);
                if (f == null) {
                    boolean image = type != null && type.startsWith("image/");
                    f = find("placeholder" + (image ? ".png" : last.substring(last.lastIndexOf('.'))));
                    type = image ? "image/png" : type;
                }
                if (f == null) {
                    System.err.println("stub server: no file for " + path);
                    send(ex, 404, new byte[0], "text/plain");
                } else {
                    send(ex, 200, Files.readAllBytes(f.toPath()), type != null ? type : "application/octet-stream");
                }
                return;
            }
            String reply = reply(path.isEmpty() ? "index" : path, params);
            byte[] out = reply.trim().getBytes(StandardCharsets.UTF_8);
            send(ex, 200, base64 ? Base64.getEncoder().encode(out) : out,
                    base64 ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    private static String reply(String name, Map<String, String> params) throws IOException {
        String mem = REPLIES.get(name);
        if (mem != null) {
            return mem;
        }
        for (File dir : Arrays.asList(overlay, data())) {
            if (dir == null) {
                continue;
            }
            File plain = new File(dir, name + ".json");
            File[] variants = plain.getParentFile().listFiles((d, n) -> n.startsWith(plain.getName().replace(".json", "@")) && n.endsWith(".json"));
            if (variants != null) {
                Arrays.sort(variants);
                for (File v : variants) {
                    String cond = v.getName().substring(v.getName().indexOf('@') + 1, v.getName().length() - 5);
                    boolean match = true;
                    for (String pair : cond.split("&")) {
                        String[] kv = pair.split("=", 2);
                        match &= kv.length == 2 && kv[1].equals(params.get(kv[0]));
                    }
                    if (match) {
                        return new String(Files.readAllBytes(v.toPath()), StandardCharsets.UTF_8);
                    }
                }
            }
            if (plain.isFile()) {
                return new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8);
            }
        }
        System.err.println("stub server: no data for " + name);
        return "{\"code\":0,\"msg\":" + JSONObject.quote("stub server: no data for " + name) + ",\"data\":\"\"}";
    }

    private static File data() {
        return new File(System.getProperty("stub.server.data", "stubs/server/data"));
    }

    private static File find(String name) {
        for (File dir : Arrays.asList(overlay, data())) {
            if (dir != null && new File(dir, name).isFile()) {
                return new File(dir, name);
            }
        }
        return null;
    }

    private static void form(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The TLS context of the https listener; makes the key store with keytool when missing or stale. */
    private static SSLContext tls() throws Exception {
        String path = System.getProperty("stub.server.keystore");
        File ks = new File(path != null ? path : System.getProperty("java.io.tmpdir") + "/stub-server.jks");
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", ks.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        }
        File hosts = new File(System.getProperty("jdk.net.hosts.file", "stubs/server/hosts"));
        if (!ks.isFile() || ks.lastModified() < hosts.lastModified()) {
            StringBuilder san = new StringBuilder("dns:localhost,dns:*.example");
            if (hosts.isFile()) {
                for (String line : Files.readAllLines(hosts.toPath())) {
                    String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
                    for (int i = 1; i < words.length; i++) {
                        san.append(",dns:").append(words[i]);
                    }
                }
            }
            ks.delete();
            ks.getAbsoluteFile().getParentFile().mkdirs();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "stub",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub-server",
                    "-ext", "SAN=" + san).redirectErrorStream(true).start();
            String log = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + log);
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks.toPath())) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}

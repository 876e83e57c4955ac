package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the game's CPS report server (cps.game.example) and update server (game.example),
 * which can't be had here: one HTTPS server on loopback port 443 for both names. Its key is the
 * self-signed one in the key store the JVM is told to trust (javax.net.ssl.trustStore), and the
 * hosts file beside this folder points both names at 127.0.0.1.
 */
public class StubServer {
    // The same keys as CpsHelper's TG_KEY and UpdateHelper's AES key.
    private static final String TG_KEY = "YOUR_TG_KEY";
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String APK_PATH = "/download/game.apk";

    private final HttpsServer server;
    private final String latestVersion;
    private final byte[] apk;
    /** Each request's query parameters by path: the CPS reports with a good sign, and the update requests. */
    public final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();

    public StubServer(String latestVersion, byte[] apk) throws IOException, GeneralSecurityException {
        this.latestVersion = latestVersion;
        this.apk = apk;
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (String path : new String[]{"/Device/install", "/Device/login_log", "/device/adclick",
                "/device/addownclick", "/device/adclicksuccess"}) {
            server.createContext(path, this::report);
        }
        server.createContext("/Gameapi/getApkConfig", this::apkConfig);
        server.createContext(APK_PATH, exchange -> {
            record(exchange, query(exchange));
            reply(exchange, apk);
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void record(HttpExchange exchange, Map<String, String> params) {
        received.computeIfAbsent(exchange.getRequestURI().getPath(), path -> new CopyOnWriteArrayList<>()).add(params);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return params;
    }

    /**
     * Accepts a report whose sign is the MD5 of the other parameters sorted by name as
     * "name=value" joined by "&", followed by the key.
     */
    private void report(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        String sign = params.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        String expected;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.append(TG_KEY).toString().getBytes(StandardCharsets.UTF_8));
            expected = String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        boolean good = expected.equals(sign);
        if (good) {
            record(exchange, params);
        }
        String answer = good ? "{\"code\":1,\"msg\":\"ok\"" : "{\"code\":-1,\"msg\":\"bad sign\"";
        reply(exchange, (answer + ",\"data\":\"\"}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Offers the apk ("sfgx":"xyx") when the asked version is older than the latest.
     */
    private void apkConfig(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        record(exchange, params);
        boolean older = compare(params.get("version"), latestVersion) < 0;
        String data = String.format("{\"sfgx\":\"%s\",\"msg\":\"%s\",\"size\":\"%d\",\"xzdz\":\"%s\",\"version\":\"%s\"}",
                older ? "xyx" : "no", older ? "new version" : "up to date", apk.length,
                older ? "https://game.example" + APK_PATH : "", latestVersion);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
            reply(exchange, ("{\"data\":\"" + encrypted + "\"}").getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Compares dotted version numbers part by part; a missing part counts as 0.
     */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the app's backend (the real server cannot be had here): an HTTPS server on
 * 127.0.0.1:443 for every host name the app calls (the test JVM maps them to 127.0.0.1 through
 * stubs/hosts), answering from a store seeded from stubs/backend/data.tsv. Tests and the start
 * command use the static methods below; main() runs it by hand.
 */
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in's API. The key store is the file the JVM trusts: its path and password come from
 * {@code javax.net.ssl.trustStore} and {@code javax.net.ssl.trustStorePassword} (the build's
 * target/backend.p12). The data file is {@code backend.data}, by default
 * {@value #DEFAULT_DATA} relative to the working directory.
 */
public final class Backend {
    public static final String DEFAULT_DATA = "stubs/backend/data.tsv";
    /** The address the app's host names resolve to: the first line of the JVM's hosts file. */
    public static final String HOST = hostsAddress();
    public static final int PORT = 443;

    private static Store store;
    private static HttpsServer server;
    private static ExecutorService threads;

    private Backend() {
    }

    /** The store, read from the data file on first use and kept for the JVM's life. */
    public static synchronized Store store() {
        if (store == null) {
            Path file = Paths.get(System.getProperty("backend.data", DEFAULT_DATA));
            try {
                store = Store.load(file);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: cannot read " + file.toAbsolutePath(), e);
            }
        }
        return store;
    }

    /** Starts serving, once per JVM; a second call while it runs does nothing. */
    public static synchronized void start() {
        if (server != null) return;
        Store data = store();
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), PORT), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", new Api(data));
            threads = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            https.setExecutor(threads);
            https.start();
            server = https;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("backend stand-in: cannot serve on " + HOST + ":" + PORT, e);
        }
    }

    /** Stops serving (the app then sees no backend); {@link #start()} brings it back, same store. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        threads.shutdownNow();
        server = null;
        threads = null;
    }

    public static synchronized boolean running() {
        return server != null;
    }

    private static String hostsAddress() {
        String file = System.getProperty("jdk.net.hosts.file");
        try {
            if (file != null) return Files.readAllLines(Paths.get(file)).get(0).trim().split("\\s+")[0];
        } catch (IOException | IndexOutOfBoundsException e) {
            throw new IllegalStateException("backend stand-in: cannot read the hosts file " + file, e);
        }
        return "127.0.0.1";
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        String path = System.getProperty("javax.net.ssl.trustStore");
        String password = System.getProperty("javax.net.ssl.trustStorePassword");
        if (path == null || password == null) {
            throw new IllegalStateException("backend stand-in: set -Djavax.net.ssl.trustStore and"
                    + " -Djavax.net.ssl.trustStorePassword (the build's target/backend.p12)");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(path))) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Runs the stand-in until the process is stopped. */
    public static void main(String[] args) {
        start();
        System.out.println("backend stand-in: https://" + HOST + ":" + PORT + ", data "
                + Paths.get(System.getProperty("backend.data", DEFAULT_DATA)).toAbsolutePath());
    }
}

// Replacement servers for the hosts that the app calls, started once per JVM. They listen on
// <stubs.address, default 127.0.0.1>:80 (http) and :443 (https, with the key that build/LocalNetwork.java
// makes) and route each request by its Host header to the Service that answers for that host.
// Load this class through the system class loader only (see Servers): each Robolectric sandbox has
// its own class loader, and a copy loaded there would try to bind the ports again.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServers {
    private static final Map<String, Service> BY_HOST = new LinkedHashMap<>();
    private static final List<Service> SERVICES = new ArrayList<>();
    private static boolean started;

    private LocalServers() {
    }

    /** Registers a service for hosts; a host may carry a path prefix ("host/prefix/") to share the host. */
    private static void register(Service service, String... hosts) {
        SERVICES.add(service);
        for (String host : hosts) BY_HOST.put(host, service);
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        register(new PushConsole(), "push-service.example", "staging.push-service.example", "service.example",
                "service-staging.example", "push.appmaker.example");
        register(new AdServer(), "adserver.example", "adserver-staging.example");
        register(new TicketingApi(), "api-demo.example", "tickets-demo.example");
        register(new StickerService(), "api.sticker-service.example");
        register(new PagesService(), "social.sportsfeed.example/webapi/pages/");
        register(new SocialFeed(), "social.sportsfeed.example");
        register(new OnboardingCms(), "cms.content-service.example");
        register(new CreatorConsole(), "creator.appmaker.example");
        register(new Superboletos(), "sandbox.superboletos.com");
        register(new ClubDataApi(), "app-api.example", "esports-api.example");
        register(new SignInService(), "production-users.appvendor.example");
        register(new Cdn(), "cdn.example");
        reset();
        String address = System.getProperty("stubs.address", "127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 50);
        http.createContext("/", LocalServers::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", LocalServers::dispatch);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        started = true;
    }

    /** Empties every service and seeds it again from its data file. */
    public static synchronized void reset() throws Exception {
        for (Service service : SERVICES) service.reset();
    }

    /** Lets the payment stand-ins (Superboletos) approve payments, or decline them again (the default). */
    public static void approvePayments(boolean approve) {
        Superboletos.paymentsApproved = approve;
    }

    /** Adds the items of a JSON array (or one JSON object) to a collection of the service of a host. */
    public static void seed(String host, String collection, String json) {
        service(host).store.seed(collection, json);
    }

    /** The items of a collection of the service of a host, as a JSON array. */
    public static String items(String host, String collection) {
        return service(host).store.json(collection);
    }

    /** What the app sent to a host: method, path, query, body and headers of each request, oldest first. */
    public static List<Map<String, String>> received(String host) {
        synchronized (service(host).received) {
            return new ArrayList<>(service(host).received);
        }
    }

    private static Service service(String host) {
        Service service = BY_HOST.get(host);
        if (service == null) throw new IllegalArgumentException("No replacement server for " + host);
        return service;
    }

    private static void dispatch(HttpExchange exchange) {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            Service service = route(host, exchange.getRequestURI().getRawPath());
            Response response = service == null ? Response.text(404, "Unknown host " + host)
                    : service.serve(new Request(exchange));
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            if (response.body.length > 0) exchange.getResponseBody().write(response.body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** The service of a host, or of a host and path prefix ("host/prefix/") where one is registered. */
    private static Service route(String host, String path) {
        String best = null;
        for (String key : BY_HOST.keySet()) {
            if ((key.equals(host) || (host + path).startsWith(key + (key.contains("/") ? "" : "/")))
                    && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : BY_HOST.get(best);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("stubs.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/net/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}

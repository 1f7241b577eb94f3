// Build step (generate-test-resources), run with the JDK's single-file launcher:
//   java build/LocalNetwork.java <net dir> <password> <loopback address of the servers>
// Points the host names that the code calls at this machine (a hosts file for -Djdk.net.hosts.file) and
// makes a self-signed server key for them, with a truststore that holds its certificate, so that the
// replacement servers of stubs/ answer http and https on 127.0.0.1.
import java.net.InetAddress;
import java.nio.file.*;
import java.util.*;

public class LocalNetwork {
    static final String[] HOSTS = {"localhost", "adserver.example", "adserver-staging.example", "push-service.example",
            "staging.push-service.example", "service.example", "service-staging.example", "api-demo.example",
            "sandbox.superboletos.com", "app-api.example", "esports-api.example", "cms.content-service.example",
            "api.sticker-service.example", "social.sportsfeed.example", "production-users.appvendor.example",
            "creator.appmaker.example", "push.appmaker.example", "tickets-demo.example", "club-demo.tickets.example",
            "cdn.example"};

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[0]);
        String password = args[1], address = args[2];
        Files.createDirectories(dir);
        List<String> hosts = new ArrayList<>(Arrays.asList(HOSTS));
        hosts.add(InetAddress.getLocalHost().getHostName());
        StringBuilder file = new StringBuilder();
        for (String h : hosts) file.append(address).append(' ').append(h).append('\n');
        Files.writeString(dir.resolve("hosts"), file.toString());
        if (Files.exists(dir.resolve("truststore.p12"))) return;
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,ip:127.0.0.2");
        for (String h : hosts) san.append(",dns:").append(h);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", san.toString(), "-keystore", dir.resolve("server.p12").toString(),
                "-storetype", "PKCS12", "-storepass", password, "-keypass", password);
        run(keytool, "-exportcert", "-alias", "server", "-keystore", dir.resolve("server.p12").toString(),
                "-storepass", password, "-file", dir.resolve("server.cer").toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "server", "-file", dir.resolve("server.cer").toString(),
                "-keystore", dir.resolve("truststore.p12").toString(), "-storetype", "PKCS12", "-storepass", password);
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd));
    }
}

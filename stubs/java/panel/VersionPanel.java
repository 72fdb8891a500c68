// Stand-in for the mod site's version panel (https://panel.modsite.example/build/), which no run
// here can reach: a local HTTP server that answers quanoroEvent.getResponse's POST.
package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes a POSTed {"app_url": "..."} and answers the version on file for that app_url, else
 * NotFound. The versions on file are app_url = version pairs, as in stubs/panel.properties.
 */
public class VersionPanel {
    private static final Pattern APP_URL = Pattern.compile("\"app_url\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;

    public VersionPanel(Properties versions) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/build/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher matcher = APP_URL.matcher(body);
            String version = matcher.find() ? versions.getProperty(matcher.group(1), "NotFound") : "NotFound";
            byte[] answer = version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The address to set as quanoroEvent.panel_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/build/";
    }

    public void stop() {
        server.stop(0);
    }
}

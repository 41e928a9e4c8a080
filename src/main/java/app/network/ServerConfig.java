package app.network;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one host setting. Unset (the default), every URL keeps the host the code names. With the
 * Java system property {@code mkiddo.server} set to a base such as http://127.0.0.1:8089, a URL on
 * one of the code's own hosts (all under the reserved ".example" domain: API, CDN, story, push
 * tracker, payment return, ...) keeps its path and query and goes to that base instead; so does the
 * store's details page that the update checks read (storePage).
 */
public class ServerConfig {
    public static final String PROPERTY = "mkiddo.server";
    private static final Pattern HOST_URL = Pattern.compile("^https?://([^/?#]+)(.*)$", Pattern.DOTALL);

    public static String getServer() {
        String server = System.getProperty(PROPERTY);
        return server == null || server.trim().isEmpty() ? null : server.trim().replaceAll("/+$", "");
    }

    public static String url(String url) {
        String server = getServer();
        if (server == null || url == null) {
            return url;
        }
        Matcher m = HOST_URL.matcher(url);
        if (!m.matches()) {
            return url;
        }
        String host = m.group(1).replaceAll(":\\d+$", "").toLowerCase();
        if (!host.equals("example") && !host.endsWith(".example")) {
            return url;
        }
        String rest = m.group(2);
        return server + (rest.isEmpty() ? "/" : rest);
    }

    /** The store's details page that the update checks read: on the setting's server when set, else as given. */
    public static String storePage(String url) {
        String server = getServer();
        return server == null ? url : url.replaceFirst("^https?://play\\.google\\.com", server);
    }

    /** Host of the connectivity check: the setting's host when set, else the given one. */
    public static String checkHost(String host) {
        String server = getServer();
        return server == null ? host : URI.create(server).getHost();
    }

    /** Port of the connectivity check: the setting's port when set, else the given one. */
    public static int checkPort(int port) {
        String server = getServer();
        if (server == null) {
            return port;
        }
        URI uri = URI.create(server);
        return uri.getPort() != -1 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
    }
}

/*
 * Stand-in for the sports-data server at http://www.sports-data.example/ that MainActivity's
 * update_*, download_* and parse_sever methods call (the hosts file stubs/hosts points that name
 * at this machine). It answers every *.php address with the JSON array of the data file of the
 * same name in stubs/server/data (a per-match address, named with "_match", gives the rows of its
 * whole list whose stage and num equal the query's), and every other address with the PNG of the
 * same file name in stubs/server/logos. The system property sportsdata.dir may name another data
 * folder.
 */
package sportsdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportsDataServer {
    static final File LOGOS = new File("stubs/server/logos");

    /** Starts the server on port 80, once in a JVM: a later call finds the port taken by it. */
    public static void start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(80), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        server.createContext("/", SportsDataServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        try {
            if (name.endsWith(".php")) {
                String list = name.replace("_match", "").replace(".php", ".json");
                body = rows(list, exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            } else {
                body = Files.readAllBytes(new File(LOGOS, name).toPath());
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException | JSONException missing) {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    /** The text of a data file, or with a stage and num query only the rows of that match. */
    static String rows(String list, String query) throws IOException, JSONException {
        File data = new File(System.getProperty("sportsdata.dir", "stubs/server/data"));
        String text = new String(Files.readAllBytes(new File(data, list).toPath()), StandardCharsets.UTF_8);
        if (query == null) {
            return text;
        }
        Map<String, String> match = new HashMap<String, String>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            match.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        JSONArray all = new JSONArray(text);
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.getString("stage").equals(match.get("stage"))
                    && String.valueOf(row.getInt("num")).equals(match.get("num"))) {
                found.put(row);
            }
        }
        return found.toString();
    }
}

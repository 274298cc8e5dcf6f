// Stand-in for the chat plug-in's chat server (the API behind ...global.Api): in-memory HTTP on 127.0.0.1.
package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Users by member id, each with seed.json's chats (newest first). */
public class ChatServer {
    static final int PAGE_SIZE = 4;
    private static String url;
    private static JSONObject seed;
    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<String, List<JSONObject>> chats = new HashMap<>();

    /** Starts once on a free port; sets "channel.api.url" to its URL. */
    public static synchronized String start() throws Exception {
        if (url == null) {
            seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/chatserver/seed.json")), StandardCharsets.UTF_8));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ChatServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("channel.api.url", url);
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }
        JSONObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), query, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JSONObject answer(String path, Map<String, String> query, String body) throws Exception {
        List<JSONObject> userChats = chats.get(query.get("user"));
        switch (path) {
            case "/boot":
                return boot(new JSONObject(body));
            case "/lounge":
                return page(userChats, Long.MAX_VALUE).put("channel", seed.get("channel")).put("supportBot", seed.get("supportBot"))
                    .put("mediaTypes", seed.get("mediaTypes"));
            case "/user-chats":
                return page(userChats, Long.parseLong(query.get("since")));
            case "/leave":
                return userChats.removeIf(chat -> chat.optString("id").equals(query.get("chat"))) ? new JSONObject() : null;
            case "/read-all":
                for (JSONObject chat : userChats) {
                    chat.put("unread", 0);
                }
                return new JSONObject();
            default:
                return null;
        }
    }

    /** A new user when anonymous; keeps the settings sent. */
    private static JSONObject boot(JSONObject settings) throws JSONException {
        String memberId = settings.optString("memberId", null);
        JSONObject user = users.get(memberId);
        if (user == null) {
            String id = "u" + (chats.size() + 1);
            user = new JSONObject().put("id", id);
            users.put(memberId == null ? id : memberId, user);
            List<JSONObject> list = new ArrayList<>();
            JSONArray seeded = seed.getJSONArray("chats");
            for (int i = 0; i < seeded.length(); i++) {
                list.add(new JSONObject(seeded.getJSONObject(i).toString()).put("id", id + "-c" + (i + 1)));
            }
            chats.put(id, list);
        }
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            user.put(key, settings.get(key));
        }
        return new JSONObject().put("user", user).put("channel", seed.get("channel"));
    }

    private static JSONObject page(List<JSONObject> userChats, long since) throws JSONException {
        JSONArray page = new JSONArray();
        String next = null;
        for (JSONObject chat : userChats) {
            if (chat.getLong("updatedAt") < since) {
                if (page.length() == PAGE_SIZE) {
                    next = String.valueOf(page.getJSONObject(PAGE_SIZE - 1).getLong("updatedAt"));
                    break;
                }
                page.put(chat);
            }
        }
        return new JSONObject().put("userChats", page).put("next", next);
    }
}

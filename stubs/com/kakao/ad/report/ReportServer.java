// Stand-in for the ad SDK's crash-report service (put.crash-reports.example): records the forms posted to it.
package com.kakao.ad.report;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ReportServer {
    /** The setting CrashReporter reads its report URL from. */
    public static final String URL_PROPERTY = "kakao.ad.report.url";

    /** One posted form: its fields and its REFERER header. */
    public static final class Post {
        public final Map<String, String> fields = new HashMap<>();
        public String referer;
    }

    public final BlockingQueue<Post> posts = new LinkedBlockingQueue<>();
    private final HttpServer server;

    private ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Post post = new Post();
            post.referer = exchange.getRequestHeaders().getFirst("REFERER");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    post.fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            posts.add(post);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and points CrashReporter's setting at it. */
    public static ReportServer start(int port) throws IOException {
        ReportServer s = new ReportServer(port);
        System.setProperty(URL_PROPERTY, s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/put/REPORT_API_KEY";
    }

    public void stop() {
        server.stop(0);
    }
}

/*
 * Stand-in for the game's report server, which is not rebuilt here: a small HTTP server on
 * 127.0.0.1 that answers the three paths of BaseService from each request's fields and keeps every
 * request, in order, with its answer, for a run to read.
 *   /report/rule     ret 1; data.report 1 (0 after setReport(false)); data.is_report_reg 1 when the
 *                    user_name never came with type 1 before, else 0; data.ext.money from the
 *                    request's ext.
 *   /report/success  ret 1 when sign is the MD5 of the sign key followed by time, else 0.
 *   /sdk/errorlog    ret 1.
 */
package com.zennolio.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ReportServer {
    /** One request as it arrived, its path and form fields, and the JSON it was answered. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;
        public final String answer;

        Request(String path, Map<String, String> fields, String answer) {
            this.path = path;
            this.fields = fields;
            this.answer = answer;
        }

        @Override
        public String toString() {
            return path + " " + fields + " -> " + answer;
        }
    }

    private final String signKey;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private volatile boolean report = true;

    public ReportServer(String signKey) throws IOException {
        this.signKey = signKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        synchronized (this) {
            switch (path) {
                case "/report/rule":
                    answer.addProperty("ret", 1);
                    answer.add("data", rule(fields));
                    break;
                case "/report/success":
                    answer.addProperty("ret", md5(signKey + fields.get("time")).equals(fields.get("sign")) ? 1 : 0);
                    break;
                case "/sdk/errorlog":
                    answer.addProperty("ret", 1);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            requests.add(new Request(path, fields, answer.toString()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject rule(Map<String, String> fields) {
        String userName = fields.get("user_name");
        boolean registered = requests.stream().anyMatch(r -> "1".equals(r.fields.get("type"))
                && Objects.equals(userName, r.fields.get("user_name")));
        JsonObject data = new JsonObject();
        data.addProperty("report", report ? 1 : 0);
        data.addProperty("is_report_reg", registered ? 0 : 1);
        JsonObject ext = new JsonObject();
        try {
            JsonObject requestExt = JsonParser.parseString(fields.get("ext")).getAsJsonObject();
            if (requestExt.has("money")) {
                ext.addProperty("money", requestExt.get("money").getAsString());
            }
        } catch (RuntimeException notAnObject) {
            // register, login and role requests carry no money
        }
        data.add("ext", ext);
        return data;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

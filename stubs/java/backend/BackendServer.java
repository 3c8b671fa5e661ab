/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on
 * 127.0.0.1 (JDK httpserver + Gson) that answers the APIService endpoints under /v1/ with real
 * logic over in-memory tables. The tables are seeded from the JSON files in
 * stubs/resources/backend/seed/ (one object of tables per file). Each area of the app registers
 * its endpoints from its own class (AccountApi ...). SMS codes that a real server would text are
 * kept in the table "smsCodes" and printed.
 *
 * Alone: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer (port 8080)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** An endpoint: returns a String (sent as text), any other object (sent as JSON) or null. */
    public interface Route {
        Object handle(Req req);
    }

    /** Ends a request with this status and {"message": ...}. */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public class Req {
        public final String method;
        public final Map<String, String> path = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        public final String token;
        public final byte[] raw;

        Req(String method, String query, byte[] raw, String token) {
            this.method = method;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.token = token;
            if (query != null) {
                for (String pair : query.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        this.query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                    }
                }
            }
        }

        /** The request body as a JSON object. */
        public Map<String, Object> json() {
            Map<String, Object> map = GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }

        /** The request body as a JSON array of objects. */
        public List<Map<String, Object>> jsonList() {
            return GSON.fromJson(body, new TypeToken<List<Map<String, Object>>>() { }.getType());
        }

        public String query(String name, String otherwise) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }

        /** The signed-in user that the token names; refuses the request without one. */
        public Map<String, Object> user() {
            Map<String, Object> user = token == null ? null : find("users", "token", token);
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }
    }

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        seed();
        AccountApi.register(this);
        OrderApi.register(this);
        DoctorApi.register(this);
        WalletApi.register(this);
        ShopApi.register(this);
        CareApi.register(this);
        MessageApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        // each user's QR code is served at this server's address, known once it listens
        for (Map<String, Object> user : table("users")) {
            AccountApi.qrcode(this, user);
        }
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; {name} in the path matches one path segment. Fixed paths match first. */
    public void route(String method, String path, Route route) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        int at = 0;
        while (at < routes.size() && ((List<?>) routes.get(at)[2]).size() <= names.size()) {
            at++;
        }
        routes.add(at, new Object[]{method, Pattern.compile("/v1/" + regex + "/?"), names, route});
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals the value (compared as text). */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equals(text(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A JSON value as text; whole numbers without ".0". */
    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.floor((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    /** A copy of the row with only the given fields. */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : fields) {
            out.put(field, row.get(field));
        }
        return out;
    }

    private void seed() throws IOException {
        URL dir = BackendServer.class.getClassLoader().getResource("backend/seed");
        File[] files = new File(URLDecoder.decode(dir.getPath(), "UTF-8")).listFiles();
        Arrays.sort(files);
        for (File file : files) {
            try (InputStream in = file.toURI().toURL().openStream()) {
                Map<String, List<Map<String, Object>>> data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
                    table(e.getKey()).addAll(e.getValue());
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            result = dispatch(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    buf.toByteArray(), ex.getRequestHeaders().getFirst("token"));
        } catch (ApiError e) {
            status = e.status;
            result = Map.of("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = Map.of("message", String.valueOf(e));
        }
        byte[] out;
        if (result instanceof byte[]) {
            out = (byte[]) result;
        } else {
            out = (result == null ? "" : result instanceof String ? (String) result : GSON.toJson(result))
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", result instanceof String || result == null
                    ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized Object dispatch(String method, String rawPath, String query, byte[] body, String token) {
        String path = decode(rawPath);
        for (Object[] r : routes) {
            Matcher m = ((Pattern) r[1]).matcher(path);
            if (r[0].equals(method) && m.matches()) {
                Req req = new Req(method, query, body, token);
                List<String> names = (List<String>) r[2];
                for (int i = 0; i < names.size(); i++) {
                    req.path.put(names.get(i), m.group(i + 1));
                }
                return ((Route) r[3]).handle(req);
            }
        }
        throw new ApiError(404, "没有这个接口：" + method + " " + path);
    }
}

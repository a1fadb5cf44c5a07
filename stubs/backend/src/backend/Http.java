// Stand-in for the app's backend, which can't be had: request, response, error and routing helpers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    private Http() {
    }

    /** A handler answers with a JsonElement (200), null (204) or a {@link Res}; it fails with {@link Fail}. */
    interface H {
        Object handle(Req r) throws Exception;
    }

    /** One incoming call, with the path variables of the route that matched it. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String base;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        final Store store;
        /** The signed-in user's id, or null for an anonymous token. */
        Integer userId;
        private JsonObject json;

        Req(HttpExchange ex, String base, byte[] body, Store store) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.base = base;
            this.body = body;
            this.store = store;
            parsePairs(ex.getRequestURI().getRawQuery(), query);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String var(String name) {
            return vars.get(name);
        }

        int ivar(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw Fail.notFound("No such id: " + vars.get(name));
            }
        }

        List<String> qs(String name) {
            for (Map.Entry<String, List<String>> e : query.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return List.of();
        }

        String q(String name) {
            List<String> v = qs(name);
            return v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int def) {
            String v = q(name);
            return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
        }

        /** The body as a JSON object; an empty body reads as an empty object. */
        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                JsonElement e = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
                if (!e.isJsonObject()) throw Fail.bad("InvalidRequest", "A JSON object is expected");
                json = e.getAsJsonObject();
            }
            return json;
        }

        Map<String, List<String>> form() {
            Map<String, List<String>> m = new LinkedHashMap<>();
            parsePairs(new String(body, StandardCharsets.UTF_8), m);
            return m;
        }

        /** The base URL this call came in on, e.g. http://127.0.0.1:8080 (no slash at the end). */
        String host() {
            String h = header("Host");
            return "http://" + (h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        /** The signed-in user; 401 when the token is anonymous. */
        JsonObject user() {
            JsonObject u = userId == null ? null : store.users.get(userId);
            if (u == null) throw new Fail(401, "Unauthorized", "A signed-in user is required");
            return u;
        }

        /** Multipart parts: name, file name, content type and bytes. */
        List<Part> parts() {
            String type = header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) throw Fail.bad("InvalidRequest", "multipart/form-data is expected");
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                parts.add(new Part(headerParam(head, "name"), headerParam(head, "filename"), headerValue(head, "Content-Type"), data));
                pos = next;
            }
            return parts;
        }
    }

    record Part(String name, String fileName, String type, byte[] data) {
    }

    /** A response other than plain 200 JSON. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, JsonElement e) {
            return new Res(status, "application/json; charset=utf-8", J.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        Res with(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** An error answer with the body the app parses: {"exceptions":[{"message","code","info"}]}. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final JsonObject info;
        final Map<String, String> headers = new LinkedHashMap<>();

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, JsonObject info) {
            super(message);
            this.status = status;
            this.code = code;
            this.info = info;
        }

        static Fail bad(String code, String message) {
            return new Fail(400, code, message);
        }

        static Fail notFound(String message) {
            return new Fail(404, "NotFound", message);
        }

        static Fail forbidden() {
            return new Fail(403, "Forbidden", "Not allowed for this user");
        }

        Fail with(String name, String value) {
            headers.put(name, value);
            return this;
        }

        Res toRes() {
            JsonObject e = J.obj("message", getMessage(), "code", code, "info", info);
            Res r = Res.json(status, J.obj("exceptions", J.arr(List.of(e)), "error", code, "error_description", getMessage()));
            r.headers.putAll(headers);
            return r;
        }
    }

    /** Routes by base ("A6", "A5" for the AFA v6/v5 roots, "F" for the AF and blob root), method and path pattern. */
    static final class Router {
        private record Route(String base, String method, String[] segs, H h) {
        }

        private final List<Route> routes = new ArrayList<>();

        /** bases: any of "A6", "A5", "F" joined, e.g. "A6A5" for both AFA roots. */
        void add(String bases, String method, String pattern, H h) {
            for (String b : new String[]{"A6", "A5", "F"}) {
                if (bases.contains(b)) routes.add(new Route(b, method, pattern.split("/"), h));
            }
        }

        /** Finds the handler and fills the request's path variables; HEAD falls back to GET. */
        H match(String base, String method, String path, Map<String, String> vars) {
            String[] segs = path.isEmpty() ? new String[0] : path.split("/");
            H get = null;
            for (Route r : routes) {
                if (!r.base.equals(base) || r.segs.length != segs.length) continue;
                if (!r.method.equals(method) && !(method.equals("HEAD") && r.method.equals("GET"))) continue;
                Map<String, String> found = new LinkedHashMap<>();
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++) {
                    String p = r.segs[i];
                    String s = URLDecoder.decode(segs[i].replace("+", "%2B"), StandardCharsets.UTF_8);
                    if (p.startsWith("{")) found.put(p.substring(1, p.length() - 1), s);
                    else ok = p.equalsIgnoreCase(s);
                }
                if (!ok) continue;
                if (r.method.equals(method)) {
                    vars.putAll(found);
                    return r.h;
                }
                if (get == null) {
                    get = r.h;
                    vars.clear();
                    vars.putAll(found);
                }
            }
            return get;
        }
    }

    static void parsePairs(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String headerParam(String head, String name) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static String headerValue(String head, String name) {
        for (String line : head.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) return line.substring(c + 1).trim();
        }
        return null;
    }
}

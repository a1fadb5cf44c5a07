// Stand-in for the app's backend (the AFA and AF REST APIs and the Azure blob files), which can't be
// had. A small HTTP server on 127.0.0.1 that keeps its data in memory, starting from a seed file.
// AFA v6 is served under /api/v6/, AFA v5 under /api/v5/, AF and the blob files at the root.
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Http.Router router = new Http.Router();

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        AuthApi.routes(router, store);
        AccountApi.routes(router, store);
        ClubApi.routes(router, store);
        MiscApi.routes(router, store);
        ScheduleApi.routes(router, store);
        ChatApi.routes(router, store);
        CoachApi.routes(router, store);
        MemberApi.routes(router, store);
        HealthApi.routes(router, store);
        WorkoutsApi.routes(router, store);
        AiWorkoutsApi.routes(router, store);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param port the port, 0 for a free one
     * @param seedPath the seed file; null looks for stubs/backend/seed.json from the working directory
     */
    public static BackendServer start(int port, String seedPath) throws IOException {
        Path seed = seedPath != null ? Path.of(seedPath) : defaultSeed();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        BackendServer s = new BackendServer(http, Store.load(seed));
        http.start();
        return s;
    }

    private static Path defaultSeed() {
        for (String p : List.of("stubs/backend/seed.json", "seed.json", "../stubs/backend/seed.json")) {
            if (Files.isRegularFile(Path.of(p))) return Path.of(p);
        }
        throw new IllegalStateException("No seed file given and stubs/backend/seed.json not found");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The root URL, e.g. http://127.0.0.1:8080/ ; AFA v6 is baseUrl() + "api/v6/", v5 baseUrl() + "api/v5/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The verification code last issued to a recipient (an e-mail address or a phone number), or null. */
    public String codeFor(String recipient) {
        synchronized (store) {
            for (Map.Entry<String, String> e : store.codes.entrySet()) {
                if (e.getKey().endsWith(":" + AccountApi.normalize(recipient))) return e.getValue();
            }
            return null;
        }
    }

    /** The server's whole state as JSON text: users, members, sessions, appointments, chats, journal... */
    public String snapshot() {
        synchronized (store) {
            return J.GSON.toJson(store.snapshot());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println(s.baseUrl());
        say("listening: AFA v6 " + s.baseUrl() + "api/v6/  AFA v5 " + s.baseUrl() + "api/v5/  AF and blob files " + s.baseUrl());
    }

    static void say(String line) {
        System.out.println("[backend " + Instant.now() + "] " + line);
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        Object out;
        try {
            String base = "F";
            String rest = path.substring(1);
            if (path.startsWith("/api/v6/")) {
                base = "A6";
                rest = path.substring(8);
            } else if (path.startsWith("/api/v5/")) {
                base = "A5";
                rest = path.substring(8);
            }
            while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
            Http.Req r = new Http.Req(ex, base, Http.readAll(ex.getRequestBody()), store);
            Http.H h = router.match(base, method, rest, r.vars);
            if (h == null) throw Http.Fail.notFound("No such path: " + method + " " + path);
            synchronized (store) {
                // The token path, the health-data server and the fitness services' APIs (their own
                // tokens) skip the AFA bearer check.
                if (!rest.equalsIgnoreCase("token") && !rest.startsWith("vi/") && !rest.startsWith("user/")) authenticate(r);
                out = h.handle(r);
                // Handlers may answer with stored data: the reply is written from a copy.
                if (out instanceof JsonElement) out = J.withHost(((JsonElement) out).deepCopy(), r.host());
            }
        } catch (Http.Fail f) {
            out = f.toRes();
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            out = new Http.Fail(e instanceof NumberFormatException || e instanceof com.google.gson.JsonParseException
                    || e instanceof java.time.format.DateTimeParseException ? 400 : 500, "InvalidRequest", String.valueOf(e)).toRes();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            out = new Http.Fail(500, "ServerError", String.valueOf(e)).toRes();
        }
        Http.Res res = out == null ? new Http.Res(204, null, null)
                : out instanceof Http.Res ? (Http.Res) out : Http.Res.json(200, (JsonElement) out);
        say(method + " " + ex.getRequestURI() + " -> " + res.status);
        for (Map.Entry<String, String> h : res.headers.entrySet()) putExact(ex.getResponseHeaders(), h.getKey(), h.getValue());
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        boolean noBody = res.body == null || method.equals("HEAD") || res.status == 204;
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        }
        ex.close();
    }

    /**
     * The JDK server writes header names as "Seb-authorization-error-type", but the app looks for
     * "SEB-Authorization-Error-Type" with its exact case; so the name goes into the Headers' own map
     * as written (through sun.misc.Unsafe, as the field is not open). Falls back to the plain add.
     */
    @SuppressWarnings("unchecked")
    private static void putExact(Headers headers, String name, String value) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, Headers.class.getDeclaredField("map"));
            Map<String, List<String>> map = (Map<String, List<String>>) unsafeClass.getMethod("getObject", Object.class, long.class).invoke(unsafe, headers, offset);
            map.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            headers.add(name, value);
        }
    }

    /**
     * A bearer token must be one this server issued and still valid (else 401, which makes the app
     * refresh it). A call without an Authorization header (the app adds it only for the hosts it
     * knows) is anonymous: a path that needs a user answers it 401.
     */
    private void authenticate(Http.Req r) {
        String auth = r.header("Authorization");
        if (auth == null || auth.isBlank()) return;
        String token = auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        var t = store.tokens.get(token);
        if (t == null || J.instant(t, "expires").isBefore(Instant.now())) {
            throw new Http.Fail(401, "Unauthorized", "The access token is unknown or expired").with("WWW-Authenticate", "Bearer");
        }
        r.userId = J.intOrNull(t, "userId");
    }
}

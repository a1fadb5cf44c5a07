// Stand-in for the app's backend, which can't be had: the blob status files and help page, app
// settings, version info, push registrations, promotions, support tickets, video chat and health
// data tokens, wallet passes, presence, OAuth integrations and media files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class MiscApi {
    private MiscApi() {
    }

    static void routes(Http.Router rt, Store s) {
        // Azure blob files (paths from the host root).
        rt.add("F", "GET", "{container}/down.json",
                r -> J.has(s.config, "status") ? s.config.get("status") : J.obj("downUntil", null));
        rt.add("F", "GET", "{container}/deprecation.json",
                r -> J.has(s.config, "deprecation") ? s.config.get("deprecation") : J.obj("global", false, "countries", new JsonArray()));
        rt.add("F", "GET", "shared-assets/coach/help.html", r -> {
            JsonObject help = J.o(s.config, "helpPage");
            if (help == null) throw Http.Fail.notFound("No help page");
            Instant modified = J.instant(help, "lastModified") != null ? J.instant(help, "lastModified") : Instant.EPOCH;
            return new Http.Res(200, "text/html; charset=utf-8", J.str(help, "html").getBytes(StandardCharsets.UTF_8))
                    .with("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(modified.atOffset(ZoneOffset.UTC)));
        });

        rt.add("A6A5", "GET", "settings", r -> settingsFor(s, r.user()));
        rt.add("A6A5", "GET", "settings/bookingUrl", r -> {
            JsonObject club = s.clubs.get(s.clubIdOf(r.user()));
            return J.obj("url", J.str(club, "bookingUrl") != null ? J.str(club, "bookingUrl") : J.str(s.config, "bookingUrl"));
        });
        rt.add("A6A5", "GET", "settings/version-info", r -> {
            JsonObject v = J.o(s.config, "versionInfo");
            JsonArray reasons = new JsonArray();
            if (older(r.q("appVersion"), J.str(v, "minAppVersion"))) reasons.add("AppVersion");
            if (older(r.q("osVersion"), J.str(v, "minOsVersion"))) reasons.add("OsVersion");
            return J.obj("osVersion", r.q("osVersion"), "appVersion", r.q("appVersion"),
                    "deprecation", J.obj("isDeprecated", reasons.size() > 0, "reasons", reasons));
        });

        rt.add("A6A5", "POST", "notifications/registrations", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            if (J.str(b, "deviceId") == null) throw Http.Fail.bad("InvalidRequest", "deviceId is required");
            JsonArray regs = J.list(s.misc, "deviceRegistrations");
            J.remove(regs, x -> J.str(b, "deviceId").equals(J.str(x, "deviceId")));
            regs.add(J.obj("userId", u.get("id"), "deviceId", J.str(b, "deviceId"), "os", J.str(b, "os"), "appVersion", J.str(b, "appVersion")));
            return null;
        });
        rt.add("A6A5", "DELETE", "notifications/registrations/{token}", r -> {
            if (!J.remove(J.list(s.misc, "deviceRegistrations"), x -> r.var("token").equals(J.str(x, "deviceId")))) {
                throw Http.Fail.notFound("No such registration");
            }
            return null;
        });

        rt.add("A6A5", "GET", "promotions/banner", r -> {
            JsonObject club = s.clubs.get(s.clubIdOf(r.user()));
            JsonObject banner = J.has(club, "banner") ? J.o(club, "banner") : J.o(s.config, "banner");
            if (banner == null) throw Http.Fail.notFound("No banner");
            return banner;
        });

        rt.add("A6A5", "POST", "supporttickets/temporaryattachments", r -> {
            JsonArray out = new JsonArray();
            for (Http.Part p : r.parts()) {
                if (p.fileName() == null) continue;
                String id = Store.token(8);
                s.media.put("attachments/" + id, p.data());
                s.mediaTypes.put("attachments/" + id, p.type() != null ? p.type() : "application/octet-stream");
                out.add(J.obj("temporaryAttachmentId", id, "fileName", p.fileName()));
            }
            if (out.size() == 0) throw Http.Fail.bad("InvalidRequest", "No file was sent");
            return J.obj("temporaryAttachments", out);
        });
        rt.add("A6A5", "POST", "supporttickets", r -> ticket(s, r, r.user()));
        rt.add("A6A5", "POST", "unauthenticated_supporttickets", r -> ticket(s, r, null));

        rt.add("A6A5", "POST", "videochats/token", r -> {
            JsonObject u = r.user();
            JsonObject chat = s.chats.get(J.str(r.json(), "chatSessionId"));
            if (chat == null) throw Http.Fail.notFound("No such chat");
            if (!J.containsInt(J.list(chat, "members"), u.get("id").getAsInt())) throw Http.Fail.forbidden();
            // the coach opening the call invites the member: a video chat invite (type 9) in their chat
            if (J.num(chat, "coachUserId", 0) == u.get("id").getAsInt()) {
                ChatApi.post(s, chat, u.get("id").getAsInt(), 9, J.obj("SenderUserId", u.get("id"), "ChatSessionId", J.str(chat, "id"),
                        "Icon", J.obj("Code", "25b6", "Color", "#2E7D32")));
            }
            return videoToken(s, u, "chat-" + J.str(chat, "id"), null);
        });
        rt.add("A6A5", "POST", "videochats/rooms/token", r -> {
            JsonObject u = r.user();
            String room = J.str(r.json(), "roomName");
            if (room == null || room.isBlank()) throw Http.Fail.bad("InvalidRequest", "roomName is required");
            return videoToken(s, u, room, room);
        });

        rt.add("A6A5", "GET", "healthDataAccess/token", r -> {
            JsonObject u = r.user();
            String token = Store.token(16);
            J.list(s.misc, "healthDataTokens").add(J.obj("userId", u.get("id"), "token", token));
            return J.obj("token", token, "url", "{host}/vi");
        });

        // The health-data server the token above points at: it asks for events from where the last
        // upload ended (at most seven days back) and keeps what the device posts. Its own bearer
        // token is the one handed out above.
        rt.add("F", "GET", "vi/collect", r -> {
            JsonObject t = viToken(s, r);
            long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            JsonObject since = J.o(t, "collectedUntil");
            JsonArray events = new JsonArray();
            for (String type : new String[]{"steps", "active_energy_burned", "walking_and_running_distance", "heart_rate", "weight", "workout"}) {
                long start = since != null && J.has(since, type) ? Math.max(weekAgo, since.get(type).getAsLong()) : weekAgo;
                events.add(J.obj("event_type", type, "start_date", start, "end_date", null, "limit", 100,
                        "settings", J.obj("intervalBy", "HOURLY", "logTimeRange", true, "requestOneHourMore", false)));
            }
            JsonArray daily = new JsonArray();
            for (int i = 1; i >= 0; i--) daily.add(J.obj("day", J.today().minusDays(i).toString(), "event_types", J.arr(java.util.List.of("steps", "active_energy_burned"))));
            return J.obj("events", events, "dailySummary", daily);
        });
        rt.add("F", "POST", "vi/collect", r -> {
            JsonObject t = viToken(s, r);
            JsonObject b = r.json();
            JsonObject since = J.o(t, "collectedUntil");
            if (since == null) t.add("collectedUntil", since = new JsonObject());
            int n = 0;
            for (JsonObject e : J.objs(J.list(b, "events"))) {
                n++;
                String type = J.str(e, "event_type") != null ? J.str(e, "event_type") : J.str(e, "eventType");
                long end = J.has(e, "end_date") ? e.get("end_date").getAsLong() : J.has(e, "endDate") ? e.get("endDate").getAsLong() : 0;
                if (type != null && end > (J.has(since, type) ? since.get(type).getAsLong() : 0)) since.addProperty(type, end);
            }
            t.addProperty("eventsReceived", J.num(t, "eventsReceived", 0) + n);
            s.record("healthDataUploads", J.obj("userId", t.get("userId"), "events", n, "dailySummaries", J.list(b, "dailySummary").size()));
            return J.obj("status", "ok", "received", n);
        });

        rt.add("A6A5", "GET", "pass-info/android", r -> {
            JsonObject pass = J.find(J.list(s.misc, "walletPasses"), p -> J.num(p, "userId", 0) == r.user().get("id").getAsInt());
            if (pass == null) throw Http.Fail.notFound("No digital key");
            return J.obj("isAddedInGooglePay", J.bool(pass, "added"));
        });
        rt.add("A6A5", "POST", "passes/android", r -> {
            JsonObject u = r.user();
            if (s.memberOf(u) == null) throw Http.Fail.notFound("No membership for a digital key");
            JsonArray passes = J.list(s.misc, "walletPasses");
            JsonObject pass = J.find(passes, p -> J.num(p, "userId", 0) == u.get("id").getAsInt());
            if (pass == null) {
                pass = J.obj("userId", u.get("id"), "passId", Store.token(8), "keyfob", J.str(s.memberOf(u), "keyfob"), "added", false);
                passes.add(pass);
            }
            return J.obj("passSaveUrl", "{host}/passes/save/" + J.str(pass, "passId"));
        });
        // Opening the save URL stands in for the wallet adding the pass.
        rt.add("F", "GET", "passes/save/{passId}", r -> {
            JsonObject pass = J.find(J.list(s.misc, "walletPasses"), p -> r.var("passId").equals(J.str(p, "passId")));
            if (pass == null) throw Http.Fail.notFound("No such pass");
            pass.addProperty("added", true);
            return new Http.Res(200, "text/html; charset=utf-8", "<html><body>Pass saved</body></html>".getBytes(StandardCharsets.UTF_8));
        });

        rt.add("F", "POST", "apps/{appName}/interactions/{actionName}", r -> {
            JsonObject u = r.user();
            JsonObject presence = J.o(s.misc, "presence");
            if (presence == null) s.misc.add("presence", presence = new JsonObject());
            presence.add(u.get("id").getAsString(), J.obj("app", r.var("appName"), "action", r.var("actionName"),
                    "timestamp", J.has(r.json(), "timestamp") ? J.str(r.json(), "timestamp") : J.iso(J.now())));
            return null;
        });

        rt.add("F", "GET", "oauth2/providers", r -> J.list(s.config, "oauthProviders"));
        rt.add("F", "GET", "oauth2/providers/{provider}/users/{userId}", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject i = J.o(J.o(u, "integrations"), r.var("provider").toLowerCase());
            if (i == null) throw Http.Fail.notFound("Not linked");
            return i;
        });
        rt.add("F", "PUT", "oauth2/providers/{provider}/users/{userId}", r -> {
            JsonObject u = AccountApi.own(r);
            String provider = r.var("provider");
            JsonObject known = J.find(J.list(s.config, "oauthProviders"), p -> provider.equalsIgnoreCase(J.str(p, "name")));
            if (known == null) throw Http.Fail.notFound("Unknown provider " + provider);
            if (r.q("authCode") == null || r.q("authCode").isBlank()) throw Http.Fail.bad("InvalidRequest", "authCode is required");
            Instant now = J.now();
            JsonObject i = J.obj("authUserId", u.get("id"), "externalUserId", provider.equalsIgnoreCase("PumpOne") ? r.q("authCode") : provider.toLowerCase() + "-" + u.get("id").getAsInt(),
                    "externalProviderName", J.str(known, "name"), "accessToken", provider.toLowerCase() + "-" + Store.token(16),
                    "refreshToken", Store.token(16), "expiresInSeconds", 28800, "tokenType", "Bearer", "dateIssued", J.iso(now),
                    "expirationDate", J.iso(now.plusSeconds(28800)), "isDegraded", false);
            if (!J.has(u, "integrations")) u.add("integrations", new JsonObject());
            u.getAsJsonObject("integrations").add(provider.toLowerCase(), i);
            return i;
        });
        rt.add("F", "DELETE", "oauth2/providers/{provider}/users/{userId}", r -> {
            JsonObject u = AccountApi.own(r);
            JsonObject all = J.o(u, "integrations");
            if (all == null || all.remove(r.var("provider").toLowerCase()) == null) throw Http.Fail.notFound("Not linked");
            return null;
        });
        // The fitness services' own APIs (Fitbit Web API, Under Armour v7.1), served from the root of a
        // custom server: they know the user by the access token that linking stored.
        rt.add("F", "GET", "user/-/profile.json", r -> {
            JsonObject u = linked(s, r, "fitbit");
            // Fitbit's profile.json gives many more fields under user. This gives only displayName
            // and fullName, both built from the linked user's seed names.
            return J.obj("user", J.obj("displayName", J.str(u, "firstName"), "fullName", J.str(u, "firstName") + " " + J.str(u, "lastName")));
        });
        // The devices paired with the user's Fitbit account: the user's "fitbitDevices" in the seed.
        rt.add("F", "GET", "user/-/devices.json", r -> J.list(linked(s, r, "fitbit"), "fitbitDevices"));
        rt.add("F", "GET", "user/self", r -> {
            JsonObject u = linked(s, r, "underarmour");
            return J.obj("id", J.str(J.o(J.o(u, "integrations"), "underarmour"), "externalUserId"), "username", J.str(u, "username"),
                    "first_name", J.str(u, "firstName"), "last_name", J.str(u, "lastName"), "email", J.str(u, "email"));
        });

        Http.H media = r -> {
            String key = String.join("/", r.vars.values());
            if (s.media.containsKey(key)) return new Http.Res(200, s.mediaTypes.get(key), s.media.get(key));
            return file(s, key);
        };
        rt.add("F", "GET", "media/{a}", media);
        rt.add("F", "GET", "media/{a}/{b}", media);
        rt.add("F", "GET", "media/{a}/{b}/{c}", media);
    }

    /** A file from the seed's media folder, else for a .png name a plain generated picture, else 404. */
    static Http.Res file(Store s, String name) throws java.io.IOException {
        Path p = s.seedDir.resolve("media").resolve(name).normalize();
        if (p.startsWith(s.seedDir.resolve("media")) && Files.isRegularFile(p)) {
            String type = Files.probeContentType(p);
            return new Http.Res(200, type != null ? type : "application/octet-stream", Files.readAllBytes(p));
        }
        if (!name.endsWith(".png")) throw Http.Fail.notFound("No such file: " + name);
        return new Http.Res(200, "image/png", picture(name));
    }

    /** A 320x200 PNG in a colour taken from the name. */
    static byte[] picture(String name) throws java.io.IOException {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, y < 150 ? c.getRGB() : c.darker().getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Keeps a support ticket; its attachments must have been uploaded first. */
    private static Http.Res ticket(Store s, Http.Req r, JsonObject user) {
        JsonObject b = r.json().deepCopy();
        for (String k : new String[]{"email", "summary", "description"}) {
            if (J.str(b, k) == null || J.str(b, k).isBlank()) throw Http.Fail.bad("InvalidRequest", k + " is required");
        }
        for (var a : J.list(b, "attachments")) {
            if (!s.media.containsKey("attachments/" + a.getAsString())) throw Http.Fail.bad("InvalidRequest", "Unknown attachment " + a.getAsString());
        }
        b.addProperty("ticketId", s.newId());
        b.addProperty("signedInUser", user == null ? null : user.get("id").getAsInt());
        s.record("supportTickets", b);
        return Http.Res.json(201, J.obj("id", b.get("ticketId")));
    }

    /** The app settings (AFA SettingsResource): the seed's, with the user's club overrides. */
    static JsonObject settingsFor(Store s, JsonObject user) {
        JsonObject out = J.o(s.config, "settings") != null ? s.config.getAsJsonObject("settings").deepCopy() : new JsonObject();
        JsonObject club = s.clubs.get(s.clubIdOf(user));
        JsonObject over = J.o(club, "appSettings");
        if (over != null) for (var e : over.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    /** The user whose integration with the provider holds the request's bearer token. */
    private static JsonObject linked(Store s, Http.Req r, String provider) {
        String auth = r.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        for (JsonObject u : s.users.values()) {
            // The expirationDate saved at linking is never compared here, so a token keeps working
            // after it. Fitbit and Under Armour answer 401 to an expired access token.
            if (token.equals(J.str(J.o(J.o(u, "integrations"), provider), "accessToken"))) return u;
        }
        throw new Http.Fail(401, "Unauthorized", "Unknown " + provider + " access token");
    }

    private static JsonObject viToken(Store s, Http.Req r) {
        String auth = r.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        JsonObject t = J.find(J.list(s.misc, "healthDataTokens"), x -> token.equals(J.str(x, "token")));
        if (t == null) throw new Http.Fail(401, "Unauthorized", "Unknown health-data token");
        return t;
    }

    /** This server's key for signing video access tokens. */
    private static final byte[] VIDEO_KEY = Store.token(32).getBytes(StandardCharsets.UTF_8);

    /**
     * A Twilio access token: a JWT signed with HS256 whose grants carry the identity and a video
     * grant, limited to grantedRoom when one is given (a chat's call may use any room).
     */
    private static JsonObject videoToken(Store s, JsonObject u, String room, String grantedRoom) {
        String identity = u.get("id").getAsString() + "|" + J.str(u, "firstName") + " " + J.str(u, "lastName");
        long now = J.now().getEpochSecond();
        // Twilio checks these tokens against an API key: iss must be that key's SID, sub the
        // account's SID, and the signature made with the key's secret. Here iss and sub are fixed
        // strings, and the signature uses VIDEO_KEY, drawn at random when the class loads, so only
        // this server accepts the token and Twilio would refuse it.
        JsonObject payload = J.obj("jti", "stand-in-" + Store.token(8), "iss", "stand-in", "sub", "stand-in", "iat", now, "exp", now + 3600,
                "grants", J.obj("identity", identity, "video", grantedRoom == null ? new JsonObject() : J.obj("room", grantedRoom)));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\",\"cty\":\"twilio-fpa;v=1\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(J.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        String token;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(VIDEO_KEY, "HmacSHA256"));
            token = signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        J.list(s.misc, "videoTokens").add(J.obj("room", room, "identity", identity, "token", token));
        return J.obj("token", token, "identity", identity, "delimiter", "|");
    }

    /** True when version a is below b, comparing dot-separated numbers; false when either is missing. */
    static boolean older(String a, String b) {
        if (a == null || b == null) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static int num(String t) {
        String d = t.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}

// Stand-in for the app's backend, which can't be had: the OAuth token endpoint (AFA POST token) with
// the password, refresh_token and client_credentials grants.
package backend;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.List;
import java.util.Map;

final class AuthApi {
    private AuthApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("A6A5", "POST", "token", r -> {
            if (r.header("SEB-Api-Token") == null || r.header("SEB-Api-Token").isBlank()) {
                throw new Http.Fail(401, "Unauthorized", "The SEB-Api-Token header is missing");
            }
            Map<String, List<String>> f = r.form();
            String grant = first(f, "grant_type");
            if ("password".equals(grant)) return password(s, first(f, "username"), first(f, "password"));
            if ("refresh_token".equals(grant)) {
                Integer userId = s.refreshTokens.remove(first(f, "refresh_token"));
                if (userId == null || !s.users.containsKey(userId)) throw denied("Invalid", "The refresh token is unknown");
                return issue(s, userId);
            }
            if ("client_credentials".equals(grant)) return issue(s, null);
            throw Http.Fail.bad("unsupported_grant_type", "Unsupported grant_type: " + grant);
        });
    }

    private static JsonObject password(Store s, String username, String password) {
        JsonObject u = s.userByName(username);
        if (u == null || J.bool(u, "isStub") || !J.has(u, "password")) throw denied("Invalid", "Unknown user name or wrong password");
        if (J.bool(u, "locked")) throw denied("Locked", "The account is locked");
        if (!J.str(u, "password").equals(password)) {
            int failed = J.num(u, "failedLogins", 0) + 1;
            u.addProperty("failedLogins", failed);
            if (failed >= J.num(s.config, "maxFailedLogins", 5)) {
                u.addProperty("locked", true);
                BackendServer.say("account locked after " + failed + " failed sign-ins: " + J.str(u, "username"));
                throw denied("Locked", "The account is locked");
            }
            throw denied("Invalid", "Unknown user name or wrong password");
        }
        if (J.bool(u, "passwordExpired")) {
            throw denied("Expired", "The password has expired")
                    .with("SEB-Authorization-Error-Redirect-Url", J.str(u, "expiredRedirectUrl") != null ? J.str(u, "expiredRedirectUrl") : "");
        }
        u.addProperty("failedLogins", 0);
        return issue(s, u.get("id").getAsInt());
    }

    /** A new access token (and for a user a refresh token); userId null gives an anonymous token. */
    static JsonObject issue(Store s, Integer userId) {
        int lifetime = J.num(s.config, "tokenLifetimeSeconds", 3600);
        String access = Store.token(24);
        s.tokens.put(access, J.obj("userId", userId, "expires", J.iso(Instant.now().plusSeconds(lifetime))));
        String refresh = "";
        if (userId != null) {
            refresh = Store.token(24);
            s.refreshTokens.put(refresh, userId);
        }
        return J.obj("access_token", access, "token_type", "bearer", "expires_in", lifetime, "refresh_token", refresh, "userid", userId);
    }

    /** 400 with the SEB-Authorization-Error-Type header the app reads (Invalid, Locked, Expired). */
    private static Http.Fail denied(String type, String message) {
        return new Http.Fail(400, "invalid_grant", message).with("SEB-Authorization-Error-Type", type);
    }

    private static String first(Map<String, List<String>> f, String k) {
        List<String> v = f.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }
}

// Stand-in for the app's backend, which can't be had: accounts. Users (AF users/{id}, AFA users/...),
// password reset, verification codes (printed on the server's output, never fixed), keyfob checks,
// creating a user and linking a membership, prospects and avatars.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

final class AccountApi {
    private AccountApi() {
    }

    static void routes(Http.Router rt, Store s) {
        Http.H reset = r -> {
            JsonObject u = s.userByName(J.str(r.json(), "username"));
            if (u == null || J.bool(u, "isStub")) throw Http.Fail.notFound("No account for " + J.str(r.json(), "username"));
            String temporary = Store.token(4);
            u.addProperty("password", temporary);
            u.addProperty("passwordExpired", false);
            u.addProperty("locked", false);
            u.addProperty("failedLogins", 0);
            s.record("passwordResets", J.obj("username", J.str(u, "username"), "temporaryPassword", temporary));
            return null;
        };
        rt.add("A6A5", "POST", "users/commands/reset-password", reset);
        rt.add("F", "POST", "users/reset-password", reset);

        rt.add("A6A5", "POST", "verification-code", r -> {
            JsonObject b = r.json();
            String type = J.str(b, "verificationType");
            String recipient = normalize(J.str(b, "recipient"));
            if (type == null || recipient == null || recipient.isEmpty()) throw Http.Fail.bad("InvalidRequest", "verificationType and recipient are required");
            issueCode(s, type + ":" + recipient, type, recipient);
            return J.obj("status", "pending");
        });
        rt.add("A6A5", "POST", "verification-code/validate", r -> {
            JsonObject b = r.json();
            checkCode(s, J.str(b, "verificationType") + ":" + normalize(J.str(b, "recipient")), J.str(b, "verificationCode"));
            List<JsonObject> found = membersBy(s, J.str(b, "verificationType"), normalize(J.str(b, "recipient")));
            if (found.isEmpty()) throw Http.Fail.bad("MemberNotFound", "No membership has this " + J.str(b, "verificationType"));
            if (found.size() > 1) throw Http.Fail.bad("MultipleMembershipsFound", "Several memberships share it");
            return J.obj("member", validated(s, unlinked(s, found.get(0))));
        });
        rt.add("A6A5", "POST", "verification-keyfob/validate", r -> {
            JsonObject b = r.json();
            JsonObject m = byKeyfob(s, J.str(b, "keyfob"));
            if (m == null) throw Http.Fail.bad("NotFound", "No membership has this keyfob");
            if (!namesOrBirthMatch(m, J.str(b, "lastName"), J.str(b, "dateOfBirth"))) throw Http.Fail.bad("MemberNotFound", "Last name or date of birth do not match");
            return J.obj("member", validated(s, unlinked(s, m)));
        });

        rt.add("A6A5", "POST", "users/commands/create-user-and-link", r -> {
            JsonObject b = r.json();
            JsonObject m = null;
            if (J.has(b, "keyfob")) {
                m = byKeyfob(s, J.str(b, "keyfob"));
                if (m == null) throw Http.Fail.bad("NotFound", "No membership has this keyfob");
                unlinked(s, m);
            }
            JsonObject u = createUser(s, J.str(b, "firstName") != null ? J.str(b, "firstName") : J.str(m, "firstName"),
                    J.str(b, "lastName") != null ? J.str(b, "lastName") : J.str(m, "lastName"),
                    J.str(b, "email"), J.str(b, "password"), J.str(b, "timezone"));
            if (m != null) link(s, u, m);
            return J.obj("userId", u.get("id"), "firstName", J.str(u, "firstName"), "lastName", J.str(u, "lastName"), "email", J.str(u, "email"));
        });
        rt.add("F", "POST", "users", r -> {
            JsonObject b = r.json();
            JsonObject u = createUser(s, J.str(b, "firstName"), J.str(b, "lastName"),
                    J.str(b, "email") != null ? J.str(b, "email") : J.str(b, "username"), J.str(b, "password"), J.str(b, "timezone"));
            return s.userRes(u);
        });
        rt.add("A6A5", "POST", "clubs/{afNumber}/prospects/virtual", r -> {
            JsonObject club = s.club(r.var("afNumber"));
            JsonObject b = r.json();
            JsonObject u = createUser(s, J.str(b, "firstName"), J.str(b, "lastName"), J.str(b, "email"), J.str(b, "password"), J.str(b, "timezone"));
            int id = s.newId();
            JsonObject m = J.obj("membershipId", id, "guid", java.util.UUID.randomUUID().toString(), "type", 8, "isPrimary", true,
                    "clubId", J.str(club, "id"), "firstName", J.str(u, "firstName"), "lastName", J.str(u, "lastName"),
                    "isActive", false, "email", J.str(u, "email"), "keyfob", null, "phoneNumbers", new JsonArray());
            s.members.put(id, m);
            link(s, u, m);
            return J.obj("userId", u.get("id"), "firstName", J.str(u, "firstName"), "lastName", J.str(u, "lastName"), "email", J.str(u, "email"));
        });

        rt.add("A6A5", "POST", "users/{id}/membership", r -> {
            JsonObject u = own(r);
            if (s.isCoach(u)) throw new Http.Fail(409, "StaffAccountCannotLink", "Staff accounts can't be linked to a membership");
            JsonObject b = r.json();
            JsonObject m = byKeyfob(s, J.str(b, "keyfob"));
            if (m == null || !namesOrBirthMatch(m, J.str(b, "lastName"), null)) throw Http.Fail.notFound("No membership with this keyfob and last name");
            Integer owner = J.intOrNull(m, "userId");
            if (owner != null && !owner.equals(u.get("id").getAsInt())) throw new Http.Fail(409, "MemberAlreadyLinkedToUser", "The membership belongs to another account");
            link(s, u, m);
            return null;
        });
        rt.add("A6A5", "POST", "users/{id}/link-email", r -> {
            JsonObject u = own(r);
            List<JsonObject> found = membersBy(s, "email", normalize(J.str(r.json(), "email")));
            found.removeIf(m -> !namesOrBirthMatch(m, J.str(r.json(), "lastName"), null));
            if (found.isEmpty()) throw Http.Fail.notFound("No membership with this e-mail and name");
            if (J.has(found.get(0), "userId") && J.num(found.get(0), "userId", 0) != u.get("id").getAsInt()) {
                throw new Http.Fail(409, "MemberAlreadyLinkedToUser", "The membership belongs to another account");
            }
            String email = normalize(J.str(r.json(), "email"));
            // The key names the membership found, so the code links that one.
            issueCode(s, "link:" + u.get("id").getAsInt() + ":" + found.get(0).get("membershipId").getAsInt() + ":" + email, "email", email);
            return null;
        });
        rt.add("A6A5", "POST", "users/{id}/link/{code}", r -> {
            JsonObject u = own(r);
            String prefix = "link:" + u.get("id").getAsInt() + ":";
            String key = s.codes.keySet().stream().filter(k -> k.startsWith(prefix)).reduce((a, b) -> b).orElse(prefix);
            checkCode(s, key, r.var("code"));
            JsonObject m = s.members.get(Integer.parseInt(key.substring(prefix.length()).split(":")[0]));
            if (m == null) throw Http.Fail.notFound("The membership is gone");
            link(s, u, m);
            return null;
        });

        rt.add("F", "GET", "users/{id}", r -> s.userRes(s.visible(r, r.ivar("id")), Store.expand(r.q("expand"))));
        rt.add("F", "PUT", "users/{id}", r -> {
            JsonObject u = s.visible(r, r.ivar("id"));
            JsonObject b = r.json();
            for (String k : List.of("firstName", "lastName", "middleInitial", "height", "dateOfBirth", "timezone", "isMale", "email")) {
                if (b.has(k)) u.add(k, b.get(k));
            }
            if (J.has(b, "password")) u.addProperty("password", J.str(b, "password"));
            return s.userRes(u, Set.of("membershipinfo", "agreement"));
        });
        rt.add("A6A5", "DELETE", "users", r -> {
            JsonObject u = r.user();
            int id = u.get("id").getAsInt();
            JsonObject m = s.memberOf(u);
            if (m != null) m.remove("userId");
            s.users.remove(id);
            s.tokens.values().removeIf(t -> Integer.valueOf(id).equals(J.intOrNull(t, "userId")));
            s.refreshTokens.values().removeIf(v -> v == id);
            for (JsonObject c : s.users.values()) if (Integer.valueOf(id).equals(J.intOrNull(c, "coachId"))) c.remove("coachId");
            s.record("deletedAccounts", J.obj("userId", id, "username", J.str(u, "username")));
            return null;
        });
        rt.add("F", "POST", "users/{id}/avatar", r -> {
            JsonObject u = s.visible(r, r.ivar("id"));
            JsonObject b = r.json();
            byte[] data = Base64.getMimeDecoder().decode(J.str(b, "data"));
            String key = "avatar/" + u.get("id").getAsInt();
            s.media.put(key, data);
            s.mediaTypes.put(key, J.str(b, "mimeType") != null ? J.str(b, "mimeType") : "image/jpeg");
            return null;
        });
        // The uploaded photo; seeded users marked hasPhoto get a plain generated one.
        Http.H avatar = r -> {
            String key = "avatar/" + r.ivar("id");
            if (!s.media.containsKey(key) && J.bool(s.users.get(r.ivar("id")), "hasPhoto")) return MiscApi.file(s, key + ".png");
            if (!s.media.containsKey(key)) throw Http.Fail.notFound("No photo");
            return new Http.Res(200, s.mediaTypes.get(key), s.media.get(key));
        };
        rt.add("A6A5", "GET", "users/{id}/avatar", avatar);
        rt.add("A6A5", "GET", "users/{id}/photo", avatar);
    }

    /** The user in the path ({id} or {userId}), who must be the caller. */
    static JsonObject own(Http.Req r) {
        JsonObject u = r.user();
        if (u.get("id").getAsInt() != r.ivar(r.vars.containsKey("userId") ? "userId" : "id")) throw Http.Fail.forbidden();
        return u;
    }

    /** E-mail addresses in lower case, phone numbers as digits only. */
    static String normalize(String recipient) {
        if (recipient == null) return null;
        return recipient.contains("@") ? recipient.trim().toLowerCase() : recipient.replaceAll("\\D", "");
    }

    static void issueCode(Store s, String key, String type, String recipient) {
        String code = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
        s.codes.put(key, code);
        s.record("verificationCodes", J.obj("type", type, "recipient", recipient, "code", code));
    }

    /** Checks and uses up a code: RecipientHasNoCode when none was issued, IncorrectVerificationCode when it differs. */
    static void checkCode(Store s, String key, String code) {
        String issued = s.codes.get(key);
        if (issued == null) throw Http.Fail.bad("RecipientHasNoCode", "No code was sent to this recipient");
        if (!issued.equals(code == null ? null : code.trim())) throw Http.Fail.bad("IncorrectVerificationCode", "The code is wrong");
        s.codes.remove(key);
    }

    /** Memberships by e-mail (type email) or by any of their phone numbers (sms, call). */
    static List<JsonObject> membersBy(Store s, String type, String recipient) {
        List<JsonObject> out = new ArrayList<>();
        if (recipient == null || recipient.isEmpty()) return out;
        for (JsonObject m : s.members.values()) {
            if ("email".equals(type)) {
                if (recipient.equals(normalize(J.str(m, "email")))) out.add(m);
            } else {
                for (JsonObject p : J.objs(J.list(m, "phoneNumbers"))) {
                    // The seed keeps local numbers; the app sends them with the country code in front.
                    if (recipient.endsWith(normalize(J.str(p, "number")))) {
                        out.add(m);
                        break;
                    }
                }
            }
        }
        return out;
    }

    static JsonObject byKeyfob(Store s, String keyfob) {
        if (keyfob == null) return null;
        for (JsonObject m : s.members.values()) if (keyfob.trim().equalsIgnoreCase(J.str(m, "keyfob"))) return m;
        return null;
    }

    private static boolean namesOrBirthMatch(JsonObject m, String lastName, String dateOfBirth) {
        if (lastName != null && !lastName.isBlank()) return lastName.trim().equalsIgnoreCase(J.str(m, "lastName"));
        if (dateOfBirth != null && !dateOfBirth.isBlank()) return J.date(dateOfBirth).equals(J.date(J.str(m, "dateOfBirth")));
        return false;
    }

    /** The membership if no account has it yet; else MemberAlreadyLinkedToUser with that account's e-mail. */
    private static JsonObject unlinked(Store s, JsonObject m) {
        Integer owner = J.intOrNull(m, "userId");
        if (owner != null && s.users.containsKey(owner)) {
            throw new Http.Fail(400, "MemberAlreadyLinkedToUser", "The membership already has an account",
                    J.obj("existingEmail", J.str(s.users.get(owner), "username")));
        }
        return m;
    }

    private static JsonObject validated(Store s, JsonObject m) {
        return J.obj("memberId", m.get("membershipId"), "userId", J.num(m, "userId", 0), "firstName", J.str(m, "firstName"),
                "lastName", J.str(m, "lastName"), "email", J.str(m, "email"), "keyFob", J.str(m, "keyfob"));
    }

    /** A new member account; 409 UsernameAlreadyExists when the e-mail is taken. */
    static JsonObject createUser(Store s, String firstName, String lastName, String email, String password, String timezone) {
        if (email == null || email.isBlank() || password == null || password.isEmpty()) {
            throw Http.Fail.bad("InvalidRequest", "email and password are required");
        }
        if (s.userByName(email) != null) throw new Http.Fail(409, "UsernameAlreadyExists", "An account with this e-mail exists");
        int id = s.newId();
        JsonObject u = J.obj("id", id, "username", email.trim(), "email", email.trim(), "password", password, "userType", "user",
                "firstName", firstName != null ? firstName : "", "lastName", lastName != null ? lastName : "", "timezone", timezone,
                "units", J.copy(J.o(s.config, "defaultUnits")));
        s.users.put(id, u);
        s.record("accountsCreated", J.obj("userId", id, "username", email));
        return u;
    }

    /** Links a membership to a user, dropping the user's earlier one. */
    static void link(Store s, JsonObject u, JsonObject m) {
        JsonObject old = s.memberOf(u);
        if (old != null && old != m) old.remove("userId");
        m.addProperty("userId", u.get("id").getAsInt());
        u.add("membershipId", m.get("membershipId"));
    }
}

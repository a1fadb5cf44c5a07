// Stand-in for the app's backend, which can't be had: a member's coach (get, assign, remove), a
// coach's clients and their retention scores, club member search and client groups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class CoachApi {
    private CoachApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("F", "GET", "users/{id}/coach", r -> {
            JsonObject u = s.visible(r, r.ivar("id"));
            Integer coachId = J.intOrNull(u, "coachId");
            if (coachId == null || !s.users.containsKey(coachId)) throw Http.Fail.notFound("No coach");
            JsonObject chat = ChatApi.chatBetween(s, coachId, u.get("id").getAsInt(), true);
            return J.obj("coach", s.staffRes(s.users.get(coachId)), "chat", ChatApi.afChatRes(s, chat, u.get("id").getAsInt()));
        });
        rt.add("F", "POST", "users/{id}/coach", r -> {
            JsonObject u = s.visible(r, r.ivar("id"));
            JsonObject coach = s.staffUser(J.num(r.json(), "id", 0));
            Integer old = J.intOrNull(u, "coachId");
            u.addProperty("coachId", coach.get("id").getAsInt());
            JsonObject chat = ChatApi.chatBetween(s, coach.get("id").getAsInt(), u.get("id").getAsInt(), true);
            if (old == null || old != coach.get("id").getAsInt()) {
                JsonObject before = old == null ? null : s.users.get(old);
                ChatApi.post(s, chat, coach.get("id").getAsInt(), 5, J.obj("oldcoach", before == null ? "" : J.str(before, "firstName") + " " + J.str(before, "lastName"),
                        "newcoach", J.str(coach, "firstName") + " " + J.str(coach, "lastName")));
            }
            return s.staffRes(coach);
        });
        rt.add("F", "DELETE", "users/{id}/coach", r -> {
            JsonObject u = s.visible(r, r.ivar("id"));
            if (u.remove("coachId") == null) throw Http.Fail.notFound("No coach");
            return null;
        });

        rt.add("F", "GET", "users/{userId}/clients", r -> {
            JsonObject coach = AccountApi.own(r);
            List<JsonObject> clients = clients(s, coach);
            Set<String> expand = Store.expand(r.q("expand"));
            int size = r.qi("pageSize", 50), from = Math.max(0, (r.qi("page", 1) - 1) * size);
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(clients.size(), from + size); i++) {
                JsonObject c = clients.get(i);
                JsonObject chat = ChatApi.chatBetween(s, coach.get("id").getAsInt(), c.get("id").getAsInt(), false);
                out.add(J.obj("friend", s.userRes(c, expand), "chat", chat == null ? null : ChatApi.afChatRes(s, chat, coach.get("id").getAsInt())));
            }
            return out;
        });
        rt.add("F", "HEAD", "users/{userId}/clients", r -> new Http.Res(200, null, null)
                .with("SEB-Current-Number-Of-Clients", String.valueOf(clients(s, AccountApi.own(r)).size())));
        rt.add("F", "GET", "users/{userId}/stats", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            Instant since = Instant.now().minus(Duration.ofDays(r.qi("history", 30)));
            JsonArray out = new JsonArray();
            for (JsonObject score : s.retentionScores(u)) {
                Instant at = J.instant(score, "recordDate");
                if (at == null || !at.isBefore(since)) out.add(J.obj("retentionScore", score, "lastFitnessDataReceived", J.str(u, "lastFitnessDataReceived")));
            }
            return out;
        });

        rt.add("A6A5", "GET", "clubs/{id}/members/search", r -> {
            JsonObject me = r.user();
            String clubId = J.str(s.club(r.var("id")), "id");
            if (!s.isCoach(me) || !clubId.equals(s.clubIdOf(me))) throw Http.Fail.forbidden();
            String q = r.q("nameQuery") == null ? "" : r.q("nameQuery").trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject u : s.users.values()) {
                JsonObject m = s.memberOf(u);
                if (m == null || s.isCoach(u) || !clubId.equals(J.str(m, "clubId"))) continue;
                String name = (J.str(u, "firstName") + " " + J.str(u, "lastName")).toLowerCase();
                if (!q.isEmpty() && !name.contains(q)) continue;
                JsonObject coach = J.has(u, "coachId") ? s.users.get(J.num(u, "coachId", 0)) : null;
                out.add(J.obj("userId", u.get("id"), "firstName", J.str(u, "firstName"), "lastName", J.str(u, "lastName"),
                        "keyfob", J.str(m, "keyfob"), "lastVisitDate", J.str(s.prospectRes(m, Set.of("lastvisit")), "lastVisitDate"),
                        "coach", coach == null ? null : J.obj("userId", coach.get("id"), "firstName", J.str(coach, "firstName"), "lastName", J.str(coach, "lastName"))));
            }
            return J.obj("members", out);
        });

        rt.add("A6A5", "GET", "users/{id}/groups", r -> {
            JsonObject coach = AccountApi.own(r);
            JsonArray out = new JsonArray();
            for (JsonObject g : s.groups.values()) if (J.num(g, "ownerId", 0) == coach.get("id").getAsInt()) out.add(groupRes(g));
            return J.obj("groups", out);
        });
        rt.add("A6A5", "GET", "groups/{id}", r -> J.obj("group", groupRes(ownGroup(s, r))));
        rt.add("A6A5", "POST", "groups", r -> {
            JsonObject coach = r.user();
            JsonObject b = r.json();
            checkGroup(s, coach, b, null);
            int id = s.newId();
            JsonObject g = J.obj("id", id, "name", J.str(b, "name").trim(), "users", J.list(b, "users").deepCopy(), "ownerId", coach.get("id"));
            s.groups.put(id, g);
            return J.obj("group", groupRes(g));
        });
        rt.add("A6A5", "PUT", "groups/{id}", r -> {
            JsonObject g = ownGroup(s, r);
            JsonObject b = r.json();
            checkGroup(s, r.user(), b, g);
            g.addProperty("name", J.str(b, "name").trim());
            g.add("users", J.list(b, "users").deepCopy());
            return J.obj("group", groupRes(g));
        });
        rt.add("A6A5", "DELETE", "groups/{id}", r -> {
            s.groups.remove(ownGroup(s, r).get("id").getAsInt());
            return null;
        });
    }

    /** A coach's clients (members whose coach is this user), by last then first name. */
    static List<JsonObject> clients(Store s, JsonObject coach) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) if (coach.get("id").equals(u.get("coachId"))) out.add(u);
        out.sort(Comparator.comparing((JsonObject u) -> J.str(u, "lastName")).thenComparing(u -> J.str(u, "firstName")));
        return out;
    }

    private static JsonObject groupRes(JsonObject g) {
        return J.pick(g, "id", "name", "users");
    }

    private static JsonObject ownGroup(Store s, Http.Req r) {
        JsonObject g = s.groups.get(r.ivar("id"));
        if (g == null) throw Http.Fail.notFound("No such group");
        if (J.num(g, "ownerId", 0) != r.user().get("id").getAsInt()) throw Http.Fail.forbidden();
        return g;
    }

    /** A name is required and unique among the coach's groups; every user must be one of the coach's clients. */
    private static void checkGroup(Store s, JsonObject coach, JsonObject b, JsonObject self) {
        String name = J.str(b, "name");
        if (name == null || name.isBlank()) throw Http.Fail.bad("InvalidRequest", "name is required");
        for (JsonObject g : s.groups.values()) {
            if (g != self && J.num(g, "ownerId", 0) == coach.get("id").getAsInt() && name.trim().equalsIgnoreCase(J.str(g, "name"))) {
                throw Http.Fail.bad("GroupNameAlreadyExists", "A group with this name exists");
            }
        }
        for (var e : J.list(b, "users")) {
            JsonObject u = s.users.get(e.getAsInt());
            if (u == null || !coach.get("id").equals(u.get("coachId"))) throw Http.Fail.bad("InvalidRequest", "Not a client: " + e);
        }
    }
}

// Stand-in for the app's backend, which can't be had: the in-memory data, loaded from the seed file,
// and the resource shapes (the JSON the app's afasdk/afsdk resource classes read) built from it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();

    /** Everything in the seed that is not one of the tables below (settings, status, countries...). */
    final JsonObject config;
    final Path seedDir;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> members = new LinkedHashMap<>();
    final Map<String, JsonObject> clubs = new LinkedHashMap<>();
    final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    final Map<String, JsonObject> appointments = new LinkedHashMap<>();
    final Map<String, JsonObject> chats = new LinkedHashMap<>();
    final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    final Map<Integer, JsonObject> workouts = new LinkedHashMap<>();
    final Map<Integer, JsonObject> aiWorkouts = new LinkedHashMap<>();
    /** Access tokens: {userId (null = anonymous), expires}. */
    final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    /** Refresh tokens to user ids. */
    final Map<String, Integer> refreshTokens = new LinkedHashMap<>();
    /** Verification codes by "type:recipient". */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** Uploaded and generated media by path below /media/. */
    final Map<String, byte[]> media = new LinkedHashMap<>();
    final Map<String, String> mediaTypes = new LinkedHashMap<>();
    /** Records of what the server was asked to send or keep: tickets, feedback, invitations, e-mails... */
    final JsonObject journal = new JsonObject();
    /** Other live state: device registrations, wallet passes, presence, bulk message previews... */
    final JsonObject misc = new JsonObject();
    private int nextId = 10000;

    Store(JsonObject seed, Path seedDir) {
        this.seedDir = seedDir;
        JsonObject s = J.resolveRelative(seed.deepCopy()).getAsJsonObject();
        for (JsonObject u : J.objs(take(s, "users"))) users.put(u.get("id").getAsInt(), u);
        for (JsonObject m : J.objs(take(s, "members"))) members.put(m.get("membershipId").getAsInt(), m);
        for (JsonObject c : J.objs(take(s, "clubs"))) clubs.put(c.get("id").getAsString(), c);
        for (JsonObject x : J.objs(take(s, "groupSessions"))) sessions.put(x.get("id").getAsString(), x);
        for (JsonObject x : J.objs(take(s, "appointments"))) appointments.put(x.get("id").getAsString(), x);
        for (JsonObject x : J.objs(take(s, "chats"))) chats.put(x.get("id").getAsString(), x);
        for (JsonObject x : J.objs(take(s, "groups"))) groups.put(x.get("id").getAsInt(), x);
        for (JsonObject x : J.objs(take(s, "workouts"))) workouts.put(x.get("id").getAsInt(), x);
        for (JsonObject x : J.objs(take(s, "aiWorkouts"))) aiWorkouts.put(x.get("id").getAsInt(), x);
        config = s;
        for (Map<?, JsonObject> m : List.of(users, members, groups, workouts, aiWorkouts)) {
            for (Object k : m.keySet()) nextId = Math.max(nextId, (Integer) k + 1);
        }
        for (JsonObject c : chats.values()) for (JsonObject msg : J.objs(J.list(c, "messages"))) bumpId(msg);
        for (JsonObject u : users.values()) {
            for (String k : List.of("queue", "history", "aiSchedule", "aiHistory")) for (JsonObject o : J.objs(J.list(u, k))) bumpId(o);
            for (JsonObject g : J.objs(J.list(goals(u), "measurementGoals"))) bumpId(g);
        }
    }

    static Store load(Path seedFile) throws java.io.IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        return new Store(seed, seedFile.toAbsolutePath().getParent());
    }

    private static JsonArray take(JsonObject s, String k) {
        JsonElement e = s.remove(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private void bumpId(JsonObject o) {
        if (J.has(o, "id") && o.get("id").getAsJsonPrimitive().isNumber()) nextId = Math.max(nextId, o.get("id").getAsInt() + 1);
    }

    int newId() {
        return nextId++;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Appends a record to the journal under the given kind and prints it on the server's output. */
    void record(String kind, JsonObject entry) {
        entry.addProperty("at", J.iso(J.now()));
        J.list(journal, kind).add(entry);
        BackendServer.say(kind + ": " + entry);
    }

    // ---- lookups ----

    JsonObject userByName(String name) {
        if (name == null) return null;
        for (JsonObject u : users.values()) {
            if (name.equalsIgnoreCase(J.str(u, "username")) || name.equalsIgnoreCase(J.str(u, "email"))) return u;
        }
        return null;
    }

    JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) throw Http.Fail.notFound("User " + id + " not found");
        return u;
    }

    JsonObject memberOf(JsonObject user) {
        Integer id = J.intOrNull(user, "membershipId");
        return id == null ? null : members.get(id);
    }

    JsonObject member(int id) {
        JsonObject m = members.get(id);
        if (m == null) throw Http.Fail.notFound("Member " + id + " not found");
        return m;
    }

    JsonObject club(String id) {
        JsonObject c = clubs.get(id);
        if (c == null) {
            for (JsonObject x : clubs.values()) if (id.equals(J.str(x, "afNumber"))) return x;
            throw Http.Fail.notFound("Club " + id + " not found");
        }
        return c;
    }

    /** The home club id of a user: the membership's club, else the staff club. */
    String clubIdOf(JsonObject user) {
        JsonObject m = memberOf(user);
        if (m != null) return J.str(m, "clubId");
        return J.str(J.o(user, "staff"), "clubId");
    }

    boolean isCoach(JsonObject u) {
        return "coach".equals(J.str(u, "userType"));
    }

    List<JsonObject> staffOf(String clubId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) if (J.has(u, "staff") && clubId.equals(J.str(J.o(u, "staff"), "clubId"))) out.add(u);
        return out;
    }

    JsonObject staffUser(int id) {
        JsonObject u = users.get(id);
        if (u == null || !J.has(u, "staff")) throw Http.Fail.notFound("Staff " + id + " not found");
        return u;
    }

    /**
     * The user the caller may read or change: the caller, a client of the caller, or (for a coach) a
     * member of the coach's club.
     */
    JsonObject visible(Http.Req r, int userId) {
        JsonObject me = r.user();
        JsonObject u = user(userId);
        if (userId == r.userId) return u;
        if (isCoach(me) && (Integer.valueOf(r.userId).equals(J.intOrNull(u, "coachId")) || sameClub(me, u))) return u;
        throw Http.Fail.forbidden();
    }

    private boolean sameClub(JsonObject a, JsonObject b) {
        String ca = clubIdOf(a);
        return ca != null && ca.equals(clubIdOf(b));
    }

    // ---- resource shapes ----

    static Set<String> expand(String s) {
        return s == null ? Set.of() : new HashSet<>(Arrays.asList(s.toLowerCase().split("\\|")));
    }

    /** afsdk UserResource. */
    JsonObject userRes(JsonObject u, Set<String> expand) {
        JsonObject o = J.pick(u, "id", "guid", "userType", "username", "firstName", "lastName", "email", "isStub",
                "middleInitial", "height", "dateOfBirth", "timezone", "isMale");
        o.addProperty("fullName", J.str(u, "firstName") + " " + J.str(u, "lastName"));
        if (!J.has(o, "guid")) {
            o.addProperty("guid", UUID.nameUUIDFromBytes(("user" + J.num(u, "id", 0)).getBytes(StandardCharsets.UTF_8)).toString());
        }
        o.add("photoUrl", null);
        JsonObject m = memberOf(u);
        if (expand.contains("membershipinfo") && m != null) o.add("membershipInfo", prospectRes(m, expand));
        if (expand.contains("statssummary")) o.add("statsSummary", statsSummary(u));
        if (expand.contains("goals")) o.add("goals", goalsRes(u));
        if (expand.contains("autogoals")) o.add("autoGoals", autoGoalsRes(u));
        return o;
    }

    JsonObject userRes(JsonObject u) {
        return userRes(u, Set.of());
    }

    /** afsdk ProspectResource (a membership). */
    JsonObject prospectRes(JsonObject m, Set<String> expand) {
        JsonObject o = J.pick(m, "membershipId", "keyfob", "guid", "type", "isPrimary", "clubId", "firstName", "lastName",
                "isActive", "emergencyContact", "employer", "occupation", "email", "address", "dateOfBirth", "phoneNumbers");
        if (J.has(m, "clubId") && clubs.containsKey(J.str(m, "clubId"))) o.add("club", clubRes(clubs.get(J.str(m, "clubId")), Set.of()));
        if (expand.contains("agreement") && J.has(m, "agreement")) o.add("agreement", m.get("agreement").deepCopy());
        if (expand.contains("lastvisit")) {
            Instant last = null;
            for (JsonObject v : J.objs(J.list(m, "usages"))) {
                Instant t = J.instant(v, "date");
                if (t != null && (last == null || t.isAfter(last))) last = t;
            }
            o.addProperty("lastVisitDate", last == null ? null : last.atOffset(ZoneOffset.UTC).toLocalDateTime().toString());
        }
        return o;
    }

    /** afsdk ClubResource; settings and staff only when expanded. */
    JsonObject clubRes(JsonObject c, Set<String> expand) {
        JsonObject o = J.pick(c, "id", "afNumber", "clubGuid", "name", "stateProvince", "differentiator", "billingNumber",
                "shouldBeExcludedFromMaps", "clubFacebookLink", "coordinates", "status", "phoneNumber", "email",
                "websiteUrl", "address", "timeZone");
        if (expand.contains("settings")) o.add("settings", J.has(c, "settings") ? c.get("settings").deepCopy() : new JsonObject());
        if (expand.contains("staff")) {
            JsonArray staff = new JsonArray();
            for (JsonObject s : staffOf(J.str(c, "id"))) staff.add(staffRes(s));
            o.add("staff", staff);
        }
        return o;
    }

    /** afsdk StaffResource; the afasdk one reads the same JSON (id, firstName, lastName). */
    JsonObject staffRes(JsonObject u) {
        JsonObject s = J.o(u, "staff");
        String clubId = J.str(s, "clubId");
        return J.obj("id", u.get("id"), "firstName", J.str(u, "firstName"), "lastName", J.str(u, "lastName"),
                "name", J.str(u, "firstName") + " " + J.str(u, "lastName"), "photoUrl", null,
                "username", J.str(u, "username"), "email", J.str(u, "email"), "type", J.str(s, "type"),
                "isDeleted", false, "homeClub", clubId != null && clubs.containsKey(clubId) ? clubRes(clubs.get(clubId), Set.of()) : null,
                "rating", J.dbl(s, "rating", 0), "bio", J.has(s, "bio") ? J.str(s, "bio") : "");
    }

    /** afsdk UserStatResource: the newest retention score and the last fitness data time. */
    JsonObject statsSummary(JsonObject u) {
        List<JsonObject> scores = retentionScores(u);
        return J.obj("retentionScore", scores.isEmpty() ? null : scores.get(0), "lastFitnessDataReceived", J.str(u, "lastFitnessDataReceived"));
    }

    /** Retention scores, newest first. */
    List<JsonObject> retentionScores(JsonObject u) {
        List<JsonObject> list = J.objs(J.list(u, "retentionScores"));
        list.sort(Comparator.comparing((JsonObject x) -> J.instant(x, "recordDate"), Comparator.nullsFirst(Comparator.naturalOrder())).reversed());
        return list;
    }

    JsonObject goals(JsonObject u) {
        if (!J.has(u, "goals")) u.add("goals", J.obj("overall", null, "measurementGoals", new JsonArray()));
        return u.getAsJsonObject("goals");
    }

    /** afsdk GoalResource: the overall goal and the measurement goals (without their history). */
    JsonObject goalsRes(JsonObject u) {
        JsonObject g = goals(u);
        JsonArray list = new JsonArray();
        for (JsonObject mg : J.objs(J.list(g, "measurementGoals"))) list.add(measurementGoalRes(mg));
        return J.obj("overall", g.get("overall"), "measurementGoals", list);
    }

    JsonObject measurementGoalRes(JsonObject mg) {
        JsonObject o = mg.deepCopy();
        o.remove("history");
        return o;
    }

    static final String[] AUTO_GOALS = {"steps", "distance", "gymVisits", "energyBurned", "minutesActive"};

    /**
     * afsdk AutomatedGoalsBundleResource over the last seven days. Gym visits are counted from the
     * membership's usages; the other values come from the user's daily "activity" (oldest first,
     * the last entry is today). Goals and values are in the API's units: meters, joules and seconds.
     * Gym visits and distance are weekly goals (the app shows their cumulative value), the others daily.
     */
    JsonObject autoGoalsRes(JsonObject u) {
        JsonObject goalValues = J.o(u, "autoGoalValues");
        JsonObject activity = J.o(u, "activity");
        JsonObject m = memberOf(u);
        LocalDate today = J.today();
        JsonObject per = new JsonObject();
        JsonArray aggregate = new JsonArray();
        double[] aggPercent = new double[7];
        for (String k : AUTO_GOALS) {
            double goal = J.dbl(goalValues, k, 0);
            JsonArray hist = new JsonArray();
            double cumulative = 0;
            for (int i = 6; i >= 0; i--) {
                LocalDate day = today.minusDays(i);
                double v;
                if (k.equals("gymVisits")) {
                    v = 0;
                    if (m != null) for (JsonObject x : J.objs(J.list(m, "usages"))) if (day.equals(J.date(J.str(x, "date")))) v++;
                } else {
                    JsonArray a = activity == null ? null : activity.getAsJsonArray(k);
                    int idx = a == null ? -1 : a.size() - 1 - i;
                    v = idx >= 0 ? a.get(idx).getAsDouble() : 0;
                }
                cumulative += v;
                double measured = k.equals("gymVisits") || k.equals("distance") ? cumulative : v;
                double pct = goal <= 0 ? 0 : Math.min(100, measured * 100 / goal);
                aggPercent[6 - i] += pct / AUTO_GOALS.length;
                hist.add(J.obj("date", day.toString(), "goal", goal, "value", v, "cumulativeValue", cumulative,
                        "percentComplete", pct, "status", pct >= 100 ? "green" : pct >= 50 ? "yellow" : v > 0 ? "red" : "gray", "streaking", null));
            }
            per.add(k, J.obj("history", hist));
        }
        for (int i = 0; i < 7; i++) {
            aggregate.add(J.obj("date", today.minusDays(6 - i).toString(), "goal", 100, "value", aggPercent[i],
                    "percentComplete", aggPercent[i], "status", aggPercent[i] >= 100 ? "green" : aggPercent[i] >= 50 ? "yellow" : "gray"));
        }
        return J.obj("userId", u.get("id"), "autoGoals", per, "aggregateHistory", aggregate);
    }

    /** The whole state as JSON, for tests and for a look at what the app changed. */
    JsonObject snapshot() {
        JsonObject o = new JsonObject();
        o.add("users", J.tree(users.values()));
        o.add("members", J.tree(members.values()));
        o.add("clubs", J.tree(clubs.values()));
        o.add("groupSessions", J.tree(sessions.values()));
        o.add("appointments", J.tree(appointments.values()));
        o.add("chats", J.tree(chats.values()));
        o.add("groups", J.tree(groups.values()));
        o.add("codes", J.tree(codes));
        o.add("misc", misc);
        o.add("journal", journal);
        return o.deepCopy();
    }
}

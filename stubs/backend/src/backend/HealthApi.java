// Stand-in for the app's backend, which can't be had: body measurements, units, measurement and
// automated goals, workout intake preferences, body-composition scans and the legacy next workout.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HealthApi {
    private HealthApi() {
    }

    /** Unit id: type id, type name, label, factor to the metric unit of its type. */
    private static final Object[][] UNITS = {
            {1, 1, "Distance", "mi", 1.609344}, {2, 1, "Distance", "km", 1.0},
            {3, 2, "Energy", "kJ", 0.239006}, {4, 2, "Energy", "kcal", 1.0},
            {5, 3, "Weight", "lb", 0.45359237}, {6, 3, "Weight", "kg", 1.0}, {7, 3, "Weight", "st", 6.35029318},
            {8, 4, "Body", "in", 2.54}, {9, 4, "Body", "cm", 1.0}};
    private static final String[] UNIT_KINDS = {"distance", "energy", "weight", "body"};

    static void routes(Http.Router rt, Store s) {
        rt.add("F", "GET", "users/{userId}/measurements", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            List<JsonObject> list = J.objs(J.list(u, "measurements"));
            list.sort(Comparator.comparing((JsonObject m) -> J.instant(m, "recordDate"), Comparator.nullsFirst(Comparator.naturalOrder())).reversed());
            return J.arr(list);
        });
        rt.add("F", "POST", "users/{userId}/measurements", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject m = J.pick(r.json(), "height", "weight", "bodyFat", "waistSize", "recordDate");
            if (!J.has(m, "recordDate")) m.addProperty("recordDate", J.iso(J.now()));
            J.list(u, "measurements").add(m);
            if (J.has(m, "height")) u.add("height", m.get("height"));
            return m;
        });
        rt.add("F", "GET", "users/{userId}/units", r -> unitsRes(s, s.visible(r, r.ivar("userId"))));
        rt.add("F", "PUT", "users/{userId}/units", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject b = r.json();
            JsonObject units = new JsonObject();
            for (int k = 0; k < UNIT_KINDS.length; k++) {
                int id = J.num(b, UNIT_KINDS[k] + "UnitsID", -1);
                if (id < 1 || id > UNITS.length || (int) UNITS[id - 1][1] != k + 1) throw Http.Fail.bad("InvalidRequest", "Bad " + UNIT_KINDS[k] + " unit: " + id);
                units.addProperty(UNIT_KINDS[k], id);
            }
            u.add("units", units);
            return unitsRes(s, u);
        });

        rt.add("F", "POST", "users/{userId}/goals/measurements", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject g = goalFrom(r.json(), new JsonObject());
            String today = J.today().toString();
            g.addProperty("id", s.newId());
            g.add("userId", u.get("id"));
            g.addProperty("dateSet", today);
            if (!J.has(g, "startingValue")) g.add("startingValue", J.has(g, "currentValue") ? g.get("currentValue") : J.tree(0.0));
            if (!J.has(g, "currentValue")) g.add("currentValue", g.get("startingValue"));
            record(g, g.get("currentValue").getAsDouble());
            J.list(s.goals(u), "measurementGoals").add(g);
            return s.goalsRes(u);
        });
        rt.add("F", "PUT", "users/{userId}/goals/measurements/{goalId}", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            goalFrom(r.json(), goal(s, u, r.ivar("goalId")));
            percent(goal(s, u, r.ivar("goalId")));
            return s.goalsRes(u);
        });
        rt.add("F", "DELETE", "users/{userId}/goals/measurements/{goalId}", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            int id = goal(s, u, r.ivar("goalId")).get("id").getAsInt();
            J.remove(J.list(s.goals(u), "measurementGoals"), g -> g.get("id").getAsInt() == id);
            return s.goalsRes(u);
        });
        rt.add("F", "GET", "users/{userId}/goals/measurements/{goalId}/history", r -> {
            JsonObject g = goal(s, s.visible(r, r.ivar("userId")), r.ivar("goalId"));
            JsonArray out = new JsonArray();
            for (JsonObject h : J.objs(J.list(g, "history"))) {
                out.add(J.obj("goalId", g.get("id"), "value", h.get("value"), "startingValue", g.get("startingValue"), "goal", g.get("goal"), "recordDate", h.get("recordDate")));
            }
            return out;
        });
        rt.add("F", "PUT", "users/{userId}/goals/measurements/{goalId}/values", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject g = goal(s, u, r.ivar("goalId"));
            if (!J.has(r.json(), "value")) throw Http.Fail.bad("InvalidRequest", "value is required");
            record(g, r.json().get("value").getAsDouble());
            return s.goalsRes(u);
        });
        rt.add("F", "PATCH", "users/{userId}/autogoals", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject values = J.o(u, "autoGoalValues");
            if (values == null) u.add("autoGoalValues", values = new JsonObject());
            for (String k : Store.AUTO_GOALS) {
                if (!J.has(r.json(), k)) continue;
                if (r.json().get(k).getAsDouble() < 0) throw Http.Fail.bad("InvalidRequest", k + " must not be negative");
                values.add(k, r.json().get(k));
            }
            return s.autoGoalsRes(u);
        });

        rt.add("A6A5", "GET", "users/{userId}/user-preferences", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            if (!J.has(u, "preferences")) throw Http.Fail.notFound("No workout preferences yet");
            return u.get("preferences");
        });
        rt.add("A6A5", "POST", "users/{userId}/user-preferences", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject b = r.json().deepCopy();
            for (String k : new String[]{"goal", "workoutDays", "difficulty", "experience"}) {
                if (!J.has(b, k)) throw Http.Fail.bad("InvalidRequest", k + " is required");
            }
            b.add("userId", u.get("id"));
            u.add("preferences", b);
            if (J.bool(b, "enablePlanGeneration")) AiWorkoutsApi.generatePlan(s, u);
            return null;
        });

        rt.add("A6A5", "POST", "users/{userId}/evolt/link", r -> {
            JsonObject u = AccountApi.own(r);
            JsonObject b = r.json();
            String email = AccountApi.normalize(J.str(b, "evoltEmail")), phone = AccountApi.normalize(J.str(b, "evoltPhoneNumber"));
            String key = null;
            for (String k : s.codes.keySet()) {
                if ((email != null && !email.isEmpty() && k.endsWith(":" + email)) || (phone != null && !phone.isEmpty() && k.endsWith(":" + phone))) key = k;
            }
            if (key == null) throw Http.Fail.bad("RecipientHasNoCode", "No code was sent");
            AccountApi.checkCode(s, key, J.str(b, "verificationCode"));
            JsonObject account = J.find(J.list(s.config, "evoltAccounts"), a -> (email != null && email.equals(AccountApi.normalize(J.str(a, "email"))))
                    || (phone != null && !phone.isEmpty() && phone.equals(AccountApi.normalize(J.str(a, "phoneNumber")))));
            if (account == null) throw Http.Fail.notFound("No scanner account with this e-mail or phone");
            u.addProperty("evoltAccount", J.str(account, "email"));
            return null;
        });
        rt.add("A6A5", "GET", "users/{userId}/evolt/body-compositions", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject account = J.find(J.list(s.config, "evoltAccounts"), a -> J.str(a, "email").equals(J.str(u, "evoltAccount")));
            if (account == null) throw Http.Fail.notFound("No linked scanner account");
            List<JsonObject> scans = J.objs(J.list(account, "bodyCompositions"));
            scans.sort(Comparator.comparing((JsonObject x) -> J.instant(x, "createdDateTime")).reversed());
            int size = r.qi("pageSize", 10), from = Math.max(0, (r.qi("page", 1) - 1) * size);
            return J.obj("bodyCompositions", J.arr(from >= scans.size() ? List.of() : scans.subList(from, Math.min(scans.size(), from + size))));
        });

        rt.add("F", "GET", "users/{userId}/cards", r -> {
            JsonArray cards = J.list(s.visible(r, r.ivar("userId")), "cards");
            int size = r.qi("pageSize", 20), from = Math.max(0, (r.qi("page", 1) - 1) * size);
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(cards.size(), from + size); i++) out.add(cards.get(i));
            return out;
        });
        rt.add("F", "GET", "users/{userId}/fitnessplan/workouts/next", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            if (!J.has(u, "legacyNextWorkout")) throw Http.Fail.notFound("No next workout");
            return u.get("legacyNextWorkout");
        });
    }

    /** afsdk UserUnitsResource from the user's unit ids (seed defaults: miles, kcal, pounds, inches). */
    private static JsonObject unitsRes(Store s, JsonObject u) {
        JsonObject ids = J.o(u, "units");
        JsonObject out = J.obj("userUnitsID", u.get("id"));
        int[] defaults = {1, 4, 5, 8};
        for (int k = 0; k < UNIT_KINDS.length; k++) {
            Object[] unit = UNITS[J.num(ids, UNIT_KINDS[k], defaults[k]) - 1];
            out.add(UNIT_KINDS[k] + "Units", J.obj("unitsID", unit[0], "unitsType", J.obj("unitsTypeID", unit[1], "name", unit[2]),
                    "label", unit[3], "conversion", unit[4]));
        }
        return out;
    }

    private static JsonObject goal(Store s, JsonObject u, int id) {
        JsonObject g = J.find(J.list(s.goals(u), "measurementGoals"), x -> J.num(x, "id", -1) == id);
        if (g == null) throw Http.Fail.notFound("No such goal");
        return g;
    }

    /** Copies the writable members of a MeasurementGoalResource body onto a goal. */
    private static JsonObject goalFrom(JsonObject b, JsonObject g) {
        if (!J.has(b, "name") || !J.has(b, "goal") || !J.has(b, "goalDate")) throw Http.Fail.bad("InvalidRequest", "name, goal and goalDate are required");
        for (Map.Entry<String, com.google.gson.JsonElement> e : J.pick(b, "name", "goalDate", "goal", "startingValue", "currentValue", "type").entrySet()) {
            if (!e.getValue().isJsonNull()) g.add(e.getKey(), e.getValue());
        }
        g.addProperty("updateDate", J.today().toString());
        return g;
    }

    /** Sets today's value of a goal (one history record a day) and its percentage. */
    private static void record(JsonObject g, double value) {
        String today = J.today().toString();
        JsonArray h = J.list(g, "history");
        J.remove(h, x -> today.equals(J.str(x, "recordDate")));
        h.add(J.obj("value", value, "recordDate", today));
        g.addProperty("currentValue", value);
        g.addProperty("updateDate", today);
        percent(g);
    }

    private static void percent(JsonObject g) {
        double start = J.dbl(g, "startingValue", 0), target = J.dbl(g, "goal", 0), now = J.dbl(g, "currentValue", start);
        double pct = target == start ? (now == target ? 100 : 0) : (now - start) * 100 / (target - start);
        g.addProperty("currentPercentValue", Math.max(0, Math.min(100, pct)));
    }
}

// Stand-in for the app's backend, which can't be had: AI workouts on AFA v6. The member's program
// type, scheduled and queued workouts, starting one (an in-progress history entry), stopping or
// completing it with the performed workout and rating, history and adherence; a plan is generated
// from the intake preferences.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AiWorkoutsApi {
    private AiWorkoutsApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("A6", "GET", "Settings/users/{userId}/settings/workouts/current-program", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            return J.obj("programType", J.str(u, "program") != null ? J.str(u, "program") : "Coach");
        });
        rt.add("A6", "GET", "users/{userId}/scheduled-content", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            LocalDate from = J.date(r.q("startDate")), to = J.date(r.q("endDate"));
            JsonArray out = new JsonArray();
            for (JsonObject i : sorted(J.list(u, "aiSchedule"))) {
                if (running(u, J.num(i, "id", -1)) != null) continue; // listed as in progress instead
                LocalDate d = J.date(J.str(i, "scheduledAt"));
                if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) out.add(itemRes(s, i));
            }
            return J.obj("scheduledContent", out, "schedule", out);
        });
        rt.add("A6", "GET", "users/{userId}/queued-content", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonArray out = new JsonArray();
            for (JsonObject i : J.objs(J.list(u, "aiQueue"))) if (running(u, J.num(i, "id", -1)) == null) out.add(itemRes(s, i));
            return J.obj("scheduledContent", new JsonArray(), "schedule", out);
        });
        rt.add("A6", "POST", "users/{userId}/content/{id}/start", r -> {
            JsonObject u = AccountApi.own(r);
            int id = r.ivar("id");
            String domain = r.q("contentDomain") == null ? "" : r.q("contentDomain").toUpperCase();
            JsonObject item;
            String source;
            if (domain.startsWith("HIST")) {
                item = J.find(J.list(u, "aiHistory"), h -> J.num(h, "id", -1) == id);
                source = "Adhoc";
            } else if (domain.startsWith("QUEUE")) {
                item = J.find(J.list(u, "aiQueue"), h -> J.num(h, "id", -1) == id);
                source = "Queue";
            } else {
                item = J.find(J.list(u, "aiSchedule"), h -> J.num(h, "id", -1) == id);
                source = "Schedule";
            }
            if (item == null) throw Http.Fail.notFound("No such " + domain.toLowerCase() + " content");
            if (!source.equals("Adhoc")) {
                JsonObject running = running(u, id);
                if (running != null) return J.obj("contentHistory", historyRes(s, running));
            }
            JsonObject w = template(s, J.num(item, "contentId", -1));
            JsonObject h = J.obj("id", s.newId(), "contentId", w.get("id"), "contentType", "TrainingWorkout", "userId", u.get("id"),
                    "scheduledAt", source.equals("Adhoc") ? null : J.str(item, "scheduledAt"), "startedAt", J.iso(J.now()), "completedAt", null,
                    "response", "InProgress", "source", source, "scheduledContentId", source.equals("Adhoc") ? null : id,
                    "performedTrainingWorkout", w.deepCopy(), "performedTrainingWorkoutVersion", J.num(w, "version", 1),
                    "metrics", J.obj("completionPercentageCore", 0.0, "completionPercentageTotal", 0.0, "skippedExercisesIds", new JsonArray(), "skippedSetsCount", 0),
                    "rating", 0);
            J.list(u, "aiHistory").add(h);
            return J.obj("contentHistory", historyRes(s, h));
        });
        rt.add("A6", "PUT", "users/{userId}/scheduled-content/{id}/complete", r -> finish(s, r, true));
        rt.add("A6", "PUT", "users/{userId}/scheduled-content/{id}/stop", r -> finish(s, r, false));
        rt.add("A6", "GET", "content-history/in-progress", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject h : J.objs(J.list(r.user(), "aiHistory"))) if ("InProgress".equals(J.str(h, "response"))) out.add(historyRes(s, h));
            return J.obj("contentHistory", out);
        });
        rt.add("A6", "GET", "content-history", r -> {
            LocalDate back = r.q("backToDate") != null ? J.date(r.q("backToDate")) : LocalDate.MIN;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : J.objs(J.list(r.user(), "aiHistory"))) {
                if (!"InProgress".equals(J.str(h, "response")) && !J.date(J.str(h, "startedAt")).isBefore(back)) found.add(h);
            }
            found.sort(Comparator.comparing((JsonObject h) -> J.str(h, "startedAt")).reversed());
            int size = r.qi("pageSize", 20), from = Math.max(0, (r.qi("page", 1) - 1) * size);
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) out.add(historyRes(s, found.get(i)));
            return J.obj("contentHistory", out);
        });
        rt.add("A6", "GET", "users/{userId}/adherence-stats", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            LocalDate since = WorkoutsApi.since(r.q("timeframe"));
            int done = 0;
            for (JsonObject h : J.objs(J.list(u, "aiHistory"))) {
                if ("Completed".equals(J.str(h, "response")) && !J.date(J.str(h, "completedAt")).isBefore(since)) done++;
            }
            int expected = 0;
            for (JsonObject i : J.objs(J.list(u, "aiSchedule"))) {
                LocalDate d = J.date(J.str(i, "scheduledAt"));
                if (!d.isBefore(since) && !d.isAfter(J.today())) expected++;
            }
            return J.obj("stats", J.arr(List.of(J.obj("name", "Workouts", "completed", done, "expected", Math.max(expected, done)))));
        });
    }

    /** Ends an in-progress workout with the performed workout; complete also takes the rating. */
    private static Object finish(Store s, Http.Req r, boolean complete) {
        JsonObject u = AccountApi.own(r);
        int id = r.ivar("id");
        JsonObject h = J.find(J.list(u, "aiHistory"), x -> "InProgress".equals(J.str(x, "response")) && J.num(x, "id", -1) == id);
        if (h == null) h = J.find(J.list(u, "aiHistory"), x -> "InProgress".equals(J.str(x, "response")) && J.num(x, "scheduledContentId", -1) == id);
        if (h == null) throw Http.Fail.notFound("No workout in progress with id " + id);
        JsonObject b = r.json();
        if (J.o(b, "performedTrainingWorkout") != null) h.add("performedTrainingWorkout", b.get("performedTrainingWorkout"));
        if (complete && J.has(b, "rating")) h.add("rating", b.get("rating"));
        h.addProperty("response", "Completed");
        h.addProperty("completedAt", J.iso(J.now()));
        h.add("metrics", metrics(J.o(h, "performedTrainingWorkout")));
        Integer scheduled = J.intOrNull(h, "scheduledContentId");
        if (scheduled != null) {
            J.remove(J.list(u, "aiSchedule"), x -> J.num(x, "id", -1) == scheduled);
            J.remove(J.list(u, "aiQueue"), x -> J.num(x, "id", -1) == scheduled);
        }
        return null;
    }

    /** Completion from the contents marked completed: total, and core (without warm-up and cool-down). */
    private static JsonObject metrics(JsonObject w) {
        int total = 0, done = 0, core = 0, coreDone = 0, skippedSets = 0;
        JsonArray skipped = new JsonArray();
        for (JsonObject seg : J.objs(w == null ? null : J.list(w, "segments"))) {
            boolean isCore = !"WarmUp".equals(J.str(seg, "segmentType")) && !"CoolDown".equals(J.str(seg, "segmentType"));
            List<JsonObject> contents = J.objs(J.list(seg, "contents"));
            for (JsonObject it : J.objs(J.list(seg, "iterations"))) contents.addAll(J.objs(J.list(it, "content")));
            for (JsonObject c : contents) {
                boolean ok = J.bool(c, "completed");
                total++;
                done += ok ? 1 : 0;
                if (isCore) {
                    core++;
                    coreDone += ok ? 1 : 0;
                }
                if (!ok) {
                    skippedSets++;
                    JsonElement ex = J.o(J.o(c, "exerciseOptions"), "exercise") == null ? null : J.o(J.o(c, "exerciseOptions"), "exercise").get("id");
                    if (ex != null && !skipped.contains(ex)) skipped.add(ex);
                }
            }
        }
        return J.obj("completionPercentageCore", core == 0 ? 0.0 : coreDone * 100.0 / core, "completionPercentageTotal", total == 0 ? 0.0 : done * 100.0 / total,
                "skippedExercisesIds", skipped, "skippedSetsCount", skippedSets);
    }

    /** The member's in-progress workout started from scheduled or queued content id, or null. */
    private static JsonObject running(JsonObject u, int id) {
        return J.find(J.list(u, "aiHistory"), h -> "InProgress".equals(J.str(h, "response")) && J.num(h, "scheduledContentId", -1) == id);
    }

    private static JsonObject template(Store s, int id) {
        JsonObject w = s.aiWorkouts.get(id);
        if (w == null) throw Http.Fail.notFound("No such training workout");
        return w;
    }

    private static List<JsonObject> sorted(JsonArray a) {
        List<JsonObject> l = J.objs(a);
        l.sort(Comparator.comparing(x -> J.str(x, "scheduledAt")));
        return l;
    }

    private static JsonObject itemRes(Store s, JsonObject i) {
        return J.obj("contentId", J.num(i, "contentId", 0), "contentType", J.has(i, "contentType") ? J.str(i, "contentType") : "TrainingWorkout",
                "id", J.num(i, "id", 0), "scheduledAt", J.str(i, "scheduledAt"), "trainingWorkout", s.aiWorkouts.get(J.num(i, "contentId", 0)),
                "userId", J.num(i, "userId", 0), "rating", J.num(i, "rating", 0));
    }

    private static JsonObject historyRes(Store s, JsonObject h) {
        JsonObject o = J.pick(h, "completedAt", "contentId", "contentType", "id", "metrics", "performedTrainingWorkout",
                "performedTrainingWorkoutVersion", "response", "scheduledAt", "source", "startedAt", "userId", "rating");
        o.add("trainingWorkout", s.aiWorkouts.containsKey(J.num(h, "contentId", 0)) ? s.aiWorkouts.get(J.num(h, "contentId", 0)) : h.get("performedTrainingWorkout"));
        return o;
    }

    /**
     * Schedules the AI workouts on the member's chosen week days (0 = Sunday) over the next two
     * weeks, in turn, replacing what was scheduled from today on and not yet started.
     */
    static void generatePlan(Store s, JsonObject u) {
        JsonObject prefs = J.o(u, "preferences");
        List<Integer> days = new ArrayList<>();
        for (JsonElement d : J.list(prefs, "workoutDays")) days.add(Integer.parseInt(d.getAsString()));
        List<Integer> templates = new ArrayList<>(s.aiWorkouts.keySet());
        templates.removeIf(id -> J.intOrNull(s.aiWorkouts.get(id), "clientUserId") != null); // a coach's workout for one member
        u.addProperty("program", "AI");
        if (templates.isEmpty() || days.isEmpty()) return;
        LocalDate today = J.today();
        JsonArray schedule = J.list(u, "aiSchedule");
        for (int i = schedule.size() - 1; i >= 0; i--) {
            JsonObject x = schedule.get(i).getAsJsonObject();
            boolean started = J.find(J.list(u, "aiHistory"), h -> J.num(h, "scheduledContentId", -1) == J.num(x, "id", -2)) != null;
            if (!J.date(J.str(x, "scheduledAt")).isBefore(today) && !started) schedule.remove(i);
        }
        int n = 0;
        for (int i = 0; i < 14; i++) {
            LocalDate d = today.plusDays(i);
            if (!days.contains(d.getDayOfWeek().getValue() % 7)) continue;
            schedule.add(J.obj("id", s.newId(), "contentId", templates.get(n++ % templates.size()), "contentType", "TrainingWorkout",
                    "scheduledAt", d.toString(), "userId", u.get("id"), "rating", 0));
        }
        BackendServer.say("AI plan generated for " + J.str(u, "username") + ": " + n + " workouts");
    }
}

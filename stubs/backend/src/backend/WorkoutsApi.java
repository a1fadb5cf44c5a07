// Stand-in for the app's backend, which can't be had: coach workouts on AFA v5 (workouts, the
// member's queued content, postpone, complete, history, adherence) and exercise/workout media.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

final class WorkoutsApi {
    private WorkoutsApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("A5", "GET", "workouts/{id}", r -> J.obj("workout", workout(s, r.ivar("id"))));
        rt.add("A5", "GET", "workouts", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.qs("ids")) if (s.workouts.containsKey(Integer.parseInt(id))) out.add(J.obj("workout", s.workouts.get(Integer.parseInt(id))));
            return J.obj("workouts", out);
        });
        rt.add("A5", "GET", "users/{userId}/workouts/{workoutId}", r -> {
            s.visible(r, r.ivar("userId"));
            return workout(s, r.ivar("workoutId"));
        });
        rt.add("A5", "GET", "users/{userId}/content/current", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            LocalDate day = r.q("date") != null ? J.date(r.q("date")) : J.today();
            JsonArray done = new JsonArray();
            for (JsonObject h : J.objs(J.list(u, "history"))) if (day.equals(J.date(J.str(h, "completedAt")))) done.add(h);
            return J.obj("queuedContent", queue(u), "contentHistory", done);
        });
        rt.add("A5", "GET", "users/{userId}/scheduledContent", r -> J.obj("schedule", queue(s.visible(r, r.ivar("userId")))));
        rt.add("A5", "PATCH", "content/{contentId}/bump", r -> {
            JsonObject u = r.user();
            JsonObject item = queued(u, r.ivar("contentId"));
            String bumpDate = J.str(r.json(), "bumpDate") != null ? J.str(r.json(), "bumpDate") : J.today().toString();
            int last = 0;
            for (JsonObject q : J.objs(J.list(u, "queue"))) last = Math.max(last, J.num(q, "position", 0));
            item.addProperty("bumpCount", J.num(item, "bumpCount", 0) + 1);
            item.addProperty("lastBumpAt", bumpDate);
            item.addProperty("position", last + 1);
            item.addProperty("positionSetAt", bumpDate);
            renumber(u);
            return item;
        });
        rt.add("A5", "PATCH", "content/{contentId}", r -> {
            JsonObject u = r.user();
            int id = r.ivar("contentId");
            JsonObject b = r.json();
            JsonObject item = J.find(J.list(u, "queue"), q -> J.num(q, "id", -1) == id);
            JsonObject h = J.find(J.list(u, "history"), q -> J.num(q, "id", -1) == id);
            if (item == null && h == null) throw Http.Fail.notFound("No such content");
            if (h == null) {
                h = J.obj("id", id, "contentType", J.str(item, "contentType"), "content", item.get("content"));
                J.list(u, "history").add(h);
                J.remove(J.list(u, "queue"), q -> J.num(q, "id", -1) == id);
                renumber(u);
            }
            h.addProperty("response", J.str(b, "response") != null ? J.str(b, "response") : "Completed");
            h.addProperty("completedAt", J.str(b, "completedAt") != null ? J.str(b, "completedAt") : J.today().toString());
            return h;
        });
        rt.add("A5", "POST", "users/{userId}/content", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonObject b = r.json();
            String type = J.str(b, "contentType") != null ? J.str(b, "contentType") : "TrainingWorkout";
            JsonObject w = workout(s, J.num(b, "contentId", -1));
            String day = J.str(b, "currentDay") != null ? J.str(b, "currentDay") : J.today().toString();
            for (JsonObject q : J.objs(J.list(u, "queue"))) q.addProperty("position", J.num(q, "position", 0) + 1);
            JsonObject item = J.obj("id", s.newId(), "contentType", type, "position", 1, "positionSetAt", day, "assignedNote", null,
                    "assignedAt", day, "bumpCount", 0, "lastBumpAt", null, "content", J.obj("id", w.get("id"), "name", J.str(w, "name")));
            J.list(u, "queue").add(item);
            renumber(u);
            return item;
        });
        rt.add("A5", "GET", "content-history", r -> {
            JsonObject u = r.user();
            LocalDate back = r.q("backToDate") != null ? J.date(r.q("backToDate")) : LocalDate.MIN;
            List<JsonObject> found = J.objs(J.list(u, "history"));
            found.removeIf(h -> J.date(J.str(h, "completedAt")).isBefore(back));
            found.sort(Comparator.comparing((JsonObject h) -> J.date(J.str(h, "completedAt"))).reversed());
            int size = r.qi("pageSize", 20), from = Math.max(0, (r.qi("page", 1) - 1) * size);
            return J.obj("contentHistory", J.arr(from >= found.size() ? List.of() : found.subList(from, Math.min(found.size(), from + size))));
        });
        rt.add("A5", "GET", "users/{userId}/adherence-stats", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            LocalDate since = since(r.q("timeframe"));
            int workouts = 0, tasks = 0;
            for (JsonObject h : J.objs(J.list(u, "history"))) {
                if (J.date(J.str(h, "completedAt")).isBefore(since)) continue;
                String resp = J.str(h, "response");
                if ("Task".equals(J.str(h, "contentType"))) tasks += "Yes".equals(resp) || "Completed".equals(resp) ? 1 : 0;
                else if ("Completed".equals(resp)) workouts++;
            }
            int weeks = "month".equalsIgnoreCase(r.q("timeframe")) ? 4 : 1;
            return J.obj("stats", J.arr(List.of(
                    J.obj("name", "Workouts", "completed", workouts, "expected", J.num(u, "workoutsPerWeek", 3) * weeks),
                    J.obj("name", "Nutrition", "completed", tasks, "expected", J.num(u, "tasksPerWeek", 7) * weeks))));
        });

        rt.add("A6A5", "GET", "Media/exercises/{id}/video", r -> MiscApi.file(s, "exercises/" + r.var("id") + ".mp4"));
        rt.add("A6A5", "GET", "Media/exercises/{id}/image", r -> MiscApi.file(s, "exercises/" + r.var("id") + ".png"));
        rt.add("A6A5", "GET", "Media/workouts/{id}/poster", r -> MiscApi.file(s, "workouts/" + r.var("id") + ".png"));
    }

    /** The start of the week (Monday) or of the month. */
    static LocalDate since(String timeframe) {
        LocalDate today = J.today();
        return "month".equalsIgnoreCase(timeframe) ? today.withDayOfMonth(1) : today.with(DayOfWeek.MONDAY);
    }

    private static JsonObject workout(Store s, int id) {
        JsonObject w = s.workouts.get(id);
        if (w == null) throw Http.Fail.notFound("No such workout");
        return w;
    }

    private static JsonObject queued(JsonObject u, int id) {
        JsonObject item = J.find(J.list(u, "queue"), q -> J.num(q, "id", -1) == id);
        if (item == null) throw Http.Fail.notFound("No such queued content");
        return item;
    }

    private static JsonArray queue(JsonObject u) {
        List<JsonObject> q = J.objs(J.list(u, "queue"));
        q.sort(Comparator.comparingInt(x -> J.num(x, "position", 0)));
        return J.arr(q);
    }

    /** Positions 1..n in the current order. */
    private static void renumber(JsonObject u) {
        JsonArray q = queue(u);
        for (int i = 0; i < q.size(); i++) q.get(i).getAsJsonObject().addProperty("position", i + 1);
    }
}

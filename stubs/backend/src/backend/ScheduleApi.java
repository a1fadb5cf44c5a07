// Stand-in for the app's backend, which can't be had: group sessions and their attendees,
// appointments, staff availability and personal-training bookings, and session inventories. A
// booking takes a seat and an inventory unit; a cancel before the cancel-by time gives both back.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ScheduleApi {
    private ScheduleApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("A6A5", "GET", "clubs/{id}/groupsessions", r -> {
            int me = r.user().get("id").getAsInt();
            String clubId = s.club(r.var("id")).get("id").getAsString();
            Instant from = J.instant(r.q("startdate")), to = J.instant(r.q("enddate"));
            List<String> types = r.qs("groupSessionTypes");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject x : s.sessions.values()) {
                Instant t = J.instant(x, "startDate");
                if (!clubId.equals(J.str(x, "clubId")) || (from != null && t.isBefore(from)) || (to != null && !t.isBefore(to))) continue;
                if (!types.isEmpty() && !types.contains(J.str(x, "type"))) continue;
                found.add(x);
            }
            found.sort(Comparator.comparing(x -> J.instant(x, "startDate")));
            JsonArray out = new JsonArray();
            for (JsonObject x : page(found, r.qi("page", 1), r.qi("pageSize", 25))) out.add(sessionRes(s, x, me));
            return J.obj("sessions", out);
        });
        rt.add("A6A5", "GET", "clubs/{clubId}/groupsessions/{sessionId}", r -> sessionRes(s, session(s, r), r.user().get("id").getAsInt()));
        rt.add("A6A5", "POST", "clubs/{clubId}/groupsessions/{sessionId}/attendees", r -> {
            JsonObject x = session(s, r);
            JsonObject u = bookable(s, r, J.str(r.json(), "userId"));
            int uid = u.get("id").getAsInt();
            Instant now = Instant.now();
            if ("Canceled".equals(J.str(x, "status"))) throw Http.Fail.bad("SessionCanceled", "The session was canceled");
            if (J.containsInt(J.list(x, "attendees"), uid)) throw Http.Fail.bad("AlreadyRegistered", "Already booked");
            if (now.isAfter(bookBy(x))) throw Http.Fail.bad("RegistrationClosed", "Booking has closed");
            if (J.list(x, "attendees").size() >= J.num(x, "capacity", 10)) throw Http.Fail.bad("SessionFull", "The session is full");
            JsonObject inv = takeInventory(u, J.list(x, "inventoryTypes"), null);
            J.list(x, "attendees").add(uid);
            J.removeInt(J.list(x, "chargedCancels"), uid);
            String id = "appt-" + s.newId();
            s.appointments.put(id, J.obj("id", id, "userId", uid, "clubId", J.str(x, "clubId"), "sessionId", J.str(x, "id"),
                    "type", "SmallGroupTraining".equals(J.str(x, "type")) ? "GroupTraining" : J.has(x, "appointmentType") ? J.str(x, "appointmentType") : "Class",
                    "name", J.str(x, "name"), "startDate", J.str(x, "startDate"), "durationInMins", J.num(x, "durationInMins", 60),
                    "staffId", J.intOrNull(x, "staffId"), "cancelByDate", J.iso(cancelBy(x)), "status", "Active",
                    "inventoryTypeId", inv == null ? null : J.str(inv, "inventoryTypeId"), "isVirtual", J.bool(x, "isVirtual"),
                    "virtualInfo", J.bool(x, "isVirtual") ? J.obj("roomName", "room-" + J.str(x, "id")) : null));
            return sessionRes(s, x, r.user().get("id").getAsInt());
        });
        rt.add("A6A5", "DELETE", "clubs/{clubId}/groupsessions/{sessionId}/attendees/{userId}", r -> {
            JsonObject x = session(s, r);
            JsonObject u = bookable(s, r, r.var("userId"));
            JsonObject a = null;
            for (JsonObject y : s.appointments.values()) {
                if (J.str(x, "id").equals(J.str(y, "sessionId")) && J.num(y, "userId", 0) == u.get("id").getAsInt() && "Active".equals(J.str(y, "status"))) a = y;
            }
            if (a == null) throw Http.Fail.bad("MemberAlreadyCanceled", "Not booked");
            cancel(s, a);
            return sessionRes(s, x, r.user().get("id").getAsInt());
        });

        rt.add("A6A5", "GET", "clubs/{clubId}/users/{userId}/appointments", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            Instant from = J.instant(r.q("startDate")), to = J.instant(r.q("endDate"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : s.appointments.values()) {
                Instant t = J.instant(a, "startDate");
                if (J.num(a, "userId", 0) != u.get("id").getAsInt() || !r.var("clubId").equals(J.str(a, "clubId"))) continue;
                if ((from != null && t.isBefore(from)) || (to != null && !t.isBefore(to))) continue;
                found.add(a);
            }
            found.sort(Comparator.comparing(a -> J.instant(a, "startDate")));
            JsonArray out = new JsonArray();
            for (JsonObject a : page(found, r.qi("page", 1), r.qi("pageSize", 25))) out.add(appointmentRes(s, a));
            return J.obj("appointments", out);
        });
        rt.add("A6A5", "GET", "clubs/{clubId}/users/{userId}/appointments/{appointmentId}",
                r -> J.obj("appointment", appointmentRes(s, appointment(s, r))));
        rt.add("A6A5", "DELETE", "clubs/{clubId}/users/{userId}/appointments/{appointmentId}", r -> {
            JsonObject a = appointment(s, r);
            if (!"Active".equals(J.str(a, "status")) && !"Confirmed".equals(J.str(a, "status"))) {
                throw Http.Fail.bad("MemberAlreadyCanceled", "The appointment is already canceled");
            }
            cancel(s, a);
            return appointmentRes(s, a);
        });

        rt.add("A6A5", "GET", "users/{userId}/inventory", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            List<String> types = r.qs("SessionTypes");
            JsonArray out = new JsonArray();
            for (JsonObject i : J.objs(J.list(u, "inventory"))) {
                if (!types.isEmpty() && !types.contains(J.str(i, "type"))) continue;
                out.add(J.obj("count", J.num(i, "count", 0), "type", J.str(i, "type"), "duration", J.num(i, "duration", 60),
                        "inventoryType", J.obj("id", J.str(i, "inventoryTypeId"), "name", J.str(i, "name"))));
            }
            return J.obj("totals", out);
        });

        rt.add("A6A5", "GET", "users/{userId}/staff", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            JsonArray out = new JsonArray();
            List<Integer> ids = new ArrayList<>();
            if (J.has(u, "coachId") && s.users.containsKey(J.num(u, "coachId", 0))) ids.add(J.num(u, "coachId", 0));
            String club = s.clubIdOf(u);
            if (club != null) for (JsonObject st : s.staffOf(club)) {
                if (J.bool(J.o(st, "staff"), "personalTraining") && !ids.contains(st.get("id").getAsInt())) ids.add(st.get("id").getAsInt());
            }
            for (int id : ids) out.add(s.staffRes(s.users.get(id)));
            return J.obj("staff", out);
        });
        rt.add("A6A5", "GET", "clubs/{clubId}/staff/{staffId}/availabilities", r -> {
            r.user();
            JsonObject st = staffAt(s, r);
            Instant from = J.instant(r.q("startdate")), to = J.instant(r.q("enddate"));
            List<JsonObject> slots = freeSlots(s, st, from, to);
            JsonArray out = new JsonArray();
            for (JsonObject x : page(slots, r.qi("page", 1), r.qi("pageSize", 250))) out.add(x);
            return J.obj("staff", s.staffRes(st), "availabilities", out);
        });
        rt.add("A6A5", "POST", "clubs/{clubId}/staff/{staffId}/personalSessions", r -> {
            JsonObject u = r.user();
            JsonObject st = staffAt(s, r);
            JsonObject b = r.json();
            Instant start = J.instant(b, "startDate");
            int minutes = J.num(b, "durationInMinutes", 60);
            if (start == null || !start.isAfter(Instant.now())) throw Http.Fail.bad("RegistrationClosed", "The time has passed");
            boolean free = false;
            for (JsonObject slot : freeSlots(s, st, start, start.plusSeconds(1))) free |= J.instant(slot, "startDate").equals(start);
            if (!free || busy(s, st.get("id").getAsInt(), start, start.plus(Duration.ofMinutes(minutes)))) {
                throw Http.Fail.bad("SessionFull", "The staff member is not free then");
            }
            JsonObject inv = takeInventory(u, null, J.str(b, "inventoryId"));
            String id = "appt-" + s.newId();
            JsonObject a = J.obj("id", id, "userId", u.get("id"), "clubId", r.var("clubId"), "type", "PersonalTraining",
                    "name", "Personal Training", "startDate", J.iso(start), "durationInMins", minutes, "staffId", st.get("id"),
                    "cancelByDate", J.iso(start.minus(Duration.ofHours(24))), "status", "Active",
                    "inventoryTypeId", J.str(inv, "inventoryTypeId"), "isVirtual", false, "virtualInfo", null);
            s.appointments.put(id, a);
            return appointmentRes(s, a);
        });
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject session(Store s, Http.Req r) {
        JsonObject x = s.sessions.get(r.var("sessionId"));
        if (x == null || !r.var("clubId").equals(J.str(x, "clubId"))) throw Http.Fail.notFound("No such session");
        return x;
    }

    private static JsonObject appointment(Store s, Http.Req r) {
        s.visible(r, r.ivar("userId"));
        JsonObject a = s.appointments.get(r.var("appointmentId"));
        if (a == null || J.num(a, "userId", 0) != r.ivar("userId")) throw Http.Fail.notFound("No such appointment");
        return a;
    }

    /** The user a booking is for: the caller, or a client of the calling coach. */
    private static JsonObject bookable(Store s, Http.Req r, String userId) {
        try {
            return s.visible(r, Integer.parseInt(userId));
        } catch (NumberFormatException | Http.Fail e) {
            throw new Http.Fail(400, "UserNotFound", "No such user: " + userId);
        }
    }

    private static JsonObject staffAt(Store s, Http.Req r) {
        JsonObject st = s.staffUser(r.ivar("staffId"));
        if (!r.var("clubId").equals(J.str(J.o(st, "staff"), "clubId"))) throw Http.Fail.notFound("Not staff of this club");
        return st;
    }

    private static Instant bookBy(JsonObject x) {
        return J.instant(x, "startDate").minus(Duration.ofMinutes(J.num(x, "bookByMinutesBefore", 0)));
    }

    private static Instant cancelBy(JsonObject x) {
        return J.instant(x, "startDate").minus(Duration.ofHours(J.num(x, "cancelByHoursBefore", 12)));
    }

    /**
     * Takes one unit from the user's inventory: the item with the given id, or any item whose id is in
     * the allowed list (an empty or missing list needs none). OutOfInventory when none is left.
     */
    private static JsonObject takeInventory(JsonObject u, JsonArray allowed, String inventoryId) {
        if (inventoryId == null && (allowed == null || allowed.size() == 0)) return null;
        for (JsonObject i : J.objs(J.list(u, "inventory"))) {
            String id = J.str(i, "inventoryTypeId");
            boolean fits = inventoryId != null ? inventoryId.equals(id) : allowed.contains(new com.google.gson.JsonPrimitive(id));
            if (fits && J.num(i, "count", 0) > 0) {
                i.addProperty("count", J.num(i, "count", 0) - 1);
                return i;
            }
        }
        throw Http.Fail.bad("OutOfInventory", "No sessions left in the inventory");
    }

    /** Cancels an appointment; before its cancel-by time the inventory unit comes back, after it the member is charged. */
    static void cancel(Store s, JsonObject a) {
        int uid = J.num(a, "userId", 0);
        boolean charged = J.instant(a, "cancelByDate") != null && Instant.now().isAfter(J.instant(a, "cancelByDate"));
        a.addProperty("status", charged ? "CanceledCharged" : "Canceled");
        a.addProperty("canceledBy", "Member");
        JsonObject x = J.has(a, "sessionId") ? s.sessions.get(J.str(a, "sessionId")) : null;
        if (x != null) {
            J.removeInt(J.list(x, "attendees"), uid);
            if (charged) J.list(x, "chargedCancels").add(uid);
        }
        JsonObject u = s.users.get(uid);
        if (!charged && u != null && J.has(a, "inventoryTypeId")) {
            JsonObject i = J.find(J.list(u, "inventory"), y -> J.str(a, "inventoryTypeId").equals(J.str(y, "inventoryTypeId")));
            if (i != null) i.addProperty("count", J.num(i, "count", 0) + 1);
        }
    }

    static JsonObject sessionRes(Store s, JsonObject x, int me) {
        int taken = J.list(x, "attendees").size();
        int spots = Math.max(0, J.num(x, "capacity", 10) - taken);
        boolean canceled = "Canceled".equals(J.str(x, "status"));
        String reason = canceled ? "SessionCanceled" : spots == 0 ? "Full" : null;
        Integer staffId = J.intOrNull(x, "staffId");
        return J.obj("id", J.str(x, "id"), "name", J.str(x, "name"), "durationInMins", J.num(x, "durationInMins", 60),
                "staff", staffId != null && s.users.containsKey(staffId) ? s.staffRes(s.users.get(staffId)) : null,
                "bookingInfo", J.obj("isBookable", reason == null && Instant.now().isBefore(bookBy(x)), "notBookableReason", reason),
                "spotsRemaining", spots, "status", canceled ? "Canceled" : "Active", "startDate", J.str(x, "startDate"),
                "bookByDate", J.iso(bookBy(x)), "cancelByDate", J.iso(cancelBy(x)),
                "isCurrentUserAnAttendee", J.containsInt(J.list(x, "attendees"), me),
                "isCurrentUserCanceledCharged", J.containsInt(J.list(x, "chargedCancels"), me),
                "inventoryTypes", J.list(x, "inventoryTypes"));
    }

    static JsonObject appointmentRes(Store s, JsonObject a) {
        Integer staffId = J.intOrNull(a, "staffId");
        Instant cancelBy = J.instant(a, "cancelByDate");
        return J.obj("id", J.str(a, "id"), "type", J.str(a, "type"), "name", J.str(a, "name"), "startDate", J.str(a, "startDate"),
                "cancelByDate", J.str(a, "cancelByDate"), "durationInMins", J.num(a, "durationInMins", 60),
                "staff", staffId != null && s.users.containsKey(staffId) ? s.staffRes(s.users.get(staffId)) : null,
                "isCancelableWithCharge", cancelBy != null && Instant.now().isAfter(cancelBy),
                "status", J.str(a, "status"), "canceledBy", J.str(a, "canceledBy"), "isVirtual", J.bool(a, "isVirtual"),
                "virtualInfo", a.get("virtualInfo"));
    }

    /** Whether the staff member has an active appointment overlapping [from, to). */
    private static boolean busy(Store s, int staffId, Instant from, Instant to) {
        for (JsonObject a : s.appointments.values()) {
            if (J.num(a, "staffId", 0) != staffId || !("Active".equals(J.str(a, "status")) || "Confirmed".equals(J.str(a, "status")))) continue;
            Instant start = J.instant(a, "startDate");
            Instant end = start.plus(Duration.ofMinutes(J.num(a, "durationInMins", 60)));
            if (start.isBefore(to) && end.isAfter(from)) return true;
        }
        for (JsonObject x : s.sessions.values()) {
            if (J.num(x, "staffId", 0) != staffId || "Canceled".equals(J.str(x, "status"))) continue;
            Instant start = J.instant(x, "startDate");
            Instant end = start.plus(Duration.ofMinutes(J.num(x, "durationInMins", 60)));
            if (start.isBefore(to) && end.isAfter(from)) return true;
        }
        return false;
    }

    /**
     * The staff member's free personal-training slots starting in [from, to): the working days
     * (1 = Monday) and hours of the seed, in the club's time zone, less past and busy times.
     */
    private static List<JsonObject> freeSlots(Store s, JsonObject st, Instant from, Instant to) {
        JsonObject staff = J.o(st, "staff");
        List<JsonObject> out = new ArrayList<>();
        if (!J.bool(staff, "personalTraining") || from == null || to == null) return out;
        JsonObject club = s.clubs.get(J.str(staff, "clubId"));
        ZoneId zone = ZoneOffset.UTC;
        try {
            if (J.str(club, "timeZone") != null) zone = ZoneId.of(J.str(club, "timeZone"));
        } catch (RuntimeException ignored) {
            // an unknown zone name keeps UTC
        }
        int minutes = J.num(staff, "slotMinutes", 60);
        Instant now = Instant.now();
        for (LocalDate d = from.atZone(zone).toLocalDate(); !d.atStartOfDay(zone).toInstant().isAfter(to); d = d.plusDays(1)) {
            DayOfWeek dow = d.getDayOfWeek();
            if (!J.containsInt(J.list(staff, "workDays"), dow.getValue())) continue;
            for (var h : J.list(staff, "workHours")) {
                Instant start = d.atTime(LocalTime.parse(h.getAsString())).atZone(zone).toInstant();
                if (start.isBefore(from) || !start.isBefore(to) || !start.isAfter(now)) continue;
                if (busy(s, st.get("id").getAsInt(), start, start.plus(Duration.ofMinutes(minutes)))) continue;
                out.add(J.obj("sessionId", null, "startDate", J.iso(start), "bookByDate", J.iso(start.minus(Duration.ofHours(2))),
                        "durationInMins", minutes, "types", J.arr(List.of("PersonalTraining"))));
            }
        }
        return out;
    }
}

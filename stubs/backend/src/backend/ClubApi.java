// Stand-in for the app's backend, which can't be had: clubs (search by place, state and postcode,
// club, profile, staff), club feedback, free passes, countries and states.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class ClubApi {
    private ClubApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("F", "GET", "clubs", r -> {
            Set<String> expand = Store.expand(r.q("expand"));
            int size = r.qi("pagesize", 50);
            List<JsonObject> found = new ArrayList<>();
            if (r.q("latlong") != null) {
                String[] p = r.q("latlong").split(",");
                double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
                for (JsonObject c : s.clubs.values()) if (J.has(c, "coordinates") && !J.bool(c, "shouldBeExcludedFromMaps")) found.add(c);
                found.sort(Comparator.comparingDouble(c -> miles(lat, lng, J.o(c, "coordinates"))));
            } else if (r.q("state") != null) { // the state's name or abbreviation
                JsonObject st = J.find(J.list(s.config, "states"), x -> r.q("state").equalsIgnoreCase(J.str(x, "name")));
                String abbr = st != null ? J.str(st, "abbr") : r.q("state");
                for (JsonObject c : s.clubs.values()) if (abbr.equalsIgnoreCase(J.str(c, "stateProvince")) || r.q("state").equalsIgnoreCase(J.str(c, "stateProvince"))) found.add(c);
                found.sort(Comparator.comparing(c -> J.str(c, "name")));
            } else {
                found.addAll(s.clubs.values());
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : found.subList(0, Math.min(size, found.size()))) out.add(s.clubRes(c, expand));
            return out;
        });
        rt.add("A6A5", "GET", "clubs", r -> {
            String postCode = r.q("postCode") == null ? "" : r.q("postCode").trim();
            JsonArray at = J.has(J.o(s.config, "postCodes"), postCode) ? s.config.getAsJsonObject("postCodes").getAsJsonArray(postCode) : null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : s.clubs.values()) {
                if (at != null ? J.has(c, "coordinates") : postCode.equalsIgnoreCase(J.str(J.o(c, "address"), "postCode"))) found.add(c);
            }
            double lat = at == null ? 0 : at.get(0).getAsDouble(), lng = at == null ? 0 : at.get(1).getAsDouble();
            if (at != null) found.sort(Comparator.comparingDouble(c -> miles(lat, lng, J.o(c, "coordinates"))));
            int size = r.qi("pagesize", 20), from = (r.qi("page", 1) - 1) * size;
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(found.size(), from + size); i++) {
                JsonObject c = found.get(i);
                out.add(J.obj("clubData", s.clubRes(c, Set.of("settings")),
                        "distanceFromPostCodeInMiles", at == null ? 0.0 : Math.round(miles(lat, lng, J.o(c, "coordinates")) * 10) / 10.0));
            }
            return J.obj("clubs", out);
        });
        rt.add("F", "GET", "clubs/{id}", r -> s.clubRes(s.club(r.var("id")), Store.expand(r.q("expand"))));
        rt.add("F", "GET", "clubs/{afNumber}/profile", r -> {
            JsonObject c = s.club(r.var("afNumber"));
            JsonObject p = J.has(c, "profile") ? c.getAsJsonObject("profile").deepCopy() : new JsonObject();
            p.addProperty("afNumber", J.str(c, "afNumber"));
            return p;
        });
        rt.add("F", "POST", "clubs/{clubId}/feedback", r -> {
            JsonObject c = s.club(r.var("clubId"));
            JsonObject b = r.json();
            if (J.str(b, "message") == null || J.str(b, "message").isBlank()) throw Http.Fail.bad("InvalidRequest", "message is required");
            JsonObject e = b.deepCopy();
            e.remove("photoData");
            e.addProperty("hasPhoto", J.has(b, "photoData"));
            e.addProperty("club", J.str(c, "name"));
            s.record("clubFeedback", e);
            return null;
        });
        rt.add("F", "POST", "clubs/{clubId}/ndaypass", r -> {
            JsonObject c = s.club(r.var("clubId"));
            JsonObject b = r.json();
            if (J.str(b, "email") == null || J.str(b, "firstName") == null) throw Http.Fail.bad("InvalidRequest", "name and e-mail are required");
            JsonObject e = b.deepCopy();
            e.addProperty("club", J.str(c, "name"));
            e.addProperty("days", J.num(J.o(c, "profile"), "nDayPassLength", 3));
            s.record("freePasses", e);
            return null;
        });
        rt.add("F", "GET", "countries", r -> limit(J.list(s.config, "countries"), r.qi("pageSize", 100)));
        rt.add("F", "GET", "states", r -> {
            String country = r.q("country");
            JsonArray out = new JsonArray();
            for (JsonObject st : J.objs(J.list(s.config, "states"))) {
                JsonObject ctry = J.find(J.list(s.config, "countries"), c -> J.str(c, "id").equals(J.str(st, "country")));
                if (country != null && ctry != null && !country.equalsIgnoreCase(J.str(ctry, "id"))
                        && !country.equalsIgnoreCase(J.str(ctry, "abbr")) && !country.equalsIgnoreCase(J.str(ctry, "name"))) continue;
                out.add(J.obj("name", J.str(st, "name"), "abbr", J.str(st, "abbr"), "country", ctry));
            }
            return limit(out, r.qi("pageSize", 100));
        });

        rt.add("A6A5", "GET", "clubs/{id}/staff", r -> {
            JsonObject c = s.club(r.var("id"));
            List<JsonObject> staff = s.staffOf(J.str(c, "id"));
            int size = r.qi("pageSize", 25), from = (r.qi("page", 1) - 1) * size;
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(staff.size(), from + size); i++) out.add(s.staffRes(staff.get(i)));
            return J.obj("staff", out);
        });
        rt.add("A6A5", "GET", "clubs/{clubId}/staff/{staffId}", r -> {
            JsonObject u = s.staffUser(r.ivar("staffId"));
            if (!r.var("clubId").equals(J.str(J.o(u, "staff"), "clubId"))) throw Http.Fail.notFound("Not staff of this club");
            return s.staffRes(u);
        });
    }

    private static JsonArray limit(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, a.size()); i++) out.add(a.get(i).deepCopy());
        return out;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat, double lng, JsonObject at) {
        double lat2 = J.dbl(at, "latitude", 0), lng2 = J.dbl(at, "longitude", 0);
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

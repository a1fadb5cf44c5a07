// Stand-in for the app's backend, which can't be had: memberships (AF members/{id}): contact details,
// agreement and its history, agreement documents by e-mail, and club visits (usages).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MemberApi {
    private MemberApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("F", "GET", "members/{memberId}/agreement", r -> {
            JsonObject m = member(s, r);
            if (!J.has(m, "agreement")) throw Http.Fail.notFound("No agreement");
            return m.get("agreement");
        });
        rt.add("F", "GET", "members/{memberId}/agreementhistory", r -> {
            JsonObject m = member(s, r);
            JsonObject h = J.o(m, "agreementHistory");
            return J.obj("memberId", m.get("membershipId"), "activeAgreement", h == null ? null : h.get("activeAgreement"),
                    "pastAgreements", h == null ? new JsonArray() : J.list(h, "pastAgreements"));
        });
        rt.add("F", "PATCH", "members/{memberId}", r -> {
            JsonObject m = member(s, r);
            for (Map.Entry<String, com.google.gson.JsonElement> e : r.json().entrySet()) {
                String k = e.getKey();
                if (k.equalsIgnoreCase("address") && e.getValue().isJsonObject()) {
                    JsonObject a = J.o(m, "address");
                    if (a == null) m.add("address", a = new JsonObject());
                    for (Map.Entry<String, com.google.gson.JsonElement> f : e.getValue().getAsJsonObject().entrySet()) a.add(f.getKey(), f.getValue());
                } else if (k.equals("firstName") || k.equals("lastName") || k.equals("email") || k.equals("phoneNumbers")) {
                    m.add(k, e.getValue());
                }
            }
            JsonObject u = s.users.get(J.num(m, "userId", 0));
            if (u == null) throw Http.Fail.notFound("The membership has no account");
            for (String k : List.of("firstName", "lastName", "email")) if (J.has(m, k)) u.add(k, m.get(k));
            return s.userRes(u, Set.of("membershipinfo", "agreement"));
        });
        rt.add("F", "GET", "members/{memberId}/usages", r -> {
            JsonObject m = member(s, r);
            Instant from = J.instant(r.q("startDate")), to = J.instant(r.q("endDate"));
            boolean withClub = Store.expand(r.q("expand")).contains("club");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject v : J.objs(J.list(m, "usages"))) {
                Instant t = J.instant(v, "date");
                if ((from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to))) found.add(v);
            }
            found.sort(Comparator.comparing((JsonObject v) -> J.instant(v, "date")).reversed());
            int size = r.qi("pageSize", 25), start = Math.max(0, (r.qi("page", 1) - 1) * size);
            JsonArray out = new JsonArray();
            for (int i = start; i < Math.min(found.size(), start + size); i++) {
                JsonObject v = found.get(i);
                String clubId = J.has(v, "clubId") ? J.str(v, "clubId") : J.str(m, "clubId");
                out.add(J.obj("date", J.str(v, "date"), "club", withClub && s.clubs.containsKey(clubId) ? s.clubRes(s.clubs.get(clubId), Set.of()) : null,
                        "door", J.obj("isTanning", J.bool(v, "isTanning"))));
            }
            return out;
        });
        rt.add("F", "POST", "agreementdocuments/{id}/email", r -> {
            JsonObject u = r.user();
            JsonObject m = s.memberOf(u);
            JsonObject doc = null;
            JsonObject h = J.o(m, "agreementHistory");
            List<JsonObject> agreements = new ArrayList<>();
            if (J.o(h, "activeAgreement") != null) agreements.add(J.o(h, "activeAgreement"));
            if (h != null) agreements.addAll(J.objs(J.list(h, "pastAgreements")));
            for (JsonObject a : agreements) {
                JsonObject d = J.find(J.list(a, "documents"), x -> J.num(x, "id", -1) == r.ivar("id"));
                if (d != null) doc = d;
            }
            if (doc == null) throw Http.Fail.notFound("No such document");
            s.record("emails", J.obj("to", J.str(m, "email") != null ? J.str(m, "email") : J.str(u, "email"), "documentId", r.ivar("id"), "url", J.str(doc, "url")));
            return null;
        });
    }

    /** The membership in the path; its account must be visible to the caller. */
    private static JsonObject member(Store s, Http.Req r) {
        JsonObject m = s.member(r.ivar("memberId"));
        Integer owner = J.intOrNull(m, "userId");
        if (owner == null) throw Http.Fail.forbidden();
        s.visible(r, owner);
        return m;
    }
}

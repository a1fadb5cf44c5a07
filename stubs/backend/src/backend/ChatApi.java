// Stand-in for the app's backend, which can't be had: chats between a coach and members, messages
// stored per chat with unread counts per member, photo and video uploads, bulk messages and
// invitations.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.imageio.ImageIO;

final class ChatApi {
    private ChatApi() {
    }

    static void routes(Http.Router rt, Store s) {
        rt.add("A6A5", "GET", "users/{userId}/chats", r -> {
            JsonObject u = s.visible(r, r.ivar("userId"));
            int id = u.get("id").getAsInt();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : s.chats.values()) if (J.containsInt(J.list(c, "members"), id)) mine.add(c);
            mine.sort(Comparator.comparing((JsonObject c) -> updated(c)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : mine) out.add(afaChatRes(s, c));
            return J.obj("chats", out);
        });
        rt.add("A6A5", "GET", "chat/{chatId}/messages", r -> {
            JsonObject c = memberChat(s, r);
            List<JsonObject> msgs = J.objs(J.list(c, "messages"));
            msgs.sort(Comparator.comparing((JsonObject m) -> J.instant(m, "updatedAt")).reversed());
            int size = r.qi("pageSize", 20), from = Math.max(0, (r.qi("page", 1) - 1) * size);
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(msgs.size(), from + size); i++) out.add(messageRes(s, c, msgs.get(i)));
            return out;
        });
        rt.add("A6A5", "HEAD", "chat/{chatId}/messages", r -> {
            JsonObject c = memberChat(s, r);
            unread(c).addProperty(r.user().get("id").getAsString(), 0);
            return null;
        });
        rt.add("A6A5", "POST", "chat/{chatId}/messages", r -> {
            JsonObject c = memberChat(s, r);
            JsonObject b = r.json();
            if (!J.has(b, "typeId")) throw Http.Fail.bad("InvalidRequest", "typeId is required");
            return messageRes(s, c, post(s, c, r.user().get("id").getAsInt(), b.get("typeId").getAsInt(), b.get("body")));
        });
        rt.add("A6A5", "POST", "chat/media/photo", r -> {
            r.user();
            Thread.sleep(1000); // a photo's upload takes a while on a phone's network (the app shows its local copy meanwhile)
            Http.Part p = firstFile(r);
            String key = "chat/" + Store.token(8) + ext(p, ".jpg");
            s.media.put(key, p.data());
            s.mediaTypes.put(key, p.type() != null ? p.type() : "image/jpeg");
            int[] size = size(p.data());
            return J.obj("url", "{host}/media/" + key, "imageWidth", size[0], "imageHeight", size[1]);
        });
        rt.add("A6A5", "POST", "chat/media/video", r -> {
            r.user();
            List<Http.Part> parts = r.parts();
            if (parts.size() < 2) throw Http.Fail.bad("InvalidRequest", "A video and a thumbnail are expected");
            Http.Part video = parts.get(0), thumb = parts.get(1);
            String id = Store.token(8);
            String vkey = "chat/" + id + ext(video, ".mp4"), tkey = "chat/" + id + "-thumb" + ext(thumb, ".jpg");
            s.media.put(vkey, video.data());
            s.mediaTypes.put(vkey, video.type() != null ? video.type() : "video/mp4");
            s.media.put(tkey, thumb.data());
            s.mediaTypes.put(tkey, thumb.type() != null ? thumb.type() : "image/jpeg");
            int[] ts = size(thumb.data());
            return J.obj("videoUrl", "{host}/media/" + vkey, "url", "{host}/media/" + vkey,
                    "thumbnail", J.obj("url", "{host}/media/" + tkey, "imageWidth", ts[0], "imageHeight", ts[1]),
                    "width", r.qi("videoWidth", ts[0]), "height", r.qi("videoHeight", ts[1]), "duration", r.qi("videoDuration", 0),
                    "sizeInBytes", video.data().length, "fileName", video.fileName());
        });

        rt.add("A6A5", "POST", "chat/bulk-message/preview", r -> {
            JsonObject coach = r.user();
            JsonObject b = r.json();
            if (!s.isCoach(coach) || J.num(b, "fromUserId", coach.get("id").getAsInt()) != coach.get("id").getAsInt()) throw Http.Fail.forbidden();
            JsonObject msg = J.o(b, "message");
            if (msg == null || !J.has(msg, "typeId")) throw Http.Fail.bad("InvalidRequest", "message with typeId is required");
            String id = "bulk-" + s.newId();
            JsonArray out = new JsonArray();
            for (var e : J.list(b, "clientUserIds")) {
                JsonObject client = s.users.get(e.getAsInt());
                boolean ok = client != null && coach.get("id").equals(client.get("coachId"));
                JsonObject chat = ok ? chatBetween(s, coach.get("id").getAsInt(), e.getAsInt(), true) : null;
                JsonObject preview = J.obj("id", id + "-" + e.getAsInt(), "typeId", msg.get("typeId"), "body", msg.get("body"),
                        "createdBy", coach.get("id"), "updatedAt", J.iso(J.now()));
                out.add(J.obj("failed", !ok, "recipient", client != null ? s.userRes(client) : J.obj("id", e.getAsInt(), "firstName", "", "lastName", ""),
                        "chatMessage", messageRes(s, chat != null ? chat : J.obj("id", ""), preview)));
            }
            J.list(s.misc, "bulkMessages").add(J.obj("id", id, "fromUserId", coach.get("id"), "message", msg, "sent", false));
            return J.obj("bulkChatMessageId", id, "messages", out);
        });
        rt.add("A6A5", "POST", "chat/bulk-message/send", r -> {
            JsonObject coach = r.user();
            JsonObject b = r.json();
            JsonObject bulk = J.find(J.list(s.misc, "bulkMessages"), x -> J.str(x, "id").equals(J.str(b, "bulkChatMessageId")));
            if (bulk == null || J.num(bulk, "fromUserId", 0) != coach.get("id").getAsInt()) throw Http.Fail.notFound("No such bulk message");
            if (J.bool(bulk, "sent")) throw Http.Fail.bad("AlreadySent", "The bulk message was sent already");
            JsonObject msg = J.o(bulk, "message");
            for (var e : J.list(b, "recipients")) {
                JsonObject client = s.users.get(e.getAsInt());
                if (client == null || !coach.get("id").equals(client.get("coachId"))) continue;
                post(s, chatBetween(s, coach.get("id").getAsInt(), e.getAsInt(), true), coach.get("id").getAsInt(), msg.get("typeId").getAsInt(), msg.get("body"));
            }
            bulk.addProperty("sent", true);
            return null;
        });

        rt.add("F", "POST", "users/{userId}/invite", r -> {
            JsonObject u = AccountApi.own(r);
            JsonObject b = r.json();
            if (J.str(b, "emailAddress") == null && J.str(b, "phoneNumber") == null) throw Http.Fail.bad("InvalidRequest", "An e-mail address or phone number is required");
            JsonObject e = b.deepCopy();
            e.addProperty("from", J.str(u, "username"));
            s.record("invitations", e);
            return null;
        });
    }

    private static JsonObject memberChat(Store s, Http.Req r) {
        JsonObject c = s.chats.get(r.var("chatId"));
        if (c == null) throw Http.Fail.notFound("No such chat");
        if (!J.containsInt(J.list(c, "members"), r.user().get("id").getAsInt())) throw Http.Fail.forbidden();
        return c;
    }

    private static Http.Part firstFile(Http.Req r) {
        for (Http.Part p : r.parts()) if (p.data().length > 0) return p;
        throw Http.Fail.bad("InvalidRequest", "No file was sent");
    }

    private static String ext(Http.Part p, String def) {
        String n = p.fileName();
        return n != null && n.lastIndexOf('.') > 0 ? n.substring(n.lastIndexOf('.')) : def;
    }

    private static int[] size(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (java.io.IOException ignored) {
            // not a picture ImageIO can read
        }
        return new int[]{0, 0};
    }

    static JsonObject unread(JsonObject c) {
        if (!J.has(c, "unread")) c.add("unread", new JsonObject());
        return c.getAsJsonObject("unread");
    }

    private static Instant updated(JsonObject c) {
        Instant t = J.instant(c, "created") != null ? J.instant(c, "created") : Instant.EPOCH;
        for (JsonObject m : J.objs(J.list(c, "messages"))) if (J.instant(m, "updatedAt").isAfter(t)) t = J.instant(m, "updatedAt");
        return t;
    }

    /** Stores a message from a member; every other member gets one more unread. */
    static JsonObject post(Store s, JsonObject c, int from, int typeId, JsonElement body) {
        JsonObject m = J.obj("id", "msg-" + s.newId(), "typeId", typeId, "body", body == null ? null : body.deepCopy(),
                "createdBy", from, "updatedAt", J.iso(J.now()));
        J.list(c, "messages").add(m);
        JsonObject unread = unread(c);
        for (var e : J.list(c, "members")) {
            if (e.getAsInt() != from) unread.addProperty(e.getAsString(), J.num(unread, e.getAsString(), 0) + 1);
        }
        return m;
    }

    /** The chat of a coach and a member; created when missing and create is set, else null. */
    static JsonObject chatBetween(Store s, int coachId, int memberId, boolean create) {
        for (JsonObject c : s.chats.values()) {
            JsonArray members = J.list(c, "members");
            if (J.containsInt(members, coachId) && J.containsInt(members, memberId)) return c;
        }
        if (!create) return null;
        String id = "chat-" + s.newId();
        JsonObject c = J.obj("id", id, "coachUserId", coachId, "members", J.arr(List.of(memberId, coachId)), "created", J.iso(J.now()),
                "messages", new JsonArray(), "unread", new JsonObject());
        s.chats.put(id, c);
        return c;
    }

    /** afsdk ChatMessageResource. */
    static JsonObject messageRes(Store s, JsonObject c, JsonObject m) {
        JsonObject by = s.users.get(J.num(m, "createdBy", 0));
        return J.obj("id", J.str(m, "id"), "chatSessionId", J.str(c, "id"), "typeId", J.num(m, "typeId", 0), "updatedAt", J.str(m, "updatedAt"),
                "body", m.get("body"), "createdBy", by != null ? s.userRes(by) : J.obj("id", J.num(m, "createdBy", 0), "firstName", "", "lastName", ""));
    }

    private static JsonObject latest(JsonObject c) {
        JsonObject last = null;
        for (JsonObject m : J.objs(J.list(c, "messages"))) if (last == null || !J.instant(m, "updatedAt").isBefore(J.instant(last, "updatedAt"))) last = m;
        return last;
    }

    /** afasdk ChatResource: the session with its members' unread and sent counts. */
    static JsonObject afaChatRes(Store s, JsonObject c) {
        JsonObject last = latest(c);
        JsonArray members = new JsonArray();
        for (var e : J.list(c, "members")) {
            int sent = 0;
            Instant lastSent = null;
            for (JsonObject m : J.objs(J.list(c, "messages"))) {
                if (J.num(m, "createdBy", 0) == e.getAsInt()) {
                    sent++;
                    if (lastSent == null || J.instant(m, "updatedAt").isAfter(lastSent)) lastSent = J.instant(m, "updatedAt");
                }
            }
            members.add(J.obj("userid", e.getAsInt(), "unreadMessages", J.num(unread(c), e.getAsString(), 0), "totalMessagesSent", sent,
                    "lastMessageSentAt", J.iso(lastSent)));
        }
        return J.obj("sessionId", J.str(c, "id"), "created", J.str(c, "created"), "updated", J.iso(updated(c)),
                "lastMessageJson", last == null ? null : messageRes(s, c, last), "totalMessages", J.list(c, "messages").size(),
                "coachUserId", J.num(c, "coachUserId", 0), "members", members);
    }

    /** afsdk ChatResource as one member sees it. */
    static JsonObject afChatRes(Store s, JsonObject c, int forUser) {
        JsonObject last = latest(c);
        return J.obj("id", J.str(c, "id"), "latestMessageId", last == null ? null : J.str(last, "id"),
                "latestMessage", last == null ? null : messageRes(s, c, last), "unread", J.num(unread(c), String.valueOf(forUser), 0));
    }
}

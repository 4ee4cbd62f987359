// Part of the API stand-in (see ApiServer): the users' feedback (feedback): on the app, or, with
// object_id, on a question (submit_type 3) or a video; each user's own, newest first, in pages
// (feedback/my); sharing the app: each user's invite code,
// the users who registered with it and the share texts (mobile/index/app_share, from misc.json),
// and the shares the app reports (mobile/index/share_log).
package apistandin;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MiscArea implements ApiServer.Area {


    /** One feedback as it was sent. */
    public static class Feedback {
        public final int id;
        public final int uid;
        public final String content, submitType, objectId, type, images;
        public final long time = System.currentTimeMillis() / 1000;

        Feedback(int id, int uid, Request request) {
            this.id = id;
            this.uid = uid;
            this.content = request.param("content").trim();
            this.submitType = request.param("submit_type");
            this.objectId = request.param("object_id");
            this.type = request.param("type");
            this.images = request.param("images");
        }
    }

    public final List<Feedback> feedbacks = new ArrayList<>();
    /** The shares reported, in order: user id, the platform (action) and where it was shared from
     *  (share_type), e.g. "3:weixin:1". */
    public final List<String> shares = new ArrayList<>();
    private final Map<Integer, String> inviteCodes = new HashMap<>();

    /** The feedback a server's store received (for a test's own calls). */
    public static MiscArea of(Store store) {
        return store.area(MiscArea.class);
    }

    /** The user's invite code, made on first use (users who register with it are invited by them). */
    public String inviteCode(Store store, Store.User user) {
        return inviteCodes.computeIfAbsent(user.id, id -> store.randomHex(3).toUpperCase());
    }

    @Override
    public void register(ApiServer server) {
        final MiscArea area = new MiscArea();
        server.store.putArea(area);
        server.post("feedback", request -> {
            Store.User user = request.user();
            request.require("content");
            area.feedbacks.add(new Feedback(area.feedbacks.size() + 1, user.id, request));
            return null;
        });

        server.get("feedback/my", request -> {
            Store.User user = request.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = area.feedbacks.size() - 1; i >= 0; i--) {
                Feedback f = area.feedbacks.get(i);
                if (f.uid == user.id) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("content", f.content);
                    item.put("create_time", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                            .format(LocalDateTime.ofInstant(Instant.ofEpochSecond(f.time), ZoneId.systemDefault())));
                    item.put("reply", null);
                    item.put("images", f.images == null || f.images.isEmpty()
                            ? new ArrayList<String>() : Arrays.asList(f.images.split(",")));
                    item.put("submit_type", f.submitType);
                    item.put("question_id", f.objectId);
                    mine.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", mine.size());
            data.put("suggest", Store.page(mine, request.intParam("page", 1), request.intParam("page_size", 10)));
            return data;
        });

        final JsonObject share = Seed.load("misc.json").getAsJsonObject("share");
        server.get("mobile/index/app_share", request -> {
            Store.User user = request.user();
            String code = area.inviteCode(server.store, user);
            List<Map<String, Object>> invited = new ArrayList<>();
            for (Store.User other : server.store.users.values()) {
                if (code.equals(other.invitedBy)) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("id", String.valueOf(other.id));
                    u.put("nick", other.nick);
                    u.put("avatar", other.avatar);
                    invited.add(u);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String name : new String[]{"share_title", "share_desc", "r", "g", "b", "get"}) {
                data.put(name, share.get(name));
            }
            data.put("img", server.store.baseUrl + share.get("img").getAsString());
            data.put("link", server.store.baseUrl + "index/app_share/" + code);
            data.put("inviteid", code);
            data.put("list", invited);
            return data;
        });

        server.post("mobile/index/share_log", request -> {
            Store.User user = request.user();
            area.shares.add(user.id + ":" + request.param("action") + ":" + request.require("share_type"));
            user.did("share");
            return null;
        });
    }
}

// Part of the API stand-in (see ApiServer): the home tab's routes: the home page (mobile/home:
// banners, subjects, free lessons, courses on offer and each module's courses, from the seed
// catalog seed.json), the last lesson the user watched (mobile/index/last_see, from VideoArea's
// play reports) and the activities (mobile/activity/index, from home.json).
package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeArea implements ApiServer.Area {

    private Store store;

    @Override
    public void register(ApiServer server) {
        store = server.store;
        final JsonObject home = Seed.load("home.json");

        server.get("mobile/home", request -> {
            Store.User user = request.userOrNull();
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> ads = new ArrayList<>();
            for (JsonObject ad : store.seedList("ads")) {
                ads.add(ad(ad));
            }
            data.put("ads", ads);
            List<Map<String, Object>> subjects = new ArrayList<>();
            for (JsonObject s : store.seedList("subjects")) {
                Map<String, Object> subject = new LinkedHashMap<>();
                subject.put("id", str(s, "id"));
                subject.put("subject", str(s, "subject"));
                subject.put("icon", store.baseUrl + str(s, "icon"));
                subjects.add(subject);
            }
            data.put("subject", subjects);
            List<Map<String, Object>> frees = new ArrayList<>();
            List<Map<String, Object>> temais = new ArrayList<>();
            for (JsonObject c : store.seedList("courses")) {
                for (JsonElement v : c.getAsJsonArray("videos")) {
                    JsonObject lesson = v.getAsJsonObject();
                    if (lesson.get("free").getAsInt() == 1) {
                        frees.add(free(c, lesson, user));
                    }
                }
                // 特卖: the courses sold below their former price
                if (onOffer(c)) {
                    temais.add(course(c, user));
                }
            }
            data.put("frees", frees);
            data.put("temais", temais);
            List<Map<String, Object>> modules = new ArrayList<>();
            for (JsonObject m : store.seedList("modules")) {
                List<Map<String, Object>> chapters = new ArrayList<>();
                for (JsonObject c : store.seedList("courses")) {
                    if (str(c, "mid").equals(str(m, "id"))) {
                        chapters.add(course(c, user));
                    }
                }
                Map<String, Object> module = new LinkedHashMap<>();
                module.put("id", str(m, "id"));
                module.put("name", str(m, "name"));
                module.put("chapters", chapters);
                modules.add(module);
            }
            data.put("module", modules);
            return data;
        });

        // Without a login (or a lesson watched) there is nothing to resume: the first banner then.
        server.get("mobile/index/last_see", request -> {
            Store.User user = request.userOrNull();
            VideoArea.Watch last = null;
            for (VideoArea.Watch watch : VideoArea.of(server).watches) {
                if (user != null && watch.user == user.id) {
                    last = watch;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("have", last == null ? 0 : 1);
            if (last == null) {
                JsonObject first = store.seedList("ads").get(0);
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("img", store.baseUrl + str(first, "img"));
                ad.put("linkurl", str(first, "linkurl"));
                data.put("ad", ad);
                return data;
            }
            data.put("position", last.position);
            data.put("chapter_id", Integer.parseInt(last.course));
            data.put("video_id", Integer.parseInt(last.video));
            for (JsonObject c : store.seedList("courses")) {
                for (JsonElement v : c.getAsJsonArray("videos")) {
                    if (str(v.getAsJsonObject(), "id").equals(last.video)) {
                        data.put("video_title", str(v.getAsJsonObject(), "title"));
                    }
                }
            }
            return data;
        });

        server.get("mobile/activity/index", request -> {
            List<Map<String, Object>> activities = new ArrayList<>();
            for (JsonElement element : home.getAsJsonArray("activities")) {
                JsonObject a = element.getAsJsonObject();
                Map<String, Object> activity = new LinkedHashMap<>();
                activity.put("pics", store.baseUrl + str(a, "pics"));
                activity.put("url", str(a, "url"));
                activities.add(activity);
            }
            return activities;
        });
    }

    /**
     * A seed banner as the home page's ads: type "1" advertises its subject's first course
     * ("chapter"), type "2" its subject's package ("package"); the id is the one opened.
     */
    private Map<String, Object> ad(JsonObject seed) {
        String kind = str(seed, "type").equals("2") ? "packages" : "courses";
        String target = null;
        for (JsonObject item : store.seedList(kind)) {
            if (target == null && str(item, "sid").equals(str(seed, "sid"))) {
                target = str(item, "id");
            }
        }
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", target);
        ad.put("title", str(seed, "title"));
        ad.put("img", store.baseUrl + str(seed, "img"));
        ad.put("linkurl", str(seed, "linkurl"));
        ad.put("type", kind.equals("packages") ? "package" : "chapter");
        ad.put("sid", str(seed, "sid"));
        return ad;
    }

    private Map<String, Object> free(JsonObject course, JsonObject lesson, Store.User user) {
        int seconds = lesson.get("timelen").getAsInt();
        Map<String, Object> free = new LinkedHashMap<>();
        free.put("id", str(lesson, "id"));
        free.put("title", str(lesson, "title"));
        free.put("duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
        free.put("img", store.baseUrl + str(course, "img"));
        free.put("cid", str(course, "id"));
        free.put("pl_id", str(lesson, "pl_id"));
        free.put("timelen", str(lesson, "timelen"));
        free.put("have_buy", bought(user, course) ? 1 : 0);
        return free;
    }

    /** A course with the fields the home page's chapter beans (TemaisBean, ChaptersBean) share. */
    private Map<String, Object> course(JsonObject c, Store.User user) {
        String videos = String.valueOf(c.getAsJsonArray("videos").size());
        int buyers = c.get("buyers").getAsInt();
        for (Store.User u : store.users.values()) {
            buyers += u.bought.contains(str(c, "id")) ? 1 : 0;
        }
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", str(c, "id"));
        course.put("cid", str(c, "id"));
        course.put("mid", str(c, "mid"));
        course.put("sid", str(c, "sid"));
        course.put("version", str(c, "version"));
        course.put("title", str(c, "title"));
        course.put("desc", str(c, "desc"));
        course.put("pic_url", store.baseUrl + str(c, "img"));
        course.put("img2", store.baseUrl + str(c, "img"));
        course.put("price", str(c, "price"));
        course.put("mprice", str(c, "price"));
        course.put("yprice", str(c, "yprice"));
        course.put("y_mprice", str(c, "yprice"));
        course.put("videos", videos);
        course.put("total_videos", videos);
        course.put("buyers", buyers);
        course.put("have_buy", bought(user, c) ? 1 : 0);
        course.put("istemai", onOffer(c) ? "1" : "0");
        return course;
    }

    private static boolean onOffer(JsonObject c) {
        return Double.parseDouble(str(c, "price")) > 0 && Double.parseDouble(str(c, "yprice")) > Double.parseDouble(str(c, "price"));
    }

    private static boolean bought(Store.User user, JsonObject course) {
        return user != null && user.bought.contains(str(course, "id"));
    }

    private static String str(JsonObject object, String name) {
        return object.get(name).getAsString();
    }
}

// Part of the API stand-in (see ApiServer): the catalog routes: the course center's chapter list,
// the package list, detail and custom pick, the find-more packages, a character's study page, and
// the search (hot words, combined search). Courses, packages and videos come from the seed catalog
// (seed.json); the characters from catalog.json. What the user owns is Store.User.bought.
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CatalogArea implements ApiServer.Area {

    /** How often each keyword found something: the first hot words. */
    private final Map<String, Integer> searched = new LinkedHashMap<>();
    private Store store;
    private JsonArray words;
    private int videoPrice;

    @Override
    public void register(ApiServer server) {
        store = server.store;
        words = Seed.load("catalog.json").getAsJsonArray("words");
        videoPrice = Seed.load("shop.json").get("video_price").getAsInt();

        server.get("chapter/index", request -> {
            Store.User user = request.userOrNull();
            String sid = request.param("subject");
            int version = request.intParam("version", -1);
            int grade = request.intParam("grade", -1);
            int module = request.intParam("module", -1);
            JsonObject data = new JsonObject();
            data.addProperty("sid", sid);
            data.addProperty("name", "");
            for (JsonObject subject : store.seedList("subjects")) {
                if (str(subject, "id").equals(sid)) {
                    data.addProperty("name", str(subject, "subject"));
                }
            }
            JsonArray courses = new JsonArray();
            for (JsonObject c : store.seedList("courses")) {
                if (str(c, "sid").equals(sid) && matches(c, version, grade) && (module == -1 || module == num(c, "mid"))) {
                    courses.add(course(c, user));
                }
            }
            data.add("course", courses);
            JsonArray packages = new JsonArray();
            for (JsonObject p : store.seedList("packages")) {
                if (str(p, "sid").equals(sid) && matches(p, version, grade)) {
                    packages.add(pack(p, user));
                }
            }
            data.add("packages", packages);
            // The -1 entries stand for "all": the app puts them first in its pickers and tabs.
            JsonArray modules = new JsonArray();
            modules.add(named(-1, "全部"));
            JsonArray versions = new JsonArray();
            versions.add(named(-1, "全部版本"));
            for (JsonObject m : store.seedList("modules")) {
                if (str(m, "sid").equals(sid)) {
                    modules.add(named(num(m, "id"), str(m, "name")));
                }
            }
            for (JsonObject v : store.seedList("versions")) {
                if (str(v, "sid").equals(sid)) {
                    versions.add(named(num(v, "id"), str(v, "name")));
                }
            }
            for (JsonElement v : versions) {
                JsonArray grades = new JsonArray();
                for (JsonObject g : store.seedList("grades")) {
                    grades.add(named(num(g, "id"), str(g, "name")));
                }
                v.getAsJsonObject().add("grades", grades);
            }
            data.add("modules", modules);
            data.add("versions", versions);
            data.add("primary", new JsonArray());
            return data;
        });

        server.get("main/chapter/init", request -> {
            JsonObject versions = new JsonObject();
            versions.add("0", array(versionNames()));
            JsonObject grade = new JsonObject();
            for (JsonObject g : store.seedList("grades")) {
                grade.addProperty(str(g, "id"), str(g, "name"));
            }
            JsonObject data = new JsonObject();
            data.add("versions", versions);
            data.add("grade", grade);
            return data;
        });

        // "version" is the textbook's place in main/chapter/init's list.
        server.get("package/custom", request -> {
            List<String> names = versionNames();
            int index = request.intParam("version", -1);
            if (index < 0 || index >= names.size()) {
                throw ApiError.refuse("请选择教材");
            }
            String grade = request.require("grade");
            Store.User user = request.userOrNull();
            JsonArray data = new JsonArray();
            for (JsonObject p : store.seedList("packages")) {
                JsonObject version = store.seedItem("versions", str(p, "version"));
                if (str(p, "grade").equals(grade) && version != null && str(version, "name").equals(names.get(index))) {
                    data.add(pack(p, user));
                }
            }
            return data;
        });

        server.get("package", request -> {
            JsonArray data = new JsonArray();
            for (JsonObject p : store.seedList("packages")) {
                data.add(pack(p, request.userOrNull()));
            }
            return data;
        });

        server.get("mobile/package/list/{user_device}", request -> {
            JsonArray data = new JsonArray();
            for (JsonObject p : store.seedList("packages")) {
                data.add(pack(p, request.userOrNull()));
            }
            return data;
        });

        server.get("package/new_detail", request -> {
            JsonObject p = store.seedItem("packages", request.require("id"));
            if (p == null) {
                throw ApiError.refuse("该套餐不存在");
            }
            JsonObject data = pack(p, request.userOrNull());
            data.addProperty("yprice", String.valueOf(coins(p, "yprice")));
            data.addProperty("desc_img", "");
            JsonArray courses = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("courses")) {
                JsonObject c = store.seedItem("courses", id.getAsString());
                JsonObject course = new JsonObject();
                course.addProperty("id", str(c, "id"));
                course.addProperty("title", str(c, "title"));
                course.addProperty("pic_url", url(c));
                courses.add(course);
            }
            data.add("courses", courses);
            return data;
        });

        // A character is taught by one video of a course: it is owned with that course or by a paid
        // order for the video (ShopArea); its video is given only then. It sells at the shop's
        // video price.
        server.get("package/detail_word_app", request -> {
            String text = request.require("word");
            JsonObject w = null;
            for (JsonElement e : words) {
                if (str(e.getAsJsonObject(), "word").equals(text)) {
                    w = e.getAsJsonObject();
                }
            }
            if (w == null) {
                throw ApiError.refuse("暂无该字的讲解");
            }
            Store.User user = request.userOrNull();
            String vid = str(w, "video");
            JsonObject c = null, video = null;
            for (JsonObject course : store.seedList("courses")) {
                for (JsonElement v : course.getAsJsonArray("videos")) {
                    if (str(v.getAsJsonObject(), "id").equals(vid)) {
                        c = course;
                        video = v.getAsJsonObject();
                    }
                }
            }
            boolean hasCourse = user != null && user.bought.contains(str(c, "id"));
            boolean owned = hasCourse;
            for (ShopArea.Order order : ShopArea.of(store).orders) {
                owned |= user != null && order.uid == user.id && order.status.equals(ShopArea.PAID) && order.videos.contains(vid);
            }
            JsonObject word = new JsonObject();
            word.addProperty("id", vid);
            word.addProperty("title", str(w, "title"));
            word.addProperty("img", store.baseUrl + str(w, "img"));
            word.addProperty("price", videoPrice);
            word.addProperty("is_buy", owned ? 1 : 0);
            word.addProperty("pl_id", owned ? str(video, "pl_id") : "");
            JsonObject course = course(c, user);
            course.addProperty("is_buy", hasCourse ? 1 : 0);
            JsonArray rels = new JsonArray();
            for (JsonObject other : store.seedList("courses")) {
                if (str(other, "sid").equals(str(c, "sid")) && !other.equals(c)) {
                    rels.add(course(other, user));
                }
            }
            JsonObject data = new JsonObject();
            data.add("word", word);
            data.add("course", course);
            data.add("course_rels", rels);
            return data;
        });

        server.get("mobile/index/subject_hot_search", request -> {
            String sid = request.param("sid");
            List<JsonObject> courses = byBuyers();
            courses.removeIf(c -> !str(c, "sid").equals(sid));
            JsonArray chapters = new JsonArray();
            Set<String> keywords = new LinkedHashSet<>();
            List<Map.Entry<String, Integer>> counts = new ArrayList<>(searched.entrySet());
            counts.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> entry : counts) {
                keywords.add(entry.getKey());
            }
            for (JsonObject c : courses) {
                JsonObject chapter = new JsonObject();
                chapter.addProperty("id", str(c, "id"));
                chapter.addProperty("sid", sid);
                chapter.addProperty("sname", str(c, "title"));
                chapter.addProperty("price", String.valueOf(coins(c, "price")));
                chapter.addProperty("videos", String.valueOf(c.getAsJsonArray("videos").size()));
                chapter.addProperty("q_num", "0");
                chapters.add(chapter);
                keywords.add(str(c, "title"));
            }
            JsonObject data = new JsonObject();
            data.add("hot_chapters", chapters);
            data.add("hot_keywords", array(new ArrayList<>(keywords).subList(0, Math.min(8, keywords.size()))));
            return data;
        });

        // Courses whose title or description holds the keyword, and the courses of the packages
        // that do; videos by title; suggestions: courses sharing a character with it, else the
        // most bought.
        server.get("mobile/index/combine_search", request -> {
            String keyword = request.require("keyword").trim();
            Set<String> found = new LinkedHashSet<>();
            for (JsonObject c : store.seedList("courses")) {
                if (str(c, "title").contains(keyword) || str(c, "desc").contains(keyword)) {
                    found.add(str(c, "id"));
                }
            }
            for (JsonObject p : store.seedList("packages")) {
                if (str(p, "title").contains(keyword) || str(p, "desc").contains(keyword)) {
                    for (JsonElement id : p.getAsJsonArray("courses")) {
                        found.add(id.getAsString());
                    }
                }
            }
            JsonArray chapters = new JsonArray();
            for (String id : found) {
                chapters.add(titled(id, str(store.seedItem("courses", id), "title")));
            }
            JsonArray videos = new JsonArray();
            for (JsonObject c : store.seedList("courses")) {
                for (JsonElement e : c.getAsJsonArray("videos")) {
                    if (str(e.getAsJsonObject(), "title").contains(keyword)) {
                        JsonObject video = titled(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "title"));
                        video.addProperty("cid", str(c, "id"));
                        videos.add(video);
                    }
                }
            }
            if (chapters.size() + videos.size() > 0) {
                searched.merge(keyword, 1, Integer::sum);
            }
            List<JsonObject> near = byBuyers();
            near.removeIf(c -> found.contains(str(c, "id")) || str(c, "title").chars().noneMatch(ch -> keyword.indexOf(ch) >= 0));
            List<JsonObject> picks = near.isEmpty() ? byBuyers() : near;
            JsonArray suggest = new JsonArray();
            for (JsonObject c : picks.subList(0, Math.min(5, picks.size()))) {
                suggest.add(titled(str(c, "id"), str(c, "title")));
            }
            JsonObject data = new JsonObject();
            data.add("chapters", chapters);
            data.add("videos", videos);
            data.add("suggest", suggest);
            return data;
        });
    }

    /** A course in the app's course fields (ChapterData.CourseBean and the like). */
    private JsonObject course(JsonObject c, Store.User user) {
        JsonObject o = new JsonObject();
        String id = str(c, "id");
        for (String field : new String[]{"id", "title", "desc", "sid", "mid", "grade", "version"}) {
            o.addProperty(field, str(c, field));
        }
        o.addProperty("price", String.valueOf(coins(c, "price")));
        o.addProperty("yprice", String.valueOf(coins(c, "yprice")));
        String videos = String.valueOf(c.getAsJsonArray("videos").size());
        o.addProperty("cid", id);
        o.addProperty("img", url(c));
        o.addProperty("pic_url", url(c));
        o.addProperty("videos", videos);
        o.addProperty("total_videos", videos);
        o.addProperty("q_num", "0");
        o.addProperty("buyers", c.get("buyers").getAsInt() + owners(id));
        o.addProperty("have_buy", user != null && user.bought.contains(id) ? 1 : 0);
        o.addProperty("in_cart", user != null && ShopArea.of(store).inCart(user, id, false) ? 1 : 0);
        return o;
    }

    /** A package in the app's package fields (PagckageBean, PackageBean, CustomizedPackageBean). */
    private JsonObject pack(JsonObject p, Store.User user) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "title", "desc"}) {
            o.addProperty(field, str(p, field));
        }
        o.addProperty("price", String.valueOf(coins(p, "price")));
        o.addProperty("img", url(p));
        o.addProperty("img2", url(p));
        o.addProperty("yprice", coins(p, "yprice"));
        JsonArray ids = p.getAsJsonArray("courses");
        int videos = 0;
        boolean all = user != null;
        for (JsonElement id : ids) {
            videos += store.seedItem("courses", id.getAsString()).getAsJsonArray("videos").size();
            all &= user != null && user.bought.contains(id.getAsString());
        }
        int buyers = 0;
        for (Store.User u : store.users.values()) {
            boolean owns = true;
            for (JsonElement id : ids) {
                owns &= u.bought.contains(id.getAsString());
            }
            buyers += owns ? 1 : 0;
        }
        o.addProperty("course_num", ids.size());
        o.addProperty("video_num", videos);
        o.addProperty("question_num", 0);
        o.addProperty("buyer_num", String.valueOf(buyers));
        o.addProperty("is_buy", all ? 1 : 0);
        o.addProperty("in_cart", user != null && ShopArea.of(store).inCart(user, str(p, "id"), true) ? 1 : 0);
        return o;
    }

    private int owners(String courseId) {
        int n = 0;
        for (Store.User u : store.users.values()) {
            n += u.bought.contains(courseId) ? 1 : 0;
        }
        return n;
    }

    private boolean matches(JsonObject item, int version, int grade) {
        return (version == -1 || version == num(item, "version")) && (grade == -1 || grade == num(item, "grade"));
    }

    /** The textbook names, each once, in the seed's order. */
    private List<String> versionNames() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject v : store.seedList("versions")) {
            names.add(str(v, "name"));
        }
        return new ArrayList<>(names);
    }

    private List<JsonObject> byBuyers() {
        List<JsonObject> courses = store.seedList("courses");
        courses.sort(Comparator.comparingInt((JsonObject c) -> c.get("buyers").getAsInt() + owners(str(c, "id"))).reversed());
        return courses;
    }

    private String url(JsonObject item) {
        return store.baseUrl + str(item, "img");
    }

    private static JsonObject named(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonObject titled(String id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        return o;
    }

    private static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A seed price ("19.90") in whole coins (20), as the shop charges it. */
    private static int coins(JsonObject o, String name) {
        return new BigDecimal(str(o, name)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    private static int num(JsonObject o, String name) {
        return Integer.parseInt(str(o, name));
    }
}

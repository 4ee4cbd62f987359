// Part of the API stand-in (see ApiServer): a course's lessons as the video screens read them
// (chapter/video, video/info, video/is_order, /chapter/detailRecommend), the users' play reports
// (chapter/player_end: the watch records, which the my-courses routes read too), lesson likes,
// course stars, the comments on a lesson with their pictures, likes and replies (video/*), the
// user's bought courses and watch history (myChapter/*) and the lessons bought alone (video/order).
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class VideoArea implements ApiServer.Area {

    /** One play report (chapter/player_end) of a user on a lesson. */
    public static class Watch {
        public final int user;
        /** The lesson's id (seed courses[].videos[].id) and its course's id. */
        public final String video;
        public final String course;
        /** Where the user stopped, seconds. */
        public final int position;
        /** When the play started and the report came, epoch seconds; seconds played. */
        public final long startTime;
        public final long time;
        public final int playLength;

        Watch(int user, String video, String course, int position, long startTime, int playLength) {
            this.user = user;
            this.video = video;
            this.course = course;
            this.position = position;
            this.startTime = startTime;
            this.playLength = playLength;
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    /** A comment on a lesson, or (comment != 0) a reply to one. */
    private static class Comment {
        final int id;
        final String video;
        final int comment;
        final Store.User user;
        final String content;
        final long time = System.currentTimeMillis() / 1000;
        final Set<Integer> likes = new LinkedHashSet<>();
        byte[] picture;
        /** The reply this one answers (add_reply), or null. */
        Comment to;

        Comment(int id, String video, int comment, Store.User user, String content) {
            this.id = id;
            this.video = video;
            this.comment = comment;
            this.user = user;
            this.content = content;
        }
    }

    /** How long a lesson bought alone plays after the payment (the app's sample: 604800 s). */
    static final int ONDEMAND_DAYS = 7;

    /** The play reports in the order they came. */
    public List<Watch> watches;
    private Map<String, Set<Integer>> lessonLikes;
    /** course id → user id → star */
    private Map<String, Map<Integer, Integer>> stars;
    private List<Comment> comments;
    private List<Comment> replies;
    private Store store;

    /** The video area of the server (for tests). */
    public static VideoArea of(ApiServer server) {
        return server.store.area(VideoArea.class);
    }

    @Override
    public void register(ApiServer server) {
        store = server.store;
        watches = new ArrayList<>();
        lessonLikes = new HashMap<>();
        stars = new HashMap<>();
        comments = new ArrayList<>();
        replies = new ArrayList<>();

        server.get("chapter/video", request -> {
            JsonObject course = course(request.require("cid"));
            Store.User user = request.userOrNull();
            String cid = course.get("id").getAsString();
            JsonArray lessons = course.getAsJsonArray("videos");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", course.get("title").getAsString());
            data.put("desc", course.get("desc").getAsString());
            data.put("pic_url", store.baseUrl + course.get("img").getAsString());
            int buyers = course.get("buyers").getAsInt();
            for (Store.User u : store.users.values()) {
                buyers += u.bought.contains(cid) ? 1 : 0;
            }
            data.put("buyer_num", String.valueOf(buyers));
            Map<Integer, Integer> courseStars = stars.getOrDefault(cid, new HashMap<>());
            double sum = 0;
            for (int star : courseStars.values()) {
                sum += star;
            }
            data.put("star", String.format(Locale.ROOT, "%.1f", courseStars.isEmpty() ? 0 : sum / courseStars.size()));
            data.put("user_star", user == null ? 0 : courseStars.getOrDefault(user.id, 0));
            data.put("video_num", String.valueOf(lessons.size()));
            data.put("total_video_num", String.valueOf(lessons.size()));
            data.put("question_num", String.valueOf(ExerciseArea.of(store).unit(cid).size()));
            data.put("complete_question", ExerciseArea.of(store).answered(user, cid));
            data.put("is_buy", owns(user, course) ? 1 : 0);
            data.put("in_cart", user != null && ShopArea.of(store).inCart(user, cid, false) ? 1 : 0);
            data.put("mprice", course.get("price").getAsString());
            data.put("y_mprice", course.get("yprice").getAsString());
            List<Map<String, Object>> videos = new ArrayList<>();
            int completed = 0;
            int lastStudy = 0;
            long lastTime = -1;
            for (int i = 0; i < lessons.size(); i++) {
                JsonObject lesson = lessons.get(i).getAsJsonObject();
                String vid = lesson.get("id").getAsString();
                Watch last = lastWatch(user, vid);
                boolean complete = complete(user, lesson);
                completed += complete ? 1 : 0;
                if (last != null && last.time >= lastTime) {
                    lastTime = last.time;
                    lastStudy = i;
                }
                if (lesson.get("free").getAsInt() == 1 && !data.containsKey("try_video")) {
                    Map<String, Object> tryVideo = new LinkedHashMap<>();
                    tryVideo.put("pl_id", lesson.get("pl_id").getAsString());
                    data.put("try_video", tryVideo);
                }
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("vid", vid);
                video.put("pl_id", lesson.get("pl_id").getAsString());
                video.put("title", lesson.get("title").getAsString());
                video.put("img", store.baseUrl + course.get("img").getAsString());
                video.put("desc", lesson.get("title").getAsString());
                video.put("isfree", lesson.get("free").getAsInt() == 1 ? "1" : "0");
                video.put("is_complete", complete ? "1" : "0");
                video.put("last_position", last == null ? null : String.valueOf(last.position));
                video.put("dateline", "");
                video.put("question_num", String.valueOf(ExerciseArea.of(store).unit(vid).size()));
                video.put("complete_question", ExerciseArea.of(store).answered(user, vid));
                video.put("rate_rate", "0");
                video.put("user_credits", "0");
                video.put("total_cridits", "0");
                Set<Integer> likes = lessonLikes.getOrDefault(vid, new LinkedHashSet<>());
                video.put("like", String.valueOf(likes.size()));
                video.put("liked", user != null && likes.contains(user.id) ? 1 : 0);
                videos.add(video);
            }
            data.put("complete_video", completed);
            data.put("last_study", lastStudy);
            Map<String, Object> exercise = new LinkedHashMap<>();
            exercise.put("id", cid);
            exercise.put("q_num", "0");
            exercise.put("doX", "0");
            data.put("exercise", exercise);
            data.put("videos", videos);
            return data;
        });

        server.get("chapter/star", request -> {
            Store.User user = request.user();
            JsonObject course = course(request.require("cid"));
            int star = request.intParam("star", 0);
            if (!owns(user, course)) {
                throw ApiError.refuse("购买课程后才能评价");
            }
            if (star < 1 || star > 5) {
                throw ApiError.refuse("评分应为1到5星");
            }
            Map<Integer, Integer> courseStars = stars.computeIfAbsent(course.get("id").getAsString(), k -> new HashMap<>());
            if (courseStars.containsKey(user.id)) {
                throw ApiError.refuse("您已经评价过本课程了");
            }
            courseStars.put(user.id, star);
            return null;
        });

        server.post("chapter/player_end", request -> {
            Store.User user = request.user();
            JsonObject lesson = lesson(request.require("video_id"));
            watches.add(new Watch(user.id, lesson.get("id").getAsString(), courseOf(lesson).get("id").getAsString(),
                    request.intParam("position", 0), Long.parseLong(request.require("start_time")),
                    request.intParam("play_length", 0)));
            user.did("listen");
            return null;
        });

        server.get("chapter/detailRecommend", request -> {
            String cid = request.require("cid");
            for (JsonElement element : store.seed.getAsJsonArray("packages")) {
                JsonObject pack = element.getAsJsonObject();
                for (JsonElement course : pack.getAsJsonArray("courses")) {
                    if (course.getAsString().equals(cid)) {
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("id", pack.get("id").getAsInt());
                        data.put("price", pack.get("price").getAsString());
                        data.put("img", store.baseUrl + pack.get("img").getAsString());
                        data.put("description", pack.get("desc").getAsString());
                        return data;
                    }
                }
            }
            throw ApiError.refuse("暂无推荐套餐");
        });

        server.get("video/info", request -> {
            JsonObject lesson = lesson(request.require("vid"));
            JsonObject course = courseOf(lesson);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", lesson.get("id").getAsString());
            data.put("pl_id", lesson.get("pl_id").getAsString());
            data.put("cid", course.get("id").getAsString());
            data.put("sid", course.get("sid").getAsString());
            data.put("title", lesson.get("title").getAsString());
            data.put("description", course.get("desc").getAsString());
            data.put("isfree", lesson.get("free").getAsString());
            data.put("timelen", lesson.get("timelen").getAsString());
            data.put("like", String.valueOf(lessonLikes.getOrDefault(lesson.get("id").getAsString(), new LinkedHashSet<>()).size()));
            data.put("pic_url", store.baseUrl + course.get("img").getAsString());
            return data;
        });

        server.get("video/is_order", request -> {
            JsonObject lesson = lesson(request.require("vid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isorder", lesson.get("free").getAsInt() == 1 || owns(request.userOrNull(), courseOf(lesson)) ? 1 : 0);
            return data;
        });

        server.post("video/like", request -> {
            Store.User user = request.user();
            JsonObject lesson = lesson(request.require("video_id"));
            if (!owns(user, courseOf(lesson))) {
                throw ApiError.refuse("购买课程后才能点赞");
            }
            if (!lessonLikes.computeIfAbsent(lesson.get("id").getAsString(), k -> new LinkedHashSet<>()).add(user.id)) {
                throw ApiError.refuse("您已经为本视频点过赞了");
            }
            return null;
        });

        server.get("video/get_comment", request -> {
            String vid = lesson(request.require("vid")).get("id").getAsString();
            Store.User user = request.userOrNull();
            List<Comment> list = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).video.equals(vid)) {
                    list.add(comments.get(i));
                }
            }
            if (request.intParam("ishot", 0) == 1) {
                list.sort(Comparator.comparingInt((Comment c) -> c.likes.size()).reversed());
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Comment comment : Store.page(list, request.intParam("page", 1), request.intParam("page_size", 20))) {
                Map<String, Object> item = describe(comment, user);
                item.put("picUrl", comment.picture == null ? null : store.baseUrl + "video/comment_pic/" + comment.id);
                List<Map<String, Object>> replys = new ArrayList<>();
                for (Comment reply : repliesOf(comment)) {
                    replys.add(describe(reply, user));
                }
                item.put("reply", String.valueOf(replys.size()));
                item.put("replys", replys);
                page.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page);
            return data;
        });

        server.get("video/comment_pic/{id}", request -> {
            Comment comment = find(comments, request.param("id"));
            if (comment.picture == null) {
                throw ApiError.refuse("没有图片");
            }
            return comment.picture;
        });

        server.post("video/add_comment", request -> {
            Store.User user = request.user();
            JsonObject lesson = lesson(request.require("vid"));
            String content = request.param("content") == null ? "" : request.param("content").trim();
            String picture = request.param("data");
            if (content.isEmpty() && (picture == null || picture.isEmpty())) {
                throw ApiError.refuse("评论内容不能为空");
            }
            if (content.length() > 100) {
                throw ApiError.refuse("评论不能超过100字");
            }
            if (!owns(user, courseOf(lesson))) {
                throw ApiError.refuse("购买课程后才能评论");
            }
            Comment comment = new Comment(comments.size() + 1, lesson.get("id").getAsString(), 0, user, content);
            if (picture != null && !picture.isEmpty()) {
                try {
                    comment.picture = Base64.getMimeDecoder().decode(picture);
                } catch (IllegalArgumentException e) {
                    throw ApiError.refuse("图片格式不正确");
                }
            }
            comments.add(comment);
            user.did("comment");
            return null;
        });

        server.get("video/comment_like", request -> {
            Store.User user = request.user();
            Comment comment = find(request.intParam("isreply", 0) == 1 ? replies : comments, request.require("id"));
            if (!comment.likes.add(user.id)) {
                throw ApiError.refuse("您已经点赞此评论，去其他评论看看吧~");
            }
            return null;
        });

        server.get("video/get_reply", request -> {
            Comment comment = find(comments, request.require("id"));
            Store.User user = request.userOrNull();
            List<Comment> list = repliesOf(comment);
            Map<String, Object> head = describe(comment, user);
            head.put("reply", String.valueOf(list.size()));
            head.put("img", comment.picture == null ? null : store.baseUrl + "video/comment_pic/" + comment.id);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Comment reply : Store.page(list, request.intParam("page", 1), request.intParam("page_size", 20))) {
                page.add(describe(reply, user));
            }
            Map<String, Object> total = new LinkedHashMap<>();
            total.put("total", list.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", total);
            data.put("comment", head);
            data.put("data", page);
            return data;
        });

        server.post("video/add_comment_reply", request -> {
            Comment comment = find(comments, request.require("id"));
            return describe(reply(request, comment.id, null), request.user());
        });

        server.post("video/add_reply", request -> {
            Comment to = find(replies, request.require("id"));
            return describe(reply(request, to.comment, to), request.user());
        });

        // 我的课程: the courses the user bought, the last bought first; module -1 means every module.
        server.get("myChapter/my_chapter", request -> {
            Store.User user = request.user();
            int module = request.intParam("module", -1);
            List<Map<String, Object>> courses = new ArrayList<>();
            for (String cid : new ArrayList<>(user.bought)) {
                JsonObject course = course(cid);
                if (module != -1 && module != course.get("mid").getAsInt()) {
                    continue;
                }
                JsonArray lessons = course.getAsJsonArray("videos");
                int completed = 0;
                for (JsonElement lesson : lessons) {
                    completed += complete(user, lesson.getAsJsonObject()) ? 1 : 0;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cid", cid);
                item.put("img", store.baseUrl + course.get("img").getAsString());
                item.put("title", course.get("title").getAsString());
                item.put("videos", String.valueOf(lessons.size()));
                item.put("total_videos", String.valueOf(lessons.size()));
                item.put("complete_videos", completed);
                item.put("complete_questions", 0);
                item.put("total_questions", "0");
                item.put("version", course.get("version").getAsString());
                item.put("mid", course.get("mid").getAsInt());
                item.put("sid", course.get("sid").getAsString());
                item.put("expire_day", 0);
                courses.add(0, item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("course", courses);
            return data;
        });

        // 观看历史: every lesson the user watched (the app sends one fixed sid, not a subject choice), the last watched first, each once
        // with where the user stopped; pages of 20.
        server.get("myChapter/subject_video_history", request -> {
            Store.User user = request.user();
            List<Map<String, Object>> history = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (int i = watches.size() - 1; i >= 0; i--) {
                Watch watch = watches.get(i);
                JsonObject course = course(watch.course);
                if (watch.user != user.id || !seen.add(watch.video)) {
                    continue;
                }
                JsonObject lesson = lesson(watch.video);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", watch.video);
                item.put("cid", watch.course);
                item.put("title", lesson.get("title").getAsString());
                item.put("pic_url", store.baseUrl + course.get("img").getAsString());
                item.put("position", watch.position);
                item.put("timelen", lesson.get("timelen").getAsInt());
                item.put("end_time", watch.time);
                history.add(item);
            }
            return Store.page(history, request.intParam("page", 1), 20);
        });

        // 点播: the lessons the user bought alone (ShopArea's paid orders), the last bought first,
        // while they play: ONDEMAND_DAYS from the payment; expire_time is the seconds left.
        server.get("video/order", request -> {
            Store.User user = request.user();
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> videos = new ArrayList<>();
            for (ShopArea.Order order : ShopArea.of(store).orders) {
                long left = order.payTime == null ? 0
                        : order.payTime.atZone(ZoneId.systemDefault()).toEpochSecond() + ONDEMAND_DAYS * 86400L - now;
                if (order.uid != user.id || !order.status.equals(ShopArea.PAID) || left <= 0) {
                    continue;
                }
                for (String vid : order.videos) {
                    JsonObject lesson = lesson(vid);
                    Map<String, Object> video = new LinkedHashMap<>();
                    video.put("vid", lesson.get("id").getAsString());
                    video.put("title", lesson.get("title").getAsString());
                    video.put("img", store.baseUrl + courseOf(lesson).get("img").getAsString());
                    video.put("timelen", lesson.get("timelen").getAsString());
                    video.put("expire_time", left);
                    videos.add(0, video);
                }
            }
            return videos;
        });
    }

    private Comment reply(Request request, int comment, Comment to) throws ApiError {
        Store.User user = request.user();
        String content = request.require("content").trim();
        if (content.length() > 100) {
            throw ApiError.refuse("回复不能超过100字");
        }
        Comment reply = new Comment(replies.size() + 1, find(comments, String.valueOf(comment)).video, comment, user, content);
        reply.to = to;
        replies.add(reply);
        return reply;
    }

    private List<Comment> repliesOf(Comment comment) {
        List<Comment> list = new ArrayList<>();
        for (Comment reply : replies) {
            if (reply.comment == comment.id) {
                list.add(reply);
            }
        }
        return list;
    }

    /** The fields a comment and a reply share, as the app's beans name them. */
    private Map<String, Object> describe(Comment comment, Store.User viewer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(comment.id));
        item.put("nick", comment.user.nick);
        item.put("avatar", comment.user.avatar);
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("id", String.valueOf(1 + comment.user.credits / 100));
        level.put("name", "Lv" + (1 + comment.user.credits / 100));
        item.put("level", level);
        item.put("content", comment.content);
        item.put("create_time", String.valueOf(comment.time));
        item.put("like", String.valueOf(comment.likes.size()));
        item.put("is_like", viewer != null && comment.likes.contains(viewer.id) ? "1" : "0");
        item.put("isdel", "0");
        if (comment.to != null) {
            Map<String, Object> to = new LinkedHashMap<>();
            to.put("nick", comment.to.user.nick);
            item.put("to_info", to);
        }
        return item;
    }

    private static Comment find(List<Comment> list, String id) throws ApiError {
        for (Comment comment : list) {
            if (String.valueOf(comment.id).equals(id)) {
                return comment;
            }
        }
        throw ApiError.refuse("评论不存在");
    }

    private JsonObject course(String cid) throws ApiError {
        JsonObject course = store.seedItem("courses", cid);
        if (course == null) {
            throw ApiError.refuse("课程不存在");
        }
        return course;
    }

    /** A lesson by its id (or its player id pl_id). */
    private JsonObject lesson(String vid) throws ApiError {
        for (JsonElement course : store.seed.getAsJsonArray("courses")) {
            for (JsonElement element : course.getAsJsonObject().getAsJsonArray("videos")) {
                JsonObject lesson = element.getAsJsonObject();
                if (lesson.get("id").getAsString().equals(vid) || lesson.get("pl_id").getAsString().equals(vid)) {
                    return lesson;
                }
            }
        }
        throw ApiError.refuse("视频不存在");
    }

    private JsonObject courseOf(JsonObject lesson) {
        for (JsonElement course : store.seed.getAsJsonArray("courses")) {
            if (course.getAsJsonObject().getAsJsonArray("videos").contains(lesson)) {
                return course.getAsJsonObject();
            }
        }
        throw new IllegalStateException("lesson without course: " + lesson);
    }

    /** A course is the user's when bought, or when it costs nothing. */
    private static boolean owns(Store.User user, JsonObject course) {
        return user != null && (user.bought.contains(course.get("id").getAsString())
                || Double.parseDouble(course.get("price").getAsString()) == 0);
    }

    private Watch lastWatch(Store.User user, String vid) {
        Watch last = null;
        for (Watch watch : watches) {
            if (user != null && watch.user == user.id && watch.video.equals(vid)) {
                last = watch;
            }
        }
        return last;
    }

    /**
     * A lesson is complete once the user stopped in its last minute (the rule the detail screen
     * uses when it is left).
     */
    private boolean complete(Store.User user, JsonObject lesson) {
        for (Watch watch : watches) {
            if (user != null && watch.user == user.id && watch.video.equals(lesson.get("id").getAsString())
                    && watch.position >= lesson.get("timelen").getAsInt() - 60) {
                return true;
            }
        }
        return false;
    }
}

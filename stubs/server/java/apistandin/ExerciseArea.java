// Part of the API stand-in (see ApiServer): the exercises. The questions, each on a lesson of the
// seed catalog, and their right answers are the seed data apistandin/exercise.json. The answers
// users submit are graded against them and kept as answer records, which the question bank, the
// re-exercise, the exercise results and the question statistics (analyze/device_question/*) read;
// the video statistics (analyze/device_video/*) read VideoArea's watch records. The daily exercise
// is a set of questions that turns each day; the app grades it, and the server keeps who finished
// it when and the credits it gave.
package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ExerciseArea implements ApiServer.Area {

    /** The app's difficulty labels (arrExerciseHard); a question is worth its label's index + 1 credits. */
    static final List<String> HARDS = Arrays.asList("简单", "中等", "困难");
    /** Questions in a day's set, and the most credits finishing it can give (the app's calculateCredit). */
    static final int DAILY_SIZE = 3;
    static final int DAILY_MAX_CREDITS = 10 + 5 * DAILY_SIZE + 50;
    /** Code ExerciseOnlineActivity reads as "no question left": it stops asking for the next. */
    static final int CODE_NO_QUESTION = 40001;

    /** A seed question with the lesson, course and subject it belongs to. */
    public static class Question {
        public final int id;
        public final String vid, cid, sid, mid, lesson, hard, answer;
        final JsonObject seed;

        public Question(JsonObject seed, JsonObject course, JsonObject video) {
            this.seed = seed;
            id = seed.get("id").getAsInt();
            vid = video.get("id").getAsString();
            lesson = video.get("title").getAsString();
            cid = course.get("id").getAsString();
            sid = course.get("sid").getAsString();
            mid = course.get("mid").getAsString();
            hard = seed.get("hard").getAsString();
            answer = seed.get("answer").getAsString();
        }

        int credits() {
            return HARDS.indexOf(hard) + 1;
        }
    }

    /** One graded answer of a user. */
    public static class Answer {
        public final int uid;
        public final Question question;
        public final String answer;
        public final boolean right;
        /** Credits it earned: only the first right answer to a question earns. */
        public final int credits;
        /** Seconds the user took. */
        public final int timelen;
        /** When it came, epoch ms (a test may move it back). */
        public long time = System.currentTimeMillis();

        Answer(int uid, Question question, String answer, boolean right, int credits, int timelen) {
            this.uid = uid;
            this.question = question;
            this.answer = answer;
            this.right = right;
            this.credits = credits;
            this.timelen = timelen;
        }

        LocalDate day() {
            return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
        }
    }

    public final List<Question> questions = new ArrayList<>();
    /** The answer records, in the order they came. */
    public final List<Answer> answers = new ArrayList<>();
    /** user id → the days they finished the daily exercise, and the credits it gave them. */
    private final Map<Integer, Set<LocalDate>> dailyDays = new HashMap<>();
    private final Map<Integer, Integer> dailyCredits = new HashMap<>();
    private Store store;

    /** The exercises of a server's store (for the other areas and a test's own calls). */
    public static ExerciseArea of(Store store) {
        return store.area(ExerciseArea.class);
    }

    /** Grading: the letters chosen must be the right answer's, case aside. */
    static boolean grade(String given, String right) {
        return given.trim().equalsIgnoreCase(right);
    }

    @Override
    public void register(ApiServer server) {
        ExerciseArea area = new ExerciseArea();
        area.store = server.store;
        for (JsonElement element : Seed.load("exercise.json").getAsJsonArray("questions")) {
            JsonObject seed = element.getAsJsonObject();
            for (JsonElement course : server.store.seed.getAsJsonArray("courses")) {
                for (JsonElement video : course.getAsJsonObject().getAsJsonArray("videos")) {
                    if (video.getAsJsonObject().get("id").getAsString().equals(seed.get("vid").getAsString())) {
                        area.questions.add(new Question(seed, course.getAsJsonObject(), video.getAsJsonObject()));
                    }
                }
            }
        }
        server.store.putArea(area);
        area.routes(server);
    }

    // ---- for the other areas ----

    /** The questions of a lesson, or of all the lessons of a course (by the course's id). */
    public List<Question> unit(String id) {
        List<Question> list = new ArrayList<>();
        for (Question question : questions) {
            if (question.vid.equals(id) || question.cid.equals(id)) {
                list.add(question);
            }
        }
        return list;
    }

    /** The user's last answer to each question they answered, the latest first. */
    public Map<Question, Answer> lastAnswers(int uid) {
        Map<Question, Answer> last = new LinkedHashMap<>();
        for (int i = answers.size() - 1; i >= 0; i--) {
            Answer answer = answers.get(i);
            if (answer.uid == uid && !last.containsKey(answer.question)) {
                last.put(answer.question, answer);
            }
        }
        return last;
    }

    /** How many of the questions the user answered. */
    public int answered(int uid, List<Question> unit) {
        int count = 0;
        for (Question question : lastAnswers(uid).keySet()) {
            count += unit.contains(question) ? 1 : 0;
        }
        return count;
    }

    /** How many of the lesson's (or course's) questions the user answered (none for no user). */
    public int answered(Store.User user, String id) {
        return user == null ? 0 : answered(user.id, unit(id));
    }

    /** Today's set of the daily exercise: the next DAILY_SIZE questions of the bank each day. */
    public List<Question> today() {
        List<Question> set = new ArrayList<>();
        long start = LocalDate.now().toEpochDay() * DAILY_SIZE;
        for (int i = 0; i < DAILY_SIZE; i++) {
            set.add(questions.get((int) ((start + i) % questions.size())));
        }
        return set;
    }

    // ---- the routes ----

    private void routes(ApiServer server) {
        server.get("questions/lst", request -> {
            Store.User user = request.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : store.seed.getAsJsonArray("subjects")) {
                JsonObject subject = element.getAsJsonObject();
                int counts = 0;
                for (Question question : user == null ? Collections.<Question>emptySet() : lastAnswers(user.id).keySet()) {
                    counts += question.sid.equals(subject.get("id").getAsString()) ? 1 : 0;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", subject.get("id").getAsInt());
                item.put("subject", subject.get("subject").getAsString());
                item.put("counts", counts);
                item.put("img2x", store.baseUrl + subject.get("icon").getAsString());
                item.put("img3x", store.baseUrl + subject.get("icon").getAsString());
                list.add(item);
            }
            return list;
        });

        server.get("questions", request -> describe(question(request.require("qid"))));

        server.get("questions/video", request -> {
            Question question = question(request.require("qid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("vid", question.vid);
            data.put("title", question.lesson);
            return data;
        });

        server.get("questions/get_video_questions", request -> {
            Store.User user = request.user();
            List<Question> unit = unit(request.require("video_id"));
            Map<Question, Answer> last = lastAnswers(user.id);
            int from = 0;
            for (int i = 0; i < unit.size(); i++) {
                from = String.valueOf(unit.get(i).id).equals(request.param("qid")) ? i + 1 : from;
            }
            Question next = null;
            for (int i = 0; i < unit.size() && next == null; i++) {
                Question question = unit.get((from + i) % unit.size());
                next = last.containsKey(question) ? null : question;
            }
            if (next == null) {
                throw new ApiError(CODE_NO_QUESTION, unit.isEmpty() ? "本节暂无习题" : "本节习题已全部做完");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("question", describe(next));
            data.put("answered_credits", earned(user.id, unit));
            data.put("total_credits", totalCredits(unit));
            data.put("correct_rate", rate(rights(user.id, unit), answered(user.id, unit)));
            data.put("current", unit.indexOf(next) + 1);
            data.put("total", unit.size());
            return data;
        });

        server.post("questions/submit_answer", request -> {
            Store.User user = request.user();
            Question question = question(request.require("id"));
            String given = request.require("answer");
            boolean right = grade(given, question.answer);
            boolean earnedBefore = false;
            for (Answer answer : answers) {
                earnedBefore |= answer.uid == user.id && answer.question == question && answer.right;
            }
            int credits = right && !earnedBefore ? question.credits() : 0;
            int level = user.credits / 100;
            if (credits > 0) {
                store.credit(user, credits, "question", "答题奖励");
            }
            user.did("exercise");
            answers.add(new Answer(user.id, question, given.trim().toUpperCase(), right, credits, request.intParam("timelen", 0)));
            List<Question> unit = unit(question.vid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("istrue", right ? 1 : 0);
            data.put("credits", credits);
            data.put("multiple", 1);
            data.put("level_up", user.credits / 100 > level ? 1 : 0);
            data.put("complete", answered(user.id, unit) == unit.size() ? 1 : 0);
            data.put("correct_rate", rate(rights(user.id, unit), answered(user.id, unit)));
            return data;
        });

        server.get("question/stats", request -> {
            Store.User user = request.user();
            String id = request.require("video_id");
            List<Question> unit = existing(id);
            int answered = answered(user.id, unit);
            int rate = answered == 0 ? 0 : rights(user.id, unit) * 100 / answered;
            int others = 0, lower = 0;
            for (Store.User other : store.users.values()) {
                int done = answered(other.id, unit);
                if (other != user && done > 0) {
                    others++;
                    lower += rights(other.id, unit) * 100 / done < rate ? 1 : 0;
                }
            }
            boolean complete = answered == unit.size();
            Map<String, Object> vu = new LinkedHashMap<>();
            vu.put("uid", String.valueOf(user.id));
            vu.put("video_id", id);
            vu.put("iscomplete", complete ? "1" : "0");
            vu.put("rights", String.valueOf(rights(user.id, unit)));
            vu.put("wrong", String.valueOf(answered - rights(user.id, unit)));
            vu.put("skips", "0");
            vu.put("credits", String.valueOf(earned(user.id, unit)));
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("id", id);
            video.put("cid", unit.get(0).cid);
            video.put("sid", unit.get(0).sid);
            video.put("mid", unit.get(0).mid);
            video.put("title", title(id));
            video.put("q_num", String.valueOf(unit.size()));
            video.put("ques_credits", String.valueOf(totalCredits(unit)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("vu", vu);
            data.put("video", video);
            data.put("tip", complete ? (rate == 100 ? "全部答对，太棒了！" : "本节习题已做完，错题可以再练一遍") : "还有" + (unit.size() - answered) + "道题没做");
            data.put("complete", complete ? 1 : 0);
            data.put("defeat", others == 0 ? 0 : lower * 100 / others);
            // a finished exercise grants one lottery draw (CreditsArea's question/getlottery uses it)
            if (complete) {
                user.lotteryDraws.putIfAbsent(id, 1);
            }
            data.put("islottery", user.lotteryDraws.getOrDefault(id, 0));
            data.put("credits", String.valueOf(earned(user.id, unit)));
            data.put("ex", rate / 25);
            data.put("correct_rate", rate);
            data.put("notanswered", unit.size() - answered);
            return data;
        });

        // The re-exercise: the questions of the lesson the user last answered wrong (all of them
        // when none is wrong), with the user's counts.
        server.get("question/get", request -> {
            Store.User user = request.user();
            String id = request.require("video_id");
            List<Question> unit = existing(id);
            Map<Question, Answer> last = lastAnswers(user.id);
            List<Map<String, Object>> wrong = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>();
            List<Integer> notAnswered = new ArrayList<>();
            List<Integer> answered = new ArrayList<>();
            for (Question question : unit) {
                all.add(describe(question));
                if (last.containsKey(question) && !last.get(question).right) {
                    wrong.add(describe(question));
                }
                (last.containsKey(question) ? answered : notAnswered).add(question.id);
            }
            int rights = rights(user.id, unit);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", title(id));
            data.put("cid", unit.get(0).cid);
            data.put("total_credits", totalCredits(unit));
            data.put("total", unit.size());
            data.put("answered_credits", earned(user.id, unit));
            data.put("not_answered_count", notAnswered.size());
            data.put("skiped_count", 0);
            data.put("answered_count", answered.size());
            data.put("correct_count", rights);
            data.put("correct_rate", Float.parseFloat(rate(rights, answered.size())));
            data.put("questions", wrong.isEmpty() ? all : wrong);
            data.put("not_answered_questions", notAnswered);
            data.put("skiped_questions", new ArrayList<>());
            data.put("answered_questions", answered);
            return data;
        });

        // The question bank's scopes: the courses the user answered questions of.
        server.get("question/history_count", request -> {
            Store.User user = request.user();
            int subject = request.intParam("subject_id", 0);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Question question : lastAnswers(user.id).keySet()) {
                if (subject <= 0 || question.sid.equals(String.valueOf(subject))) {
                    counts.merge(question.cid, 1, Integer::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : store.seed.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (counts.containsKey(course.get("id").getAsString())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", course.get("id").getAsInt());
                    item.put("title", course.get("title").getAsString());
                    item.put("count", counts.get(course.get("id").getAsString()));
                    list.add(item);
                }
            }
            return list;
        });

        // The answer records: each question answered, the latest first, with the user's last
        // answer (answer), the right one (true_answer) and how often it was answered right and
        // wrong; filtered by subject (none: all), time ("N day" / "N month"), result (1 right,
        // 0 wrong, -1 all) and course (cid, -1 all).
        server.get("question/look", request -> {
            Store.User user = request.user();
            int subject = request.intParam("subject_id", 0);
            int istrue = request.intParam("istrue", -1);
            int cid = request.intParam("cid", -1);
            long since = since(request.param("time_pattern"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Answer answer : lastAnswers(user.id).values()) {
                Question question = answer.question;
                if ((subject > 0 && !question.sid.equals(String.valueOf(subject))) || answer.time < since
                        || (istrue >= 0 && answer.right != (istrue == 1)) || (cid >= 0 && !question.cid.equals(String.valueOf(cid)))) {
                    continue;
                }
                int rights = 0, wrongs = 0;
                for (Answer each : answers) {
                    if (each.uid == user.id && each.question == question) {
                        rights += each.right ? 1 : 0;
                        wrongs += each.right ? 0 : 1;
                    }
                }
                Map<String, Object> item = describe(question);
                item.put("title", question.lesson);
                item.put("time", LocalDateTime.ofInstant(Instant.ofEpochMilli(answer.time), ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                item.put("answer", answer.answer);
                item.put("true_answer", question.answer);
                item.put("rights", String.valueOf(rights));
                item.put("wrongs", wrongs);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", list.size());
            data.put("questions", Store.page(list, request.intParam("page", 1), request.intParam("page_size", 10)));
            return data;
        });

        server.get("mobile/home/exercise", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Question question : today()) {
                list.add(describe(question));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("exercises", list);
            return data;
        });

        server.get("questions/exercises", request -> daily(request.user()));

        server.get("questions/do_exercises", request -> {
            Store.User user = request.user();
            int credits = request.intParam("credits", -1);
            Set<LocalDate> days = dailyDays.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
            if (days.contains(LocalDate.now())) {
                throw ApiError.refuse("今天的每日练习已经完成了");
            }
            if (credits < 0 || credits > DAILY_MAX_CREDITS) {
                throw ApiError.refuse("积分有误");
            }
            days.add(LocalDate.now());
            dailyCredits.merge(user.id, credits, Integer::sum);
            store.credit(user, credits, "exercises", "每日练习");
            return daily(user);
        });

        server.get("analyze/device_question/times", request -> {
            Store.User user = request.user();
            LocalDate first = first(request.param("pattern"));
            Map<LocalDate, Double> perDay = new HashMap<>();
            Map<Integer, Double> perUser = new HashMap<>();
            int right = 0, total = 0;
            for (Answer answer : answers) {
                if (!answer.day().isBefore(first)) {
                    perUser.merge(answer.uid, 1.0, Double::sum);
                    if (answer.uid == user.id) {
                        perDay.merge(answer.day(), 1.0, Double::sum);
                        total++;
                        right += answer.right ? 1 : 0;
                    }
                }
            }
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("total", total);
            amount.put("right", right);
            amount.put("wrong", total - right);
            amount.put("beat", beat(perUser, user));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", amount);
            data.put("chart", chart(first, perDay, "0"));
            return data;
        });

        server.get("analyze/device_question/distribution", request -> {
            Store.User user = request.user();
            LocalDate first = first(request.param("pattern"));
            Map<Integer, Double> perUser = new HashMap<>();
            Map<String, int[]> perSubject = new HashMap<>();
            int count = 0, right = 0;
            for (Answer answer : answers) {
                if (!answer.day().isBefore(first)) {
                    perUser.merge(answer.uid, 1.0, Double::sum);
                    if (answer.uid == user.id) {
                        int[] sums = perSubject.computeIfAbsent(answer.question.sid, k -> new int[3]);
                        sums[0]++;
                        sums[1] += answer.right ? 1 : 0;
                        sums[2] += answer.timelen;
                        count++;
                        right += answer.right ? 1 : 0;
                    }
                }
            }
            Map<String, Object> modules = new LinkedHashMap<>();
            for (JsonElement element : store.seed.getAsJsonArray("subjects")) {
                JsonObject subject = element.getAsJsonObject();
                int[] sums = perSubject.getOrDefault(subject.get("id").getAsString(), new int[3]);
                Map<String, Object> module = new LinkedHashMap<>();
                module.put("id", subject.get("id").getAsString());
                module.put("name", subject.get("subject").getAsString());
                module.put("count", sums[0]);
                module.put("right", sums[1]);
                module.put("wrong", sums[0] - sums[1]);
                module.put("timelen", sums[2] / 60f);
                module.put("percent", rate(sums[0], count));
                module.put("right_percent", sums[0] == 0 ? 0 : sums[1] * 100 / sums[0]);
                modules.put(subject.get("id").getAsString(), module);
            }
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("count", count);
            amount.put("right", right);
            amount.put("wrong", count - right);
            amount.put("beat", beat(perUser, user));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", amount);
            data.put("modules", modules);
            return data;
        });

        server.get("analyze/device_video/times", request -> {
            Store.User user = request.user();
            LocalDate first = first(request.param("pattern"));
            Map<LocalDate, Double> perDay = new HashMap<>();
            for (VideoArea.Watch watch : watches(first)) {
                if (watch.user == user.id) {
                    perDay.merge(day(watch), watch.playLength / 60.0, Double::sum);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", videoAmount(user, first));
            data.put("chart", chart(first, perDay, "0.##"));
            return data;
        });

        server.get("analyze/device_video/distribution", request -> {
            Store.User user = request.user();
            LocalDate first = first(request.param("pattern"));
            Map<String, Double> minutes = new HashMap<>();
            Map<String, Set<String>> looked = new HashMap<>();
            double total = 0;
            for (VideoArea.Watch watch : watches(first)) {
                if (watch.user == user.id) {
                    String sid = course(watch.course).get("sid").getAsString();
                    minutes.merge(sid, watch.playLength / 60.0, Double::sum);
                    looked.computeIfAbsent(sid, k -> new LinkedHashSet<>()).add(watch.video);
                    total += watch.playLength / 60.0;
                }
            }
            Map<String, Object> modules = new LinkedHashMap<>();
            for (JsonElement element : store.seed.getAsJsonArray("subjects")) {
                String sid = element.getAsJsonObject().get("id").getAsString();
                int videos = 0, buy = 0;
                for (JsonElement course : store.seed.getAsJsonArray("courses")) {
                    JsonObject c = course.getAsJsonObject();
                    if (c.get("sid").getAsString().equals(sid)) {
                        videos += c.getAsJsonArray("videos").size();
                        buy += user.bought.contains(c.get("id").getAsString()) || Double.parseDouble(c.get("price").getAsString()) == 0 ? 1 : 0;
                    }
                }
                Map<String, Object> module = new LinkedHashMap<>();
                module.put("id", sid);
                module.put("name", element.getAsJsonObject().get("subject").getAsString());
                module.put("buy", buy);
                module.put("videos", videos);
                module.put("looked", looked.getOrDefault(sid, Collections.<String>emptySet()).size());
                module.put("times", minutes.getOrDefault(sid, 0.0).floatValue());
                module.put("percent", total == 0 ? "0" : format("0.##", minutes.getOrDefault(sid, 0.0) * 100 / total));
                modules.put(sid, module);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", videoAmount(user, first));
            data.put("modules", modules);
            return data;
        });
    }

    // ---- helpers ----

    private Question question(String id) throws ApiError {
        for (Question question : questions) {
            if (String.valueOf(question.id).equals(id)) {
                return question;
            }
        }
        throw ApiError.refuse("题目不存在");
    }

    private List<Question> existing(String id) throws ApiError {
        List<Question> unit = unit(id);
        if (unit.isEmpty()) {
            throw ApiError.refuse("本节暂无习题");
        }
        return unit;
    }

    /** A question as the app's beans read it (QuestionBean, ExerciseBean, OnlineExcerciseData). */
    private static Map<String, Object> describe(Question question) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", question.id);
        item.put("vid", question.vid);
        item.put("cid", question.cid);
        item.put("sid", question.sid);
        item.put("mid", question.mid);
        item.put("type", "1");
        item.put("hard", question.hard);
        item.put("question", question.seed.get("question").getAsString());
        item.put("options", question.seed.getAsJsonObject("options"));
        item.put("answer", question.answer);
        item.put("description", question.seed.get("description").getAsString());
        item.put("tip", question.seed.get("description").getAsString());
        item.put("credits", question.credits());
        return item;
    }

    /** The lesson's or the course's title. */
    private String title(String id) {
        Question first = unit(id).get(0);
        return first.vid.equals(id) ? first.lesson : course(first.cid).get("title").getAsString();
    }

    private JsonObject course(String cid) {
        JsonObject course = store.seedItem("courses", cid);
        if (course == null) {
            throw new IllegalStateException("no course " + cid);
        }
        return course;
    }

    private int rights(int uid, List<Question> unit) {
        int count = 0;
        for (Map.Entry<Question, Answer> entry : lastAnswers(uid).entrySet()) {
            count += unit.contains(entry.getKey()) && entry.getValue().right ? 1 : 0;
        }
        return count;
    }

    private int earned(int uid, List<Question> unit) {
        int credits = 0;
        for (Answer answer : answers) {
            credits += answer.uid == uid && unit.contains(answer.question) ? answer.credits : 0;
        }
        return credits;
    }

    private static int totalCredits(List<Question> unit) {
        int credits = 0;
        for (Question question : unit) {
            credits += question.credits();
        }
        return credits;
    }

    private static String format(String pattern, double value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }

    /** part of whole in percent, with up to two decimals ("0" for none). */
    private static String rate(int part, int whole) {
        return whole == 0 ? "0" : format("0.##", part * 100.0 / whole);
    }

    private Map<String, Object> daily(Store.User user) {
        int credits = dailyCredits.getOrDefault(user.id, 0);
        int rank = 1;
        for (int other : dailyCredits.values()) {
            rank += other > credits ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_done", dailyDays.getOrDefault(user.id, Collections.<LocalDate>emptySet()).contains(LocalDate.now()) ? 1 : 0);
        data.put("counts", String.valueOf(dailyDays.getOrDefault(user.id, Collections.<LocalDate>emptySet()).size()));
        data.put("credits", String.valueOf(credits));
        data.put("rank", String.valueOf(rank));
        return data;
    }

    /** The start of question/look's time_pattern ("3 day", "1 month"; none: all), epoch ms. */
    private static long since(String pattern) {
        if (pattern == null || !pattern.matches("\\d+ (day|month)")) {
            return 0;
        }
        int n = Integer.parseInt(pattern.split(" ")[0]);
        LocalDateTime now = LocalDateTime.now();
        return (pattern.endsWith("day") ? now.minusDays(n) : now.minusMonths(n)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The first day a statistics pattern covers: week the last 7 days, month the last 30, else all. */
    private static LocalDate first(String pattern) {
        LocalDate today = LocalDate.now();
        return "week".equals(pattern) ? today.minusDays(6) : "month".equals(pattern) ? today.minusDays(29) : LocalDate.of(1970, 1, 1);
    }

    /**
     * A statistics chart: one {group: day, total} a day up to today, from the day before the first
     * day the pattern covers (the app draws all but that one); none when there is nothing to draw.
     */
    private static List<Map<String, Object>> chart(LocalDate first, Map<LocalDate, Double> perDay, String format) {
        List<Map<String, Object>> chart = new ArrayList<>();
        if (perDay.isEmpty()) {
            return chart;
        }
        LocalDate day = first.getYear() == 1970 ? Collections.min(perDay.keySet()) : first;
        for (day = day.minusDays(1); !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("group", day.toString());
            entry.put("total", format(format, perDay.getOrDefault(day, 0.0)));
            chart.add(entry);
        }
        return chart;
    }

    /** The share of the other users with less than the user, in percent (0 for no other user). */
    private double beat(Map<Integer, Double> perUser, Store.User user) {
        double mine = perUser.getOrDefault(user.id, 0.0);
        int others = 0, lower = 0;
        for (Store.User other : store.users.values()) {
            if (other != user) {
                others++;
                lower += perUser.getOrDefault(other.id, 0.0) < mine ? 1 : 0;
            }
        }
        return others == 0 ? 0 : Math.round(lower * 10000.0 / others) / 100.0;
    }

    /** VideoArea's watch records of the days from first on. */
    private List<VideoArea.Watch> watches(LocalDate first) {
        List<VideoArea.Watch> list = new ArrayList<>();
        for (VideoArea.Watch watch : store.area(VideoArea.class).watches) {
            if (!day(watch).isBefore(first)) {
                list.add(watch);
            }
        }
        return list;
    }

    /** The day the watching began. */
    private static LocalDate day(VideoArea.Watch watch) {
        return Instant.ofEpochSecond(watch.startTime).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * Minutes watched, lessons completed (stopped in their last minute, VideoArea's rule) and
     * lessons begun but not completed, and the share of other users who watched less.
     */
    private Map<String, Object> videoAmount(Store.User user, LocalDate first) {
        Map<Integer, Double> perUser = new HashMap<>();
        Set<String> looked = new LinkedHashSet<>();
        Set<String> complete = new LinkedHashSet<>();
        for (VideoArea.Watch watch : watches(first)) {
            perUser.merge(watch.user, watch.playLength / 60.0, Double::sum);
            if (watch.user == user.id) {
                looked.add(watch.video);
                for (JsonElement video : course(watch.course).getAsJsonArray("videos")) {
                    JsonObject lesson = video.getAsJsonObject();
                    if (lesson.get("id").getAsString().equals(watch.video) && watch.position >= lesson.get("timelen").getAsInt() - 60) {
                        complete.add(watch.video);
                    }
                }
            }
        }
        looked.removeAll(complete);
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("total", format("0.##", perUser.getOrDefault(user.id, 0.0)));
        amount.put("complete", complete.size());
        amount.put("un", looked.size());
        amount.put("beat", beat(perUser, user));
        return amount;
    }
}

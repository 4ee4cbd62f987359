// Part of the API stand-in (see ApiServer): the works: the goods of the evaluation home
// (mobile/ceping/good), the photos users upload (mobile/ceping/upl, and contributions to an activity,
// mobile/activity/apply), each evaluated here cell by cell on its paper's grid (ink, centre, size,
// shape of each written character, measured on the photo), the user's works and their details,
// deleting them, and the works square (mobile/square/*): the works shown, newest first, and the
// users' praises of them. The works of other students, the papers and the goods come from works.json.
package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class WorksArea implements ApiServer.Area {

    private static final Map<Store, WorksArea> AREAS = Collections.synchronizedMap(new WeakHashMap<Store, WorksArea>());

    /** One work: a photo of written characters with its score. */
    public static class Work {
        public final int id;
        public final int uid;
        public final String nick, avatar, picUrl;
        public final int aiPoints;
        public final int holdDays;
        public final long time = System.currentTimeMillis() / 1000;
        /** Ids of the users who praised it. */
        public final Set<Integer> praises = new LinkedHashSet<>();
        /** The evaluation of an uploaded photo (null for the seed works): its paper's grid, the
         *  characters asked for, each cell's result ("row_col") and the overall comments. */
        public String chars = "";
        public int cols, rows;
        public Map<String, Map<String, Object>> singles;
        public final List<String> comments = new ArrayList<>();
        public boolean deleted;

        Work(int id, int uid, String nick, String avatar, String picUrl, int aiPoints, int holdDays) {
            this.id = id;
            this.uid = uid;
            this.nick = nick;
            this.avatar = avatar;
            this.picUrl = picUrl;
            this.aiPoints = aiPoints;
            this.holdDays = holdDays;
        }
    }

    public final List<Work> works = new ArrayList<>();
    /** The uploaded photos and the characters cut from them, by file name. */
    public final Map<String, byte[]> images = new HashMap<>();
    private JsonObject seed;
    private Store store;

    /** The works area of a server's store (for a test's own calls). */
    public static WorksArea of(Store store) {
        return AREAS.get(store);
    }

    @Override
    public void register(ApiServer server) {
        WorksArea area = new WorksArea();
        AREAS.put(server.store, area);
        area.routes(server);
    }

    private void routes(ApiServer server) {
        store = server.store;
        seed = Seed.load("works.json");
        for (JsonElement element : seed.getAsJsonArray("works")) {
            JsonObject w = element.getAsJsonObject();
            works.add(new Work(works.size() + 1, 0, w.get("nick").getAsString(), w.get("avatar").getAsString(),
                    w.get("pic").getAsString(), w.get("ai_points").getAsInt(), w.get("hold_days").getAsInt()));
        }

        server.get("mobile/ceping/good", request -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonElement element : seed.getAsJsonArray("goods")) {
                goods.add(Collections.singletonMap("pic_url", (Object) (store.baseUrl + element.getAsString())));
            }
            return goods;
        });

        // A photo of a paper: chars are the characters written (the paper's own when empty), flag
        // the paper (works.json "papers").
        server.post("mobile/ceping/upl", request -> {
            Store.User user = request.user();
            Work work = upload(user, request, "file", request.param("flag"), request.param("chars"));
            return Collections.singletonMap("cp_id", work.id);
        });

        // A contribution to an activity: its photo becomes a work on the activity's paper.
        server.post("mobile/activity/apply", request -> {
            Store.User user = request.user();
            upload(user, request, "file", "1", "");
            return null;
        });

        server.get("mobile/ceping/image/{name}", request -> {
            byte[] image = images.get(request.param("name"));
            if (image == null) {
                throw ApiError.refuse("没有这个文件");
            }
            return image;
        });

        server.get("mobile/ceping/index", request -> {
            Store.User user = request.user();
            List<Work> mine = new ArrayList<>();
            for (Work work : works) {
                if (work.uid == user.id && !work.deleted) {
                    mine.add(0, work);
                }
            }
            int page = request.intParam("page", 1), size = 10, last = Math.max(1, (mine.size() + size - 1) / size);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Work work : Store.page(mine, page, size)) {
                data.add(item(store, work, user));
            }
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("total", mine.size());
            paging.put("page_size", size);
            paging.put("current_page", String.valueOf(page));
            paging.put("count", data.size());
            paging.put("last_page", last);
            paging.put("next_page", Math.min(page + 1, last));
            paging.put("pre_page", Math.max(page - 1, 1));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("page", paging);
            reply.put("data", data);
            return reply;
        });

        server.get("mobile/ceping/detail/{id}", request -> {
            Store.User user = request.userOrNull();
            Work work = find(request.param("id"));
            int lower = 0;
            for (Work other : works) {
                lower += !other.deleted && other.aiPoints < work.aiPoints ? 1 : 0;
            }
            Map<String, Object> data = item(store, work, user);
            data.put("ai_comment", ApiServer.GSON.toJson(work.comments));
            data.put("cols", work.cols);
            data.put("rows", work.rows);
            data.put("chars", work.chars);
            data.put("is_praised", user != null && work.praises.contains(user.id) ? 1 : 0);
            data.put("is_mine", user != null && work.uid == user.id ? 1 : 0);
            data.put("defeat", String.valueOf(works.size() > 1 ? lower * 100 / (works.size() - 1) : 100));
            data.put("singles", work.singles);
            Map<String, Object> author = new LinkedHashMap<>();
            author.put("avatar", data.get("avatar"));
            author.put("name", work.nick);
            data.put("user", author);
            return data;
        });

        server.get("mobile/ceping/remove/{id}", request -> {
            Store.User user = request.user();
            Work work = find(request.param("id"));
            if (work.uid != user.id) {
                throw ApiError.refuse("只能删除自己的作品");
            }
            work.deleted = true;
            return null;
        });

        server.get("mobile/square/honour", request -> {
            Store.User user = request.userOrNull();
            List<Work> newest = new ArrayList<>();
            for (Work work : works) {
                if (!work.deleted) {
                    newest.add(0, work);
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Work work : Store.page(newest, request.intParam("page", 1), 10)) {
                page.add(item(store, work, user));
            }
            return page;
        });

        server.post("mobile/square/praise", request -> {
            Store.User user = request.user();
            Work work = find(request.require("id"));
            if (!work.praises.add(user.id)) {
                throw ApiError.refuse("您已经赞过这个作品了");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("praise_amount", String.valueOf(work.praises.size()));
            return data;
        });
    }

    /** A work as the lists send it (WorksBean). */
    private static Map<String, Object> item(Store store, Work work, Store.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(work.id));
        item.put("cp_id", String.valueOf(work.id));
        item.put("uid", String.valueOf(work.uid));
        item.put("nick", work.nick);
        item.put("avatar", work.avatar.isEmpty() || work.avatar.startsWith("http") ? work.avatar : store.baseUrl + work.avatar);
        item.put("pic_url", store.baseUrl + work.picUrl);
        item.put("ai_points", String.valueOf(work.aiPoints));
        item.put("hold_days", String.valueOf(work.holdDays));
        item.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(work.time * 1000)));
        item.put("is_praised", user != null && work.praises.contains(user.id) ? "1" : "0");
        item.put("praise_amount", String.valueOf(work.praises.size()));
        item.put("isdel", work.deleted ? "1" : "0");
        return item;
    }

    public Work find(String id) throws ApiError {
        for (Work work : works) {
            if (String.valueOf(work.id).equals(id) && !work.deleted) {
                return work;
            }
        }
        throw ApiError.refuse("作品不存在");
    }

    /** Stores the photo sent in the part and creates the user's work, evaluated on the paper. */
    private Work upload(Store.User user, Request request, String part, String flag, String chars) throws ApiError {
        Request.Part file = request.files.get(part);
        if (file == null) {
            throw ApiError.refuse("请上传图片");
        }
        return add(user, file.bytes, flag, chars);
    }

    /** Creates the user's work from a photo of the paper (flag) with the characters written. */
    public Work add(Store.User user, byte[] photo, String flag, String chars) throws ApiError {
        JsonObject paper = seed.getAsJsonObject("papers").getAsJsonObject(flag == null ? "1" : flag);
        if (paper == null) {
            paper = seed.getAsJsonObject("papers").getAsJsonObject("1");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw ApiError.refuse("无法识别的图片");
        }
        int id = works.size() + 1;
        String[] written = (chars == null || chars.isEmpty() ? paper.get("chars").getAsString() : chars).codePoints()
                .mapToObj(c -> new String(Character.toChars(c))).toArray(String[]::new);
        int cols = paper.get("cols").getAsInt(), rows = paper.get("rows").getAsInt();
        Map<String, Map<String, Object>> singles = new LinkedHashMap<>();
        int sum = 0, inked = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                String name = "w" + id + "_" + r + "_" + c + ".png";
                BufferedImage cell = image.getSubimage(c * image.getWidth() / cols, r * image.getHeight() / rows,
                        image.getWidth() / cols, image.getHeight() / rows);
                images.put(name, png(cell));
                int index = r * cols + c;
                Map<String, Object> single = evaluate(cell, index < written.length ? written[index] : "#");
                single.put("handwritten", store.baseUrl + "mobile/ceping/image/" + name);
                // no standard glyphs here: the merge of the two is the handwriting alone
                single.put("merge", single.get("handwritten"));
                singles.put(r + "_" + c, single);
                if (!"#".equals(single.get("ocr"))) {
                    sum += Integer.parseInt((String) single.get("similarity"));
                    inked++;
                }
            }
        }
        int points = inked == 0 ? 0 : sum / inked;
        String picName = "w" + id + ".png";
        images.put(picName, photo);
        Work work = new Work(id, user.id, user.nick, user.avatar, "mobile/ceping/image/" + picName, points, 0);
        work.chars = String.join("", written);
        work.cols = cols;
        work.rows = rows;
        work.singles = singles;
        work.comments.add("共" + cols * rows + "格，写了" + inked + "个字");
        work.comments.add("平均相似度" + points + "分");
        works.add(work);
        return work;
    }

    /**
     * One cell of the paper: its ink (pixels darker than mid grey, the cell's border left out), the
     * offset of the ink's centre from the cell's, the size of its bounding box and its shape, and
     * its strokes (connected runs of ink). A cell without ink is "#".
     */
    private static Map<String, Object> evaluate(BufferedImage cell, String expected) {
        int w = cell.getWidth(), h = cell.getHeight(), margin = Math.max(1, Math.min(w, h) / 10);
        boolean[][] ink = new boolean[h][w];
        long sx = 0, sy = 0;
        int count = 0, left = w, right = -1, top = h, bottom = -1;
        for (int y = margin; y < h - margin; y++) {
            for (int x = margin; x < w - margin; x++) {
                int rgb = cell.getRGB(x, y);
                int grey = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                if (grey < 128) {
                    ink[y][x] = true;
                    sx += x;
                    sy += y;
                    count++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        Map<String, Object> single = new LinkedHashMap<>();
        Map<String, String> review = new LinkedHashMap<>();
        int inner = (w - 2 * margin) * (h - 2 * margin);
        if (count * 100 < inner) {
            single.put("similarity", "0");
            single.put("strokes", "0");
            single.put("ocr", "#");
            single.put("center", Collections.singletonList(""));
            single.put("area", Collections.singletonList(""));
            single.put("structure", Collections.singletonList(""));
            review.put("center", "");
            review.put("area", "");
            review.put("strokes", "");
            review.put("structure", "");
        } else {
            int dx = (int) (sx / count - w / 2), dy = (int) (sy / count - h / 2);
            int offset = (int) Math.round(Math.sqrt(dx * dx + dy * dy));
            String center = offset * 12 < Math.min(w, h) ? "居中"
                    : Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? "偏左" : "偏右") : (dy < 0 ? "偏上" : "偏下");
            double size = (double) (right - left + 1) * (bottom - top + 1) / inner;
            String area = size < 0.3 ? "偏小" : size > 0.8 ? "偏大" : "适中";
            double aspect = (double) (right - left + 1) / (bottom - top + 1);
            String structure = aspect > 1.33 ? "偏扁" : aspect < 0.75 ? "偏长" : "匀称";
            int strokes = strokes(ink);
            int similarity = (int) Math.max(0, Math.min(100, Math.round(100 - 100.0 * offset / Math.min(w, h)
                    - 40 * Math.abs(size - 0.55) - 20 * Math.abs(Math.log(aspect)))));
            single.put("similarity", String.valueOf(similarity));
            single.put("strokes", String.valueOf(strokes));
            single.put("ocr", expected);
            single.put("center", java.util.Arrays.asList(center, dx + "," + dy));
            single.put("area", java.util.Arrays.asList(area, String.valueOf(Math.round(size * 100))));
            single.put("structure", java.util.Arrays.asList(structure, String.format("%.2f", aspect)));
            review.put("center", "重心" + center + "，偏移#" + offset + "px#");
            review.put("area", "字形大小" + area);
            review.put("strokes", "共" + strokes + "笔");
            review.put("structure", "结构" + structure);
        }
        single.put("standard", "");
        single.put("single_review", review);
        return single;
    }

    /** The connected runs of ink (8-neighbours). */
    private static int strokes(boolean[][] ink) {
        int runs = 0;
        boolean[][] seen = new boolean[ink.length][ink[0].length];
        ArrayDeque<int[]> todo = new ArrayDeque<>();
        for (int y = 0; y < ink.length; y++) {
            for (int x = 0; x < ink[0].length; x++) {
                if (!ink[y][x] || seen[y][x]) {
                    continue;
                }
                runs++;
                seen[y][x] = true;
                todo.add(new int[]{x, y});
                while (!todo.isEmpty()) {
                    int[] p = todo.poll();
                    for (int ny = p[1] - 1; ny <= p[1] + 1; ny++) {
                        for (int nx = p[0] - 1; nx <= p[0] + 1; nx++) {
                            if (ny >= 0 && nx >= 0 && ny < ink.length && nx < ink[0].length && ink[ny][nx] && !seen[ny][nx]) {
                                seen[ny][nx] = true;
                                todo.add(new int[]{nx, ny});
                            }
                        }
                    }
                }
            }
        }
        return runs;
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

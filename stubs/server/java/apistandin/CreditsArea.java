// Part of the API stand-in (see ApiServer): the credits store (gifts and their prices are seed data
// in apistandin/credits.json), favourites, exchanges and their orders, the credit log, the task
// center with its awards, and the lottery. Each user's credits and credit log are on Store.User.
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CreditsArea implements ApiServer.Area {


    /** One exchange of a gift. */
    public static class Order {
        public final String id;
        public final int uid;
        public final JsonObject gift;
        public final int quantity, total;
        public final Map<String, Object> address;
        public final String createTime = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        /** Key of credits.json "order_states"; 1 (to be shipped) when made. */
        public int state = 1;

        Order(String id, int uid, JsonObject gift, int quantity, Map<String, Object> address) {
            this.id = id;
            this.uid = uid;
            this.gift = gift;
            this.quantity = quantity;
            this.total = quantity * gift.get("price").getAsInt();
            this.address = address;
        }
    }

    /** One lottery draw. */
    public static class Draw {
        public final String videoId, nick, avatar;
        public final JsonObject prize;
        public final String time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');

        Draw(String videoId, Store.User user, JsonObject prize) {
            this.videoId = videoId;
            this.nick = user.nick;
            this.avatar = user.avatar;
            this.prize = prize;
        }
    }

    public final JsonObject seed = Seed.load("credits.json");
    public final List<Order> orders = new ArrayList<>();
    public final List<Draw> draws = new ArrayList<>();
    /** Per user: the pids of the gifts they keep as favourites. */
    private final Map<Integer, Set<String>> favourites = new HashMap<>();
    /** Per user: the awards claimed ("7", or "4@2026-01-31" for a daily task). */
    private final Map<Integer, Set<String>> claimed = new HashMap<>();
    /** Per user: the super coins awarded. */
    public final Map<Integer, Integer> coins = new HashMap<>();
    /** Sold counts of the gifts, from the seed's, raised by exchanges. */
    private final Map<String, Integer> sold = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The area of a server's store (for a test's own calls). */
    public static CreditsArea of(Store store) {
        return store.area(CreditsArea.class);
    }

    @Override
    public void register(ApiServer server) {
        final CreditsArea area = new CreditsArea();
        server.store.putArea(area);
        area.registerRoutes(server, server.store);
    }

    private void registerRoutes(ApiServer server, final Store store) {
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            sold.put(pid(e), e.getAsJsonObject().get("sold").getAsInt());
        }

        // The gifts, one page at a time, sorted by the one key sent: new (shelf time), price_order
        // or exchange (times exchanged); 1 is descending, 2 ascending.
        server.get("mobile/credits", request -> {
            Store.User user = request.userOrNull();
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("gifts")) {
                gifts.add(e.getAsJsonObject());
            }
            Comparator<JsonObject> order = Comparator.comparing(g -> g.get("shelf").getAsString());
            int direction = request.intParam("new", 1);
            if (request.param("price_order") != null) {
                order = Comparator.comparingInt(g -> g.get("price").getAsInt());
                direction = request.intParam("price_order", 1);
            } else if (request.param("exchange") != null) {
                order = Comparator.comparingInt(g -> sold.get(pid(g)));
                direction = request.intParam("exchange", 1);
            }
            order = order.thenComparing(g -> pid(g));
            gifts.sort(direction == 2 ? order : order.reversed());
            List<Map<String, Object>> products = new ArrayList<>();
            for (JsonObject gift : Store.page(gifts, request.intParam("page", 1), seed.get("page_size").getAsInt())) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("pid", pid(gift));
                product.put("title", gift.get("title").getAsString());
                product.put("price", gift.get("price").getAsString());
                product.put("image_small", "");
                product.put("sell_number", String.valueOf(sold.get(pid(gift))));
                product.put("favorite", user != null && favouritesOf(user).contains(pid(gift)) ? 1 : 0);
                products.add(product);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("credits", user == null ? 0 : user.credits);
            data.put("address_counts", user == null ? 0 : user.addresses.size());
            data.put("image_path", "");
            data.put("products", products);
            return data;
        });

        server.get("mobile/credits/detail", request -> {
            Store.User user = request.userOrNull();
            JsonObject gift = gift(request.require("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", gift.get("title").getAsString());
            data.put("price", gift.get("price").getAsString());
            data.put("image", "");
            data.put("favorite", user != null && favouritesOf(user).contains(pid(gift)) ? 1 : 0);
            return data;
        });

        server.get("mobile/credits/add_favorite/{pid}", request -> {
            Store.User user = request.user();
            if (!favouritesOf(user).add(pid(gift(request.param("pid"))))) {
                throw ApiError.refuse("已收藏");
            }
            return null;
        });

        server.get("mobile/credits/remove_favorite/{pid}", request -> {
            Store.User user = request.user();
            if (!favouritesOf(user).remove(request.param("pid"))) {
                throw ApiError.refuse("未收藏");
            }
            return null;
        });

        server.post("mobile/credits/submit", request -> {
            Store.User user = request.user();
            JsonObject gift = gift(request.require("id"));
            int quantity = request.intParam("quantity", 0);
            if (quantity < 1) {
                throw ApiError.refuse("兑换数量有误");
            }
            Map<String, Object> address = null;
            for (Map<String, Object> a : user.addresses) {
                if (a.get("id").equals(request.param("address_id"))) {
                    address = a;
                }
            }
            if (address == null) {
                throw ApiError.refuse("请填写收货地址");
            }
            Order order = new Order(String.valueOf(orders.size() + 1), user.id, gift, quantity, address);
            if (order.total > user.credits) {
                throw ApiError.refuse("积分不足");
            }
            store.credit(user, -order.total, "redeem", "兑换" + gift.get("title").getAsString() + "x" + quantity);
            sold.merge(pid(gift), quantity, Integer::sum);
            orders.add(order);
            return null;
        });

        // The user's exchanges between start_time and end_time (days, both included), oldest first
        // for state 1, else newest first.
        server.get("mobile/credits/order", request -> {
            Store.User user = request.user();
            String start = request.param("start_time"), end = request.param("end_time");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order order : orders) {
                String day = order.createTime.substring(0, 10);
                if (order.uid != user.id || (start != null && !start.isEmpty() && day.compareTo(start) < 0)
                        || (end != null && !end.isEmpty() && day.compareTo(end) > 0)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", order.id);
                row.put("state", order.state);
                row.put("total", String.valueOf(order.total));
                row.put("quantity", String.valueOf(order.quantity));
                row.put("create_time", order.createTime);
                row.put("express_id", "");
                row.put("express_no", "");
                row.put("title", order.gift.get("title").getAsString());
                row.put("image_small", "");
                row.put("pid", pid(order.gift));
                list.add(row);
            }
            if (!"1".equals(request.param("state"))) {
                Collections.reverse(list);
            }
            return list;
        });

        server.get("mobile/credits/order_detail/{id}", request -> {
            Store.User user = request.user();
            Order order = null;
            for (Order o : orders) {
                if (o.uid == user.id && o.id.equals(request.param("id"))) {
                    order = o;
                }
            }
            if (order == null) {
                throw ApiError.refuse("没有这个兑换记录");
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("title", order.gift.get("title").getAsString());
            product.put("price", String.valueOf(order.total));
            product.put("image_small", "");
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("id", String.valueOf(order.state));
            state.put("name", seed.getAsJsonObject("order_states").get(String.valueOf(order.state)).getAsString());
            Map<String, Object> redeem = new LinkedHashMap<>();
            redeem.put("create_time", order.createTime);
            redeem.put("state", state);
            redeem.put("adminremark", "");
            redeem.put("express_no", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("redeem_product", product);
            data.put("redeem", redeem);
            return data;
        });

        // The balance, all earned and spent, and the sums by kind of the credit log.
        server.get("credits/my", request -> {
            Store.User user = request.user();
            Map<String, Object> data = new LinkedHashMap<>();
            int get = 0, expend = 0;
            JsonArray kinds = seed.getAsJsonArray("log_types");
            for (int i = 1; i < kinds.size(); i++) {
                data.put(kinds.get(i).getAsString(), 0);
            }
            for (Map<String, Object> entry : user.creditLog) {
                int credits = Integer.parseInt((String) entry.get("credits"));
                get += Math.max(credits, 0);
                expend -= Math.min(credits, 0);
                data.merge((String) entry.get("kind"), Math.abs(credits), (a, b) -> (Integer) a + (Integer) b);
            }
            data.put("total", user.credits);
            data.put("get", get);
            data.put("expend", expend);
            return data;
        });

        // The credit log, newest first: type is an index of the types list sent beside it (0 all).
        server.get("mobile/credits/log", request -> {
            Store.User user = request.user();
            JsonArray kinds = seed.getAsJsonArray("log_types");
            int type = request.intParam("type", 0);
            String start = request.param("starttime"), end = request.param("endtime");
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> entry : user.creditLog) {
                String day = ((String) entry.get("create_time")).substring(0, 10);
                int index = 0;
                for (int i = 1; i < kinds.size(); i++) {
                    if (kinds.get(i).getAsString().equals(entry.get("kind"))) {
                        index = i;
                    }
                }
                if ((type > 0 && index != type) || (start != null && !start.isEmpty() && day.compareTo(start) < 0)
                        || (end != null && !end.isEmpty() && day.compareTo(end) > 0)) {
                    continue;
                }
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("id", entry.get("id"));
                log.put("credits", entry.get("credits"));
                log.put("desc", entry.get("desc"));
                log.put("create_time", entry.get("create_time"));
                log.put("type", String.valueOf(index));
                logs.add(0, log);
            }
            List<Map<String, String>> types = new ArrayList<>();
            for (JsonElement name : seed.getAsJsonArray("log_names")) {
                types.add(Collections.singletonMap("text", name.getAsString()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("types", types);
            data.put("logs", Store.page(logs, request.intParam("page", 1), 10));
            return data;
        });

        // type credits: the credit tasks grouped; coins: the flat list of super-coin tasks.
        server.get("task/center", request -> {
            Store.User user = request.user();
            if ("coins".equals(request.param("type"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("coin_tasks")) {
                    Map<String, Object> task = task(user, e.getAsJsonObject());
                    task.put("get_ids", Integer.parseInt((String) task.get("get_ids")));
                    list.add(task);
                }
                return list;
            }
            Map<String, List<Map<String, Object>>> groups = new HashMap<>();
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject();
                groups.computeIfAbsent(task.get("group").getAsString(), k -> new ArrayList<>()).add(task(user, task));
            }
            Map<String, Object> daily = new LinkedHashMap<>();
            daily.put("login", groupOf(groups, "daily_login"));
            daily.put("others", groupOf(groups, "daily_others"));
            Map<String, Object> cumulative = new LinkedHashMap<>();
            cumulative.put("login", groupOf(groups, "cum_login"));
            cumulative.put("listen", groupOf(groups, "cum_listen"));
            cumulative.put("exercise", groupOf(groups, "cum_comment"));
            Map<String, Object> recharge = groupOf(groups, "recharge").get(0);
            recharge.put("get_ids", Integer.parseInt((String) recharge.get("get_ids")));
            cumulative.put("recharge", recharge);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("novice", groupOf(groups, "novice"));
            data.put("daily", daily);
            data.put("cumulative", cumulative);
            return data;
        });

        // My tasks: type 1 the novice tasks, 2 the daily ones, 3 the cumulative ones.
        server.get("task/my", request -> {
            Store.User user = request.user();
            String[] prefixes = {"novice", "daily", "cum"};
            int type = request.intParam("type", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (type >= 1 && type <= 3 && task.get("group").getAsString().startsWith(prefixes[type - 1])
                        && task.get("credits").getAsInt() > 0) {
                    Map<String, Object> row = task(user, task);
                    row.put("complete", String.valueOf(row.get("complete")));
                    list.add(row);
                }
            }
            return list;
        });

        // Claims the award of a finished task; id is the get_ids the task lists sent.
        server.get("task/get", request -> {
            Store.User user = request.user();
            JsonObject task = null;
            for (String list : new String[]{"tasks", "coin_tasks"}) {
                for (JsonElement e : seed.getAsJsonArray(list)) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                        task = e.getAsJsonObject();
                    }
                }
            }
            if (task == null) {
                throw ApiError.refuse("没有这个任务");
            }
            if (!complete(user, task)) {
                throw ApiError.refuse("任务还没有完成");
            }
            if (!claimedOf(user).add(claimKey(task))) {
                throw ApiError.refuse("奖励已领取");
            }
            int credits = task.has("credits") ? task.get("credits").getAsInt() : 0;
            int coinsAwarded = task.has("coins") ? task.get("coins").getAsInt() : 0;
            if (credits > 0) {
                store.credit(user, credits, "task", task.get("title").getAsString());
            }
            coins.merge(user.id, coinsAwarded, Integer::sum);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coins", String.valueOf(coinsAwarded));
            data.put("credits", String.valueOf(credits));
            return data;
        });

        // The wheel's group and the latest draws of this exercise.
        server.get("question/lottery", request -> {
            request.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Draw draw : draws) {
                if (draw.videoId.equals(request.param("video_id"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("nick", draw.nick);
                    row.put("time", draw.time);
                    row.put("lottery", draw.prize.get("name").getAsString());
                    row.put("avatar", draw.avatar);
                    list.add(0, row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("groups", seed.get("lottery_group").getAsInt());
            data.put("lotlist", list);
            return data;
        });

        // Draws a prize (by the prizes' weights) with one of the user's draws for this exercise.
        server.get("question/getlottery", request -> {
            Store.User user = request.user();
            String videoId = request.require("video_id");
            int left = user.lotteryDraws.getOrDefault(videoId, 0);
            if (left <= 0) {
                throw ApiError.refuse("您的抽奖资格已用完");
            }
            user.lotteryDraws.put(videoId, left - 1);
            int total = 0;
            for (JsonElement e : seed.getAsJsonArray("prizes")) {
                total += e.getAsJsonObject().get("weight").getAsInt();
            }
            int pick = random.nextInt(total);
            JsonObject prize = null;
            for (JsonElement e : seed.getAsJsonArray("prizes")) {
                prize = e.getAsJsonObject();
                pick -= prize.get("weight").getAsInt();
                if (pick < 0) {
                    break;
                }
            }
            if (prize.get("credits").getAsInt() > 0) {
                store.credit(user, prize.get("credits").getAsInt(), "lottery", prize.get("name").getAsString());
            }
            draws.add(new Draw(videoId, user, prize));
            Map<String, Object> lots = new LinkedHashMap<>();
            lots.put("id", prize.get("id").getAsInt());
            lots.put("name", prize.get("name").getAsString());
            return Collections.singletonMap("lots", lots);
        });
    }

    private static String pid(JsonElement gift) {
        return gift.getAsJsonObject().get("pid").getAsString();
    }

    private JsonObject gift(String pid) throws ApiError {
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            if (pid(e).equals(pid)) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.refuse("没有这个礼品");
    }

    private Set<String> favouritesOf(Store.User user) {
        return favourites.computeIfAbsent(user.id, k -> new HashSet<>());
    }

    private Set<String> claimedOf(Store.User user) {
        return claimed.computeIfAbsent(user.id, k -> new HashSet<>());
    }

    private static String claimKey(JsonObject task) {
        String id = task.get("id").getAsString();
        return task.has("daily") ? id + "@" + LocalDate.now() : id;
    }

    /** Whether the user did what the task asks (today, for a daily one). */
    private static boolean complete(Store.User user, JsonObject task) {
        String event = task.get("event").getAsString();
        int done = "buy".equals(event) ? user.bought.size()
                : user.done.getOrDefault(task.has("daily") ? event + "@" + LocalDate.now() : event, 0);
        return done >= task.get("count").getAsInt();
    }

    /** A task as the lists send it: get_ids is the id to claim its award with, "0" once claimed. */
    private Map<String, Object> task(Store.User user, JsonObject task) {
        boolean complete = complete(user, task);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", task.get("id").getAsString());
        row.put("title", task.get("title").getAsString());
        row.put("description", task.get("description").getAsString());
        row.put("type", task.has("credits") ? "credits" : "coins");
        row.put("coins", task.has("coins") ? task.get("coins").getAsString() : "0");
        row.put("credits", task.has("credits") ? task.get("credits").getAsString() : "0");
        row.put("complete", complete ? 1 : 0);
        row.put("jump", task.get("jump").getAsInt());
        row.put("get_ids", complete && !claimedOf(user).contains(claimKey(task)) ? task.get("id").getAsString() : "0");
        return row;
    }

    private static List<Map<String, Object>> groupOf(Map<String, List<Map<String, Object>>> groups, String name) {
        return groups.getOrDefault(name, new ArrayList<Map<String, Object>>());
    }
}

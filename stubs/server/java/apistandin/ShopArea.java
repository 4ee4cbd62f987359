// Part of the API stand-in (see ApiServer): the shop: carts, orders and their payment, coupons,
// refunds, order messages, the coin (书法币) balance and its recharges. Prices come from the seed
// catalog (courses, packages), in whole coins as the app reads them; the coupons each user is given,
// the package validity, the on-demand video price and the merchant data come from apistandin/shop.json.
// Alipay and WeChat Pay are billing services that can't be had here: pay/majia computes the payment
// data the app hands to their SDKs, but no payment ever comes back. An order is paid by the coin
// balance when it covers it, or by a test's own call to markPaid (which also pays a recharge).
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one shop per server: register() makes a fresh ShopArea bound to the server's store, puts
 * it in the store and adds its routes, while the no-argument instance is used only to do that
 * registering. All carts, coin balances, lazily created coupon sets, orders, recharges and
 * messages live in this instance, and a single nextId counter numbers orders, refunds, coupons,
 * messages and recharge orderids, so these ids never collide. An order starts UNPAID in
 * submit_order, with its amount summed from whole-coin prices. It moves to PAID through affirm_pay
 * or markPaid, both ending in pay(), which uses the coupon, adds the courses to the user's bought
 * set, clears them from the cart and posts a message. Cancel, re_submit, refund and cancel_refund
 * move an order between UNPAID, CANCELLED, PAID and REFUND, and each move posts a message.
 * orders(user) lists a user's orders newest first and leaves out deleted ones, and every order
 * lookup goes through it.
 */
public class ShopArea implements ApiServer.Area {

    /** Code the app's ConfirmOrderActivity reads as "the balance doesn't cover it: pay by Alipay or WeChat". */
    static final int CODE_THIRD_PARTY = 50001;
    static final int PAGE_SIZE = 10;
    static final String UNPAID = "1", PAID = "2", REFUND = "3", CANCELLED = "4";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Order {
        public final int id;
        public final String orderid;
        public final int uid;
        public final List<String> chapters, packages, videos;
        public final int amount;
        /** "1" unpaid, "2" paid, "3" refund asked or done, "4" cancelled. */
        public String status = UNPAID;
        public final LocalDateTime createTime = LocalDateTime.now();
        public LocalDateTime payTime;
        /** The coupon and the use of the balance chosen at buy/affirm_pay. */
        public String couponId = "";
        public boolean useCoin;
        public Refund refund;
        public boolean deleted;

        Order(int id, int uid, List<String> chapters, List<String> packages, List<String> videos, int amount) {
            this.id = id;
            this.orderid = createTime.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%06d", id);
            this.uid = uid;
            this.chapters = chapters;
            this.packages = packages;
            this.videos = videos;
            this.amount = amount;
        }
    }

    public static class Refund {
        public final int id;
        /** "1" being handled, "2" refunded, "3" refused. */
        public String status = "1";
        public final List<Map<String, String>> reasons = new ArrayList<>();

        Refund(int id) {
            this.id = id;
        }
    }

    public static class Recharge {
        public final String orderid;
        public final int uid;
        public final int amount;
        public final String payport;
        public LocalDateTime payTime;

        Recharge(String orderid, int uid, int amount, String payport) {
            this.orderid = orderid;
            this.uid = uid;
            this.amount = amount;
            this.payport = payport;
        }
    }

    public static class Coupon {
        public final String utId;
        public final int val;
        public final int filter;
        public final String expireTime;
        public boolean used;

        Coupon(String utId, int val, int filter, String expireTime) {
            this.utId = utId;
            this.val = val;
            this.filter = filter;
            this.expireTime = expireTime;
        }
    }

    public static class Message {
        public final int id;
        public final int uid;
        public final String message;
        public final String relatedid;
        public final long dateline = System.currentTimeMillis() / 1000;
        /** "0" unread, "1" read. */
        public String status = "0";

        Message(int id, int uid, String message, String relatedid) {
            this.id = id;
            this.uid = uid;
            this.message = message;
            this.relatedid = relatedid;
        }
    }

    private static class Cart {
        final Set<String> chapters = new LinkedHashSet<>();
        final Set<String> packages = new LinkedHashSet<>();
    }

    private final Store store;
    private final JsonObject conf;
    private final Map<Integer, Cart> carts = new HashMap<>();
    private final Map<Integer, Integer> coins = new HashMap<>();
    private final Map<Integer, List<Coupon>> coupons = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    private int nextId = 1;

    /** The one Areas.all() makes: registers a fresh shop for its server. */
    public ShopArea() {
        this(null);
    }

    private ShopArea(Store store) {
        this.store = store;
        this.conf = Seed.load("shop.json");
    }

    /** The shop of a server's store (for a test's own calls). */
    public static ShopArea of(Store store) {
        return store.area(ShopArea.class);
    }

    @Override
    public void register(ApiServer server) {
        ShopArea shop = new ShopArea(server.store);
        server.store.putArea(shop);
        shop.routes(server);
    }

    // ---- a test's own calls ----

    /** Marks an order (by id) or a recharge (by orderid) paid, now. */
    public void markPaid(String id) {
        markPaid(id, LocalDateTime.now());
    }

    /** Marks an order (by id) or a recharge (by orderid) paid at the given time. */
    public void markPaid(String id, LocalDateTime time) {
        synchronized (store) {
            for (Recharge recharge : recharges) {
                if (recharge.orderid.equals(id) && recharge.payTime == null) {
                    recharge.payTime = time;
                    coins.put(recharge.uid, coins(recharge.uid) + recharge.amount);
                    store.users.get(recharge.uid).did("recharge");
                    return;
                }
            }
            for (Order order : orders) {
                if (String.valueOf(order.id).equals(id) && order.status.equals(UNPAID)) {
                    Coupon coupon = coupon(order.uid, order.couponId);
                    int due = Math.max(0, order.amount - (coupon == null ? 0 : coupon.val));
                    if (order.useCoin) {
                        coins.put(order.uid, coins(order.uid) - Math.min(coins(order.uid), due));
                    }
                    pay(order, coupon, time);
                    return;
                }
            }
            throw new IllegalArgumentException("no unpaid order or recharge " + id);
        }
    }

    /** The user's coin balance. */
    public int coins(int uid) {
        Integer value = coins.get(uid);
        return value == null ? 0 : value;
    }

    public List<Order> orders(Store.User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.uid == user.id && !order.deleted) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** Whether the user's cart holds the course or package (the catalog's in_cart). */
    public boolean inCart(Store.User user, String id, boolean isPackage) {
        Cart cart = carts.get(user.id);
        return cart != null && (isPackage ? cart.packages : cart.chapters).contains(id);
    }

    // ---- the routes ----

    private void routes(ApiServer server) {
        server.post("buy/cart_add", request -> {
            Cart cart = cart(request.user());
            String id = request.require("id");
            boolean isPackage = "1".equals(request.param("is_package"));
            JsonObject item = isPackage ? find("packages", id) : find("courses", id);
            if (owned(request.user(), isPackage ? courseIds(item) : Collections.singletonList(id))) {
                throw ApiError.refuse("您已购买过该课程");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("exist", (isPackage ? cart.packages : cart.chapters).add(id) ? 0 : 1);
            return data;
        });

        server.get("buy/cart_count", request -> {
            Cart cart = cart(request.user());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", cart.chapters.size() + cart.packages.size());
            return data;
        });

        server.get("buy/cart_show", request -> cartReply(request.user()));

        server.post("buy/cart_del", request -> {
            Cart cart = cart(request.user());
            cart.chapters.removeAll(ids(request.param("chapters")));
            cart.packages.removeAll(ids(request.param("packages")));
            return cartReply(request.user());
        });

        server.post("buy/submit_order", request -> {
            Store.User user = request.user();
            List<String> chapters = ids(request.param("chapters"));
            List<String> packages = ids(request.param("packages"));
            List<String> videos = ids(request.param("video"));
            if (chapters.isEmpty() && packages.isEmpty() && videos.isEmpty()) {
                throw ApiError.refuse("请选择要购买的课程或套餐");
            }
            int amount = 0;
            for (String id : chapters) {
                amount += price(find("courses", id));
                if (owned(user, Collections.singletonList(id))) {
                    throw ApiError.refuse("您已购买过该课程");
                }
            }
            for (String id : packages) {
                JsonObject pkg = find("packages", id);
                amount += price(pkg);
                if (owned(user, courseIds(pkg))) {
                    throw ApiError.refuse("您已购买过该套餐的课程");
                }
            }
            for (String id : videos) {
                video(id);
                amount += conf.get("video_price").getAsInt();
            }
            Order order = new Order(nextId++, user.id, chapters, packages, videos, amount);
            orders.add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", order.id);
            return data;
        });

        server.get("buy/order_info", request -> {
            Store.User user = request.user();
            Order order = order(user, request.param("order_id"));
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("id", String.valueOf(order.id));
            head.put("coins", String.valueOf(coins(user.id)));
            head.put("amount", String.valueOf(order.amount));
            List<Object> chapters = new ArrayList<>();
            for (String id : order.chapters) {
                JsonObject course = find("courses", id);
                Map<String, Object> row = item(course, 0);
                row.put("sid", course.get("sid").getAsString());
                row.put("mid", course.get("mid").getAsString());
                row.put("validity", "");
                row.put("videos", String.valueOf(videoCount(course)));
                row.put("q_num", "0");
                chapters.add(row);
            }
            List<Object> packages = new ArrayList<>();
            for (String id : order.packages) {
                JsonObject pkg = find("packages", id);
                Map<String, Object> row = item(pkg, 1);
                List<List<String>> names = new ArrayList<>();
                int videos = 0;
                for (String cid : courseIds(pkg)) {
                    JsonObject course = find("courses", cid);
                    names.add(Collections.singletonList(course.get("title").getAsString()));
                    videos += videoCount(course);
                }
                row.put("validity", conf.get("package_days").getAsInt() + "天");
                row.put("videos", videos);
                row.put("q_num", 0);
                row.put("count", String.valueOf(names.size()));
                row.put("chapters", names);
                packages.add(row);
            }
            List<Object> videos = new ArrayList<>();
            for (String id : order.videos) {
                JsonObject[] found = video(id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("img", image(found[0]));
                row.put("name", found[1].get("title").getAsString());
                row.put("is_package", 2);
                row.put("price", conf.get("video_price").getAsInt());
                row.put("yprice", conf.get("video_price").getAsInt());
                row.put("q_num", 0);
                videos.add(row);
            }
            List<Object> tickets = new ArrayList<>();
            for (Coupon coupon : usable(user.id, order.amount)) {
                tickets.add(ticket(coupon));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", head);
            data.put("chapters", chapters);
            data.put("packages", packages);
            data.put("videos", videos);
            data.put("tickets", tickets);
            return data;
        });

        server.post("buy/affirm_pay", request -> {
            Store.User user = request.user();
            Order order = order(user, request.param("order_id"));
            if (order.status.equals(PAID)) {
                return null;
            }
            if (!order.status.equals(UNPAID)) {
                throw ApiError.refuse("该订单无法支付");
            }
            String couponId = request.param("user_ticket_id");
            Coupon coupon = null;
            if (couponId != null && !couponId.isEmpty()) {
                coupon = coupon(user.id, couponId);
                if (coupon == null || coupon.used || coupon.filter > order.amount) {
                    throw ApiError.refuse("该优惠券不可用");
                }
            }
            order.couponId = coupon == null ? "" : couponId;
            order.useCoin = "1".equals(request.param("is_coin"));
            int due = Math.max(0, order.amount - (coupon == null ? 0 : coupon.val));
            if (order.useCoin && coins(user.id) >= due || due == 0) {
                coins.put(user.id, coins(user.id) - due);
                pay(order, coupon, LocalDateTime.now());
                return null;
            }
            throw new ApiError(CODE_THIRD_PARTY, "书法币余额不足，请选择第三方支付");
        });

        server.get("pay/majia", request -> {
            Store.User user = request.user();
            String id = request.require("orderid");
            String subject;
            int due;
            if ("charge".equals(request.param("type"))) {
                Recharge recharge = recharge(user, id);
                if (recharge.payTime != null) {
                    throw ApiError.refuse("该订单已支付");
                }
                subject = "书法币充值";
                due = recharge.amount;
            } else if ("order".equals(request.param("type"))) {
                Order order = order(user, id);
                if (!order.status.equals(UNPAID)) {
                    throw ApiError.refuse("该订单无法支付");
                }
                Coupon coupon = coupon(user.id, order.couponId);
                due = Math.max(0, order.amount - (coupon == null ? 0 : coupon.val)) - (order.useCoin ? coins(user.id) : 0);
                if (due <= 0) {
                    throw ApiError.refuse("书法币余额足够支付，无需第三方支付");
                }
                subject = "课程订单" + order.orderid;
                id = order.orderid;
            } else {
                throw ApiError.refuse("订单不存在");
            }
            return payData(request.require("payport"), id, subject, due);
        });

        server.get("charge", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coins", coins(request.user().id));
            return data;
        });

        server.post("charge/order_submit", request -> {
            Store.User user = request.user();
            int amount = request.intParam("amount", 0);
            if (amount <= 0) {
                throw ApiError.refuse("请选择或输入金额");
            }
            String payport = request.require("payport");
            if (!payport.equals("alipay") && !payport.equals("wxpay")) {
                throw ApiError.refuse("不支持的支付方式");
            }
            Recharge recharge = new Recharge("CZ" + String.format("%08d", nextId++), user.id, amount, payport);
            recharges.add(recharge);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderid", recharge.orderid);
            return data;
        });

        server.get("charge/log", request -> {
            Store.User user = request.user();
            String range = request.param("date_type");
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime from;
            if ("today".equals(range)) {
                from = now.toLocalDate().atStartOfDay();
            } else if ("week".equals(range)) {
                from = now.minusWeeks(1);
            } else if ("month".equals(range)) {
                from = now.minusMonths(1);
            } else if ("halfyear".equals(range)) {
                from = now.minusMonths(6);
            } else {
                from = LocalDateTime.MIN;
            }
            List<Recharge> paid = new ArrayList<>();
            for (Recharge recharge : recharges) {
                if (recharge.uid == user.id && recharge.payTime != null && !recharge.payTime.isBefore(from)) {
                    paid.add(recharge);
                }
            }
            paid.sort((a, b) -> b.payTime.compareTo(a.payTime));
            List<Object> logs = new ArrayList<>();
            for (Recharge recharge : Store.page(paid, request.intParam("page", 1), request.intParam("page_size", 20))) {
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("title", recharge.payport.equals("wxpay") ? "微信充值" : "支付宝充值");
                log.put("coins", String.valueOf(recharge.amount));
                log.put("create_time", recharge.payTime.format(TIME));
                logs.add(log);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("logs", logs);
            return data;
        });

        server.get("coupons", request -> {
            Store.User user = request.user();
            List<Object> tickets = new ArrayList<>();
            int amount = request.intParam("amount", 0);
            for (Coupon coupon : amount > 0 ? usable(user.id, amount) : userCoupons(user.id)) {
                if (!coupon.used) {
                    tickets.add(ticket(coupon));
                }
            }
            return tickets;
        });

        server.get("mobile/order", request -> {
            Store.User user = request.user();
            // The list's types: 0 all, 1 unpaid, 2 paid, 3 cancelled, 4 refund.
            String status = new String[]{null, UNPAID, PAID, CANCELLED, REFUND}[Math.max(0, Math.min(4, request.intParam("type", 0)))];
            List<Order> list = new ArrayList<>();
            for (Order order : orders(user)) {
                if (status == null || order.status.equals(status)) {
                    list.add(order);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Order order : Store.page(list, request.intParam("page", 1), PAGE_SIZE)) {
                rows.add(orderRow(order));
            }
            return rows;
        });

        server.get("mobile/order/getThreeDaysOrder", request -> {
            // Recommends the package of the subject of a course bought in the last three days.
            Store.User user = request.user();
            for (Order order : orders(user)) {
                if (order.status.equals(PAID) && order.payTime.isAfter(LocalDateTime.now().minusDays(3)) && !order.chapters.isEmpty()) {
                    String sid = find("courses", order.chapters.get(0)).get("sid").getAsString();
                    for (JsonElement pkg : store.seed.getAsJsonArray("packages")) {
                        if (pkg.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                            Map<String, Object> data = new LinkedHashMap<>();
                            data.put("type", 2);
                            data.put("pid", Integer.parseInt(pkg.getAsJsonObject().get("id").getAsString()));
                            return data;
                        }
                    }
                }
            }
            return null;
        });

        server.post("mobile/order/cancel", request -> {
            Store.User user = request.user();
            Order order = order(user, request.param("id"));
            if (!order.status.equals(UNPAID)) {
                throw ApiError.refuse("该订单无法取消");
            }
            order.status = CANCELLED;
            message(order, "您的订单%s已取消");
            return null;
        });

        server.post("mobile/order/delete", request -> {
            Store.User user = request.user();
            Order order = order(user, request.param("id"));
            if (!order.status.equals(CANCELLED) && !(order.refund != null && order.refund.status.equals("2"))) {
                throw ApiError.refuse("该订单无法删除");
            }
            order.deleted = true;
            message(order, "您的订单%s已删除");
            return null;
        });

        server.post("mobile/order/re_submit", request -> {
            Store.User user = request.user();
            Order order = order(user, request.param("order_id"));
            if (!order.status.equals(CANCELLED)) {
                throw ApiError.refuse("该订单无需重新购买");
            }
            if (owned(user, courses(order))) {
                throw ApiError.refuse("您已购买过该课程");
            }
            order.status = UNPAID;
            message(order, "您的订单%s已重新提交，请尽快支付");
            return null;
        });

        server.post("mobile/order/refund", request -> {
            Store.User user = request.user();
            Order order = order(user, request.param("id"));
            if (!order.status.equals(PAID) || order.refund != null && !order.refund.status.equals("3")) {
                throw ApiError.refuse("该订单无法申请退款");
            }
            if (order.amount == 0) {
                throw ApiError.refuse("免费课程无法申请退款");
            }
            if (order.payTime.isBefore(LocalDateTime.now().minusDays(3))) {
                throw ApiError.refuse("该订单已过退款期限：三个工作日，无法退款");
            }
            order.refund = new Refund(nextId++);
            order.refund.reasons.add(reason(request.param("reason")));
            order.status = REFUND;
            message(order, "您的订单%s已申请退款，等待审核");
            return null;
        });

        server.get("mobile/order/refund_detail", request -> {
            Order order = refundOrder(request.user(), request.param("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", order.refund.status);
            data.put("refund_time", "");
            data.put("reason", order.refund.reasons);
            return data;
        });

        server.post("mobile/order/cancel_refund", request -> {
            Order order = refundOrder(request.user(), request.param("id"));
            if (!order.status.equals(REFUND) || !order.refund.status.equals("1")) {
                throw ApiError.refuse("该退款无法取消");
            }
            order.refund = null;
            order.status = PAID;
            message(order, "您的订单%s已取消退款");
            return null;
        });

        server.get("message/get_order_messages", request -> {
            Store.User user = request.user();
            List<Message> list = new ArrayList<>();
            for (Message message : messages) {
                if (message.uid == user.id) {
                    list.add(0, message);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Message message : Store.page(list, request.intParam("page", 1), PAGE_SIZE)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(message.id));
                row.put("uid", String.valueOf(message.uid));
                row.put("message", message.message);
                row.put("dateline", String.valueOf(message.dateline));
                row.put("relatedid", message.relatedid);
                row.put("status", message.status);
                row.put("type", "order");
                row.put("isdel", "0");
                rows.add(row);
            }
            return rows;
        });

        server.post("message/set_readed", request -> {
            for (Message message : userMessages(request.user(), request.require("id"))) {
                message.status = "1";
            }
            return null;
        });

        server.post("message/delete", request -> {
            messages.removeAll(userMessages(request.user(), request.require("id")));
            return null;
        });
    }

    // ---- state ----

    private Cart cart(Store.User user) {
        Cart cart = carts.get(user.id);
        if (cart == null) {
            cart = new Cart();
            carts.put(user.id, cart);
        }
        return cart;
    }

    /** The user's coupons: the seed set, given the first time the shop sees the user. */
    private List<Coupon> userCoupons(int uid) {
        List<Coupon> list = coupons.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonElement e : conf.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                list.add(new Coupon(String.valueOf(nextId++), c.get("val").getAsInt(), c.get("filter").getAsInt(),
                        LocalDateTime.now().plusDays(c.get("days").getAsInt()).toLocalDate().toString()));
            }
            coupons.put(uid, list);
        }
        return list;
    }

    /** The unused coupons an order of this amount may take, the largest first. */
    private List<Coupon> usable(int uid, int amount) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon coupon : userCoupons(uid)) {
            if (!coupon.used && coupon.filter <= amount) {
                list.add(coupon);
            }
        }
        list.sort((a, b) -> b.val - a.val);
        return list;
    }

    private Coupon coupon(int uid, String utId) {
        for (Coupon coupon : userCoupons(uid)) {
            if (coupon.utId.equals(utId)) {
                return coupon;
            }
        }
        return null;
    }

    private void pay(Order order, Coupon coupon, LocalDateTime time) {
        if (coupon != null) {
            coupon.used = true;
        }
        order.status = PAID;
        order.payTime = time;
        Store.User user = store.users.get(order.uid);
        try {
            user.bought.addAll(courses(order));
        } catch (ApiError e) {
            throw new IllegalStateException(e);
        }
        cart(user).chapters.removeAll(order.chapters);
        cart(user).packages.removeAll(order.packages);
        message(order, "您的订单%s已支付成功");
    }

    private void message(Order order, String text) {
        messages.add(new Message(nextId++, order.uid, String.format(text, order.orderid), String.valueOf(order.id)));
    }

    private Order order(Store.User user, String id) throws ApiError {
        for (Order order : orders(user)) {
            if (String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        throw ApiError.refuse("订单不存在");
    }

    private Order refundOrder(Store.User user, String refundId) throws ApiError {
        for (Order order : orders(user)) {
            if (order.refund != null && String.valueOf(order.refund.id).equals(refundId)) {
                return order;
            }
        }
        throw ApiError.refuse("退款不存在");
    }

    private Recharge recharge(Store.User user, String orderid) throws ApiError {
        for (Recharge recharge : recharges) {
            if (recharge.uid == user.id && recharge.orderid.equals(orderid)) {
                return recharge;
            }
        }
        throw ApiError.refuse("订单不存在");
    }

    private List<Message> userMessages(Store.User user, String ids) {
        List<String> wanted = ids(ids);
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.uid == user.id && wanted.contains(String.valueOf(message.id))) {
                list.add(message);
            }
        }
        return list;
    }

    // ---- the catalog ----

    private JsonObject find(String kind, String id) throws ApiError {
        JsonObject item = store.seedItem(kind, id);
        if (item == null) {
            throw ApiError.refuse(kind.equals("packages") ? "套餐不存在" : "课程不存在");
        }
        return item;
    }

    /** The course and the video of a seed video id. */
    private JsonObject[] video(String id) throws ApiError {
        for (JsonElement c : store.seed.getAsJsonArray("courses")) {
            for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return new JsonObject[]{c.getAsJsonObject(), v.getAsJsonObject()};
                }
            }
        }
        throw ApiError.refuse("视频不存在");
    }

    /** A seed price ("19.90") in whole coins (20), as the app's beans read prices. */
    private static int price(JsonObject item) {
        return new BigDecimal(item.get("price").getAsString()).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    private static int yprice(JsonObject item) {
        return new BigDecimal(item.get("yprice").getAsString()).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    private static List<String> courseIds(JsonObject pkg) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : pkg.getAsJsonArray("courses")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private List<String> courses(Order order) throws ApiError {
        List<String> ids = new ArrayList<>(order.chapters);
        for (String id : order.packages) {
            ids.addAll(courseIds(find("packages", id)));
        }
        return ids;
    }

    private static boolean owned(Store.User user, List<String> courseIds) {
        return !courseIds.isEmpty() && user.bought.containsAll(courseIds);
    }

    private static int videoCount(JsonObject course) {
        JsonArray videos = course.getAsJsonArray("videos");
        return videos == null ? 0 : videos.size();
    }

    private String image(JsonObject item) {
        return store.baseUrl + item.get("img").getAsString();
    }

    private String subject(String sid) {
        for (JsonElement e : store.seed.getAsJsonArray("subjects")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(sid)) {
                return e.getAsJsonObject().get("subject").getAsString();
            }
        }
        return "";
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    // ---- replies ----

    private Map<String, Object> item(JsonObject item, int isPackage) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("img", image(item));
        row.put("name", item.get("title").getAsString());
        row.put("is_package", isPackage);
        row.put("price", String.valueOf(price(item)));
        row.put("yprice", String.valueOf(yprice(item)));
        return row;
    }

    private Map<String, Object> cartReply(Store.User user) throws ApiError {
        Cart cart = cart(user);
        List<Object> chapters = new ArrayList<>();
        for (String id : cart.chapters) {
            chapters.add(cartRow(find("courses", id), 0, Collections.singletonList(id)));
        }
        List<Object> packages = new ArrayList<>();
        for (String id : cart.packages) {
            JsonObject pkg = find("packages", id);
            packages.add(cartRow(pkg, 1, courseIds(pkg)));
        }
        Map<String, Object> contents = new LinkedHashMap<>();
        contents.put("chapters", chapters);
        contents.put("packages", packages);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", String.valueOf(user.id));
        data.put("contents", contents);
        return data;
    }

    private Map<String, Object> cartRow(JsonObject item, int isPackage, List<String> courseIds) throws ApiError {
        int videos = 0;
        for (String cid : courseIds) {
            videos += videoCount(find("courses", cid));
        }
        Map<String, Object> row = item(item, isPackage);
        row.put("id", item.get("id").getAsString());
        row.put("sname", subject(item.get("sid").getAsString()));
        row.put("qty", 1);
        row.put("yprice", yprice(item));
        row.put("cids", String.join(",", courseIds));
        row.put("count", courseIds.size());
        row.put("videos", videos);
        row.put("total_videos", String.valueOf(videos));
        row.put("q_num", 0);
        row.put("expire_day", isPackage == 1 ? conf.get("package_days").getAsInt() : 0);
        return row;
    }

    private Map<String, Object> orderRow(Order order) throws ApiError {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(order.id));
        row.put("orderid", order.orderid);
        row.put("status", order.status);
        row.put("amount", String.valueOf(order.amount));
        row.put("create_time", order.createTime.format(TIME));
        row.put("pay_time", order.payTime == null ? null : order.payTime.format(TIME));
        Map<String, Object> refund = null;
        if (order.refund != null) {
            refund = new LinkedHashMap<>();
            refund.put("id", String.valueOf(order.refund.id));
            refund.put("status", order.refund.status);
        }
        row.put("refund", refund);
        List<Object> products = new ArrayList<>();
        for (String id : order.chapters) {
            products.add(product(find("courses", id), "0"));
        }
        for (String id : order.packages) {
            products.add(product(find("packages", id), "1"));
        }
        for (String id : order.videos) {
            JsonObject[] found = video(id);
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("is_package", "2");
            product.put("title", found[1].get("title").getAsString());
            product.put("img", image(found[0]));
            product.put("price", String.valueOf(conf.get("video_price").getAsInt()));
            products.add(product);
        }
        row.put("product", products);
        return row;
    }

    private Map<String, Object> product(JsonObject item, String isPackage) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("is_package", isPackage);
        product.put("title", item.get("title").getAsString());
        product.put("img", image(item));
        product.put("price", String.valueOf(price(item)));
        return product;
    }

    private static Map<String, Object> ticket(Coupon coupon) {
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("ut_id", coupon.utId);
        ticket.put("val", String.valueOf(coupon.val));
        ticket.put("filter", String.valueOf(coupon.filter));
        ticket.put("expire_time", coupon.expireTime);
        return ticket;
    }

    private static Map<String, String> reason(String text) {
        Map<String, String> reason = new LinkedHashMap<>();
        reason.put("reason", text == null ? "" : text);
        reason.put("ctime", LocalDateTime.now().format(TIME));
        return reason;
    }

    /** The payment data the app hands to the Alipay or WeChat SDK, signed with the merchant key. */
    private Map<String, Object> payData(String payport, String outTradeNo, String subject, int due) throws ApiError {
        JsonObject merchant = conf.getAsJsonObject("merchant");
        Map<String, Object> data = new LinkedHashMap<>();
        if (payport.equals("alipay")) {
            data.put("partner", merchant.get("partner").getAsString());
            data.put("seller_id", merchant.get("seller_id").getAsString());
            data.put("out_trade_no", outTradeNo);
            data.put("subject", subject);
            data.put("body", subject);
            data.put("total_fee", due + ".00");
            data.put("notify_url", store.baseUrl + "pay/notify");
        } else if (payport.equals("wxpay")) {
            data.put("appid", merchant.get("appid").getAsString());
            data.put("partnerid", merchant.get("partnerid").getAsString());
            data.put("prepayid", "wx" + store.randomHex(14));
            data.put("packagevalue", "Sign=WXPay");
            data.put("package", "Sign=WXPay");
            data.put("noncestr", store.randomHex(16));
            data.put("timestamp", String.valueOf(LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()));
        } else {
            throw ApiError.refuse("不支持的支付方式");
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        data.put("sign", sha256(signed + "key=" + merchant.get("key").getAsString()));
        return data;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

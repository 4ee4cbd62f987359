// Part of the API stand-in (see ApiServer): the rebate for inviting friends: a user claims it
// with a phone and the SMS code sent to it (mobile/rebate/rebate_sms_code, joinRebate; refused
// with 41000 while no one registered with the user's invite code); from then on each friend who
// registered with it credits the invite rebate (rebate.json), listed newest first in pages
// (getRebateDetails); the totals and balance (getRebateBaseInfo); the account withdrawals go to
// (bindRebateInfo) and the withdrawals, within the balance, with a new SMS code (applyMoney). And
// the other apps of the maker (mobile/rebate/getAppList, from rebate.json), those for the device
// the app names (user_device).
package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RebateArea implements ApiServer.Area {

    /** Rows of the rebate details a page. */
    private static final int PAGE_SIZE = 10;

    /** One user's rebate. */
    public static class Rebate {
        /** The phone the rebate was claimed with; null while not claimed. */
        public String phone;
        public String alipayAccount, alipayName;
        public BigDecimal total = new BigDecimal("0.00"), withdrawn = new BigDecimal("0.00");
        /** The details (fields of the app's CashBackListBean.ListBean), oldest first. */
        final List<Map<String, Object>> details = new ArrayList<>();
        /** Ids of the invited friends already credited. */
        final Set<Integer> credited = new HashSet<>();
        /** The withdrawals, in order: "account:money". */
        public final List<String> withdrawals = new ArrayList<>();

        public BigDecimal balance() {
            return total.subtract(withdrawn);
        }
    }

    private final Map<Integer, Rebate> rebates = new HashMap<>();

    /** The rebates of a server's store (for a test's own calls). */
    public static RebateArea of(Store store) {
        return store.area(RebateArea.class);
    }

    public Rebate rebate(Store.User user) {
        return rebates.computeIfAbsent(user.id, id -> new Rebate());
    }

    @Override
    public void register(ApiServer server) {
        final RebateArea area = new RebateArea();
        server.store.putArea(area);
        final Store store = server.store;
        final JsonObject rebate = Seed.load("rebate.json");
        final BigDecimal inviteRebate = new BigDecimal(rebate.get("invite_rebate").getAsString());

        server.post("mobile/rebate/rebate_sms_code", request -> {
            request.user();
            String phone = request.require("mobile");
            if (!phone.matches("1\\d{10}")) {
                throw ApiError.refuse("手机号格式不正确");
            }
            store.issueSmsCode(phone);
            return null;
        });

        server.post("mobile/rebate/joinRebate", request -> {
            Store.User user = request.user();
            Rebate r = area.rebate(user);
            String phone = request.require("mobile");
            if (r.phone != null) {
                throw ApiError.refuse("您已领取过返利");
            }
            if (!store.checkSmsCode(phone, request.param("verify_code"))) {
                throw ApiError.refuse("验证码错误");
            }
            if (invited(store, user).isEmpty()) {
                throw new ApiError(41000, "还没有好友通过您的邀请注册，快去邀请好友吧");
            }
            r.phone = phone;
            return null;
        });

        server.get("mobile/rebate/getRebateBaseInfo", request -> {
            Store.User user = request.user();
            Rebate r = area.credit(store, user, inviteRebate);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", String.valueOf(user.id));
            data.put("total_money", r.total.toPlainString());
            data.put("already_money", r.withdrawn.toPlainString());
            data.put("balance", r.balance().toPlainString());
            data.put("invite_num", String.valueOf(invited(store, user).size()));
            data.put("alipay_account", r.alipayAccount);
            data.put("alipay_name", r.alipayName);
            data.put("phone", r.phone);
            return data;
        });

        server.get("mobile/rebate/getRebateDetails", request -> {
            Rebate r = area.credit(store, request.user(), inviteRebate);
            List<Map<String, Object>> newestFirst = new ArrayList<>(r.details);
            Collections.reverse(newestFirst);
            return Collections.singletonMap("list", Store.page(newestFirst, request.intParam("page", 1), PAGE_SIZE));
        });

        server.post("mobile/rebate/bindRebateInfo", request -> {
            Rebate r = area.rebate(request.user());
            String account = request.require("alipay_account").trim();
            String name = request.require("alipay_name").trim();
            r.alipayAccount = account;
            r.alipayName = name;
            return null;
        });

        server.post("mobile/rebate/applyMoney", request -> {
            Rebate r = area.credit(store, request.user(), inviteRebate);
            if (r.phone == null || !r.phone.equals(request.param("mobile"))) {
                throw ApiError.refuse("请先领取返利");
            }
            if (r.alipayAccount == null || !r.alipayAccount.equals(request.param("account"))) {
                throw ApiError.refuse("请先绑定提现账号");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(request.require("money").trim()).setScale(2);
            } catch (NumberFormatException | ArithmeticException e) {
                throw ApiError.refuse("提现金额不正确");
            }
            if (money.signum() <= 0) {
                throw ApiError.refuse("提现金额不正确");
            }
            if (money.compareTo(r.balance()) > 0) {
                throw ApiError.refuse("提现金额超出可提现余额");
            }
            if (!store.checkSmsCode(r.phone, request.param("verify_code"))) {
                throw ApiError.refuse("验证码错误");
            }
            r.withdrawn = r.withdrawn.add(money);
            r.withdrawals.add(r.alipayAccount + ":" + money.toPlainString());
            return null;
        });

        server.get("mobile/rebate/getAppList", request -> {
            List<Map<String, Object>> apps = new ArrayList<>();
            for (JsonElement e : rebate.getAsJsonArray("apps")) {
                JsonObject app = e.getAsJsonObject();
                if (app.get("user_device").getAsString().equals(request.param("user_device"))) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    for (String name : new String[]{"title", "desc", "linkurl", "on_line"}) {
                        entry.put(name, app.get(name).getAsString());
                    }
                    entry.put("img", server.store.baseUrl + app.get("img").getAsString());
                    apps.add(entry);
                }
            }
            return Collections.singletonMap("list", apps);
        });
    }

    /** The users who registered with the user's invite code. */
    private static List<Store.User> invited(Store store, Store.User user) {
        String code = MiscArea.of(store).inviteCode(store, user);
        List<Store.User> friends = new ArrayList<>();
        for (Store.User other : store.users.values()) {
            if (code.equals(other.invitedBy)) {
                friends.add(other);
            }
        }
        return friends;
    }

    /** Once the rebate is claimed, credits each invited friend not credited yet. */
    private Rebate credit(Store store, Store.User user, BigDecimal inviteRebate) {
        Rebate r = rebate(user);
        if (r.phone != null) {
            for (Store.User friend : invited(store, user)) {
                if (r.credited.add(friend.id)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("type", "0");
                    row.put("desc", "邀请好友" + friend.nick + "注册");
                    row.put("create_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                    row.put("money", "+" + inviteRebate.toPlainString());
                    row.put("status", 1);
                    r.details.add(row);
                    r.total = r.total.add(inviteRebate);
                }
            }
        }
        return r;
    }
}

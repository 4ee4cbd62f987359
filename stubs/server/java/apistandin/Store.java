// Part of the API stand-in (see ApiServer): the state it keeps in memory (users, their tokens, the
// SMS codes it issued) and the seed catalog. Areas keep their own state beside it.
package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public final int id;
        public String phone;
        public String password;
        public String nick;
        public String avatar = "";
        public int credits;
        /** Days in a row the user logged in. */
        public int loginDays;
        /** Ids of the courses (seed "courses") the user owns: paid orders add them. */
        public final Set<String> bought = new LinkedHashSet<>();
        /** Credit log, oldest first: earned (positive) and spent (negative) entries (see credit). */
        public final List<Map<String, Object>> creditLog = new ArrayList<>();
        /** Counts of what the user did that tasks reward ("login", "listen", "comment", "share",
         *  "exercise", "recharge", "profile"), in all and per day ("share@2026-01-31"); see did. */
        public final Map<String, Integer> done = new HashMap<>();
        /** Lottery draws left per exercise (video id): an exercise's result grants them,
         *  question/getlottery uses them up. */
        public final Map<String, Integer> lotteryDraws = new HashMap<>();
        /** Delivery addresses (fields of the app's AddressBean; "id" a String). */
        public final List<Map<String, Object>> addresses = new ArrayList<>();
        /** The invite code (mobile/index/app_share) the user registered with, or null. */
        public String invitedBy;

        /** Counts one thing the user did, in all and for today. */
        public void did(String what) {
            done.merge(what, 1, Integer::sum);
            done.merge(what + "@" + java.time.LocalDate.now(), 1, Integer::sum);
        }

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.nick = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    public final JsonObject seed;
    /** The newest app version the server offers (a test may raise it). */
    public final JsonObject appVersion;
    /** This server's address, with its trailing "/". */
    public String baseUrl;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    /** The areas of this store's server, by class (an area's state lives on it). */
    private final Map<Class<?>, ApiServer.Area> areas = new HashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
        this.appVersion = seed.getAsJsonObject("app_version").deepCopy();
    }

    /** Makes the area the one of its class that area(type) finds. */
    void putArea(ApiServer.Area area) {
        areas.put(area.getClass(), area);
    }

    /** This store's area of the given class. */
    public <T extends ApiServer.Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** The seed's items of a kind ("courses", "packages", "subjects" ...). */
    public List<JsonObject> seedList(String kind) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(kind)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    /** The seed's item of a kind with the id, or null. */
    public JsonObject seedItem(String kind, String id) {
        for (JsonObject item : seedList(kind)) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    public User addUser(String phone, String password) {
        User user = new User(nextUserId++, phone, password);
        users.put(user.id, user);
        return user;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Issues a new token for the user. */
    public String issueToken(User user) {
        String token = randomHex(16);
        tokens.put(token, user.id);
        return token;
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    /** Issues a fresh six-digit SMS code for the phone (readable by a test through smsCode). */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last SMS code issued for the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks an SMS code; a right one is used up. */
    public boolean checkSmsCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /**
     * Adds (or, when negative, takes) credits and logs the entry under its kind: "task",
     * "question", "lottery", "refund", "exercises", "dolottery" or "redeem".
     */
    public void credit(User user, int amount, String kind, String desc) {
        user.credits += amount;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", String.valueOf(user.creditLog.size() + 1));
        entry.put("credits", String.valueOf(amount));
        entry.put("kind", kind);
        entry.put("desc", desc);
        entry.put("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        user.creditLog.add(entry);
    }

    public String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    /** Splits a list into the page (1-based) of the given size. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= all.size()) {
            return from == 0 && size <= 0 ? all : new ArrayList<T>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}

// Part of the API stand-in (see ApiServer): the user's profile (profile): nick, avatar, phone and
// the count of unread messages (ShopArea's order messages); the profile's details and their
// changes (profile/*: name, sex, birthday, grade and class, place, school, subjects, email, phone,
// password, avatar, bound third-party accounts); the places and schools to choose from (district/*,
// school, from profile.json); the delivery addresses (mobile/credits/address, add_address,
// edit_address, remove_address); uploaded images (mobile/setting/image_upload).
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfileArea implements ApiServer.Area {


    /** The parts of a user's profile that Store.User doesn't hold. */
    public static class Profile {
        /** Null while not set (as is grade, whose screen needs it with the area). */
        public String email, username, grade, school;
        public String sex = "0", birthday = "", classes = "0", area = "0", subjects = "";
        /** Bound third-party accounts ("qq", "weixin", "weibo"): 1 when bound. */
        public final Map<String, Integer> bound = new HashMap<>();
    }

    private final Map<Integer, Profile> profiles = new HashMap<>();
    private JsonObject seed;

    /** The profiles a server's store keeps (for a test's own calls). */
    public static ProfileArea of(Store store) {
        return store.area(ProfileArea.class);
    }

    public Profile profile(Store.User user) {
        return profiles.computeIfAbsent(user.id, id -> new Profile());
    }

    @Override
    public void register(ApiServer server) {
        final Store store = server.store;
        final ProfileArea area = new ProfileArea();
        area.seed = Seed.load("profile.json");
        store.putArea(area);

        server.get("profile", request -> {
            Store.User user = request.user();
            int unread = 0;
            for (ShopArea.Message message : ShopArea.of(store).messages) {
                unread += message.uid == user.id && message.status.equals("0") ? 1 : 0;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", String.valueOf(user.id));
            data.put("nick", user.nick);
            data.put("avatar", user.avatar);
            data.put("phone", user.phone);
            data.put("unread", unread);
            return data;
        });

        // The user's delivery addresses (Store.User.addresses), the default one first.
        server.get("mobile/credits/address", request -> {
            List<Map<String, Object>> list = new ArrayList<>(request.user().addresses);
            list.sort((a, b) -> String.valueOf(b.get("default")).compareTo(String.valueOf(a.get("default"))));
            return list;
        });

        server.get("mobile/credits/edit_address/{id}", request -> {
            for (Map<String, Object> a : request.user().addresses) {
                if (a.get("id").equals(request.param("id"))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("realname", a.get("realname"));
                    data.put("mobile", a.get("mobile"));
                    data.put("address", a.get("address"));
                    for (String part : new String[]{"province", "city", "area"}) {
                        Map<?, ?> place = (Map<?, ?>) a.get(part);
                        data.put(part + "_id", place.get("id"));
                        data.put(part + "_name", place.get("name"));
                    }
                    data.put("default", a.get("default"));
                    return data;
                }
            }
            throw ApiError.refuse("没有这个地址");
        });

        // An image (the part "file") kept to be shown at the address replied.
        final Map<String, byte[]> images = new HashMap<>();
        server.post("mobile/setting/image_upload", request -> {
            request.user();
            Request.Part file = request.files.get("file");
            if (file == null || file.bytes.length == 0) {
                throw ApiError.refuse("请上传图片");
            }
            String name = images.size() + 1 + "-" + file.filename.replaceAll("[^\\w.]", "");
            images.put(name, file.bytes);
            return Collections.singletonMap("image", store.baseUrl + "mobile/setting/image/" + name);
        });

        server.get("mobile/setting/image/{name}", request -> {
            byte[] image = images.get(request.param("name"));
            if (image == null) {
                throw ApiError.refuse("没有这个文件");
            }
            return image;
        });

        server.get("profile/detail", request -> {
            Store.User user = request.user();
            Profile p = area.profile(user);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("avatar", user.avatar);
            u.put("email", p.email);
            u.put("username", p.username);
            u.put("nick", user.nick);
            u.put("sex", p.sex);
            String[] birthday = p.birthday.isEmpty() ? new String[]{"", "", ""} : p.birthday.split(",");
            u.put("birthday_year", birthday[0]);
            u.put("birthday_month", birthday[1]);
            u.put("birthday_day", birthday[2]);
            u.put("grade", p.grade);
            u.put("classes", p.classes);
            JsonObject[] place = area.place(p.area);
            String[] parts = {"province", "city", "area"};
            for (int i = 0; i < parts.length; i++) {
                Map<String, Object> named = new LinkedHashMap<>();
                named.put("id", place == null ? "0" : place[i].get("id").getAsString());
                named.put("name", place == null ? "" : place[i].get("name").getAsString());
                u.put(parts[i], named);
            }
            u.put("school", p.school == null ? null : named(area.find("schools", p.school)));
            for (String type : new String[]{"qq", "weixin", "weibo"}) {
                u.put("openid_" + type, p.bound.getOrDefault(type, 0));
            }
            Map<String, Object> grades = new LinkedHashMap<>();
            for (JsonObject grade : area.list("grades")) {
                grades.put(grade.get("id").getAsString(), named(grade));
            }
            List<Map<String, Object>> subjects = new ArrayList<>();
            List<String> chosen = Arrays.asList(p.subjects.split(","));
            for (JsonObject subject : area.list("subjects")) {
                Map<String, Object> s = named(subject);
                s.put("chose", chosen.contains(subject.get("id").getAsString()) ? 1 : 0);
                subjects.add(s);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", u);
            data.put("grades", grades);
            data.put("subjects", subjects);
            return data;
        });

        // Changes one field of the profile: type names it, value holds it.
        server.post("profile/update", request -> {
            Store.User user = request.user();
            Profile p = area.profile(user);
            String value = request.param("value") == null ? "" : request.param("value").trim();
            switch (request.require("type")) {
                case "nick":
                    if (value.isEmpty()) {
                        throw ApiError.refuse("昵称不能为空");
                    }
                    user.nick = value;
                    break;
                case "username":
                    if (value.isEmpty()) {
                        throw ApiError.refuse("姓名不能为空");
                    }
                    p.username = value;
                    break;
                case "sex":
                    p.sex = check(value, value.matches("[01]"));
                    break;
                case "birthday":
                    try {
                        String[] ymd = value.split(",");
                        LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                    } catch (RuntimeException e) {
                        throw ApiError.refuse("资料有误");
                    }
                    p.birthday = value;
                    break;
                case "grade":
                    p.grade = check(value, area.find("grades", value) != null);
                    break;
                case "classes":
                    p.classes = check(value, value.matches("[1-9]\\d?"));
                    break;
                case "area_id":
                    p.area = check(value, area.place(value) != null);
                    break;
                case "school":
                    p.school = check(value, area.find("schools", value) != null);
                    break;
                case "subjects":
                    for (String id : value.split(",")) {
                        check(id, id.isEmpty() || area.find("subjects", id) != null);
                    }
                    p.subjects = value;
                    break;
                default:
                    throw ApiError.refuse("资料有误");
            }
            user.did("profile");
            return null;
        });

        server.post("profile/bind_email", request -> {
            Profile p = area.profile(request.user());
            if (p.email != null) {
                throw ApiError.refuse("已绑定邮箱");
            }
            p.email = email(request.param("email"));
            return null;
        });

        // Changing a bound email takes the password.
        server.post("profile/email", request -> {
            Store.User user = request.user();
            Profile p = area.profile(user);
            if (p.email == null) {
                throw ApiError.refuse("尚未绑定邮箱");
            }
            if (user.password == null || !user.password.equals(request.param("password"))) {
                throw ApiError.refuse("密码错误");
            }
            p.email = email(request.param("new_email"));
            return null;
        });

        // Changing the phone: the old one, and the code sent to the new one (auth/sms_code/change_new).
        server.post("profile/phone", request -> {
            Store.User user = request.user();
            if (!user.phone.equals(request.param("old_phone"))) {
                throw ApiError.refuse("原手机号不正确");
            }
            String phone = request.require("new_phone");
            if (store.userByPhone(phone) != null) {
                throw ApiError.refuse("该手机号已被绑定");
            }
            if (!store.checkSmsCode(phone, request.param("new_code"))) {
                throw ApiError.refuse("验证码错误");
            }
            user.phone = phone;
            return null;
        });

        // Binding a phone to an account that has none, with the code sent to it (auth/sms_code/change_new).
        server.get("profile/bind_phone", request -> {
            Store.User user = request.user();
            if (user.phone.matches("1\\d{10}")) {
                throw ApiError.refuse("已绑定手机号");
            }
            String phone = request.require("phone");
            if (store.userByPhone(phone) != null) {
                throw ApiError.refuse("该手机号已被绑定");
            }
            if (!store.checkSmsCode(phone, request.param("code"))) {
                throw ApiError.refuse("验证码错误");
            }
            user.phone = phone;
            return null;
        });

        server.post("profile/change_pass", request -> {
            Store.User user = request.user();
            if (user.password == null || !user.password.equals(request.param("old_password"))) {
                throw ApiError.refuse("原密码错误");
            }
            String password = request.require("new_password");
            if (!password.equals(request.param("new_password2"))) {
                throw ApiError.refuse("两次密码输入不一致");
            }
            user.password = password;
            return null;
        });

        // The avatar as a Base64 image (data); it is then shown at the address the profile gives.
        server.post("profile/avatar", request -> {
            Store.User user = request.user();
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(request.require("data"));
            } catch (IllegalArgumentException e) {
                throw ApiError.refuse("图片格式不正确");
            }
            String name = images.size() + 1 + "-avatar" + user.id + ".jpg";
            images.put(name, bytes);
            user.avatar = store.baseUrl + "mobile/setting/image/" + name;
            return null;
        });

        server.post("profile/unbind", request -> {
            Profile p = area.profile(request.user());
            String type = request.require("type");
            if (p.bound.getOrDefault(type, 0) != 1) {
                throw ApiError.refuse("未绑定该账号");
            }
            p.bound.put(type, 0);
            return null;
        });

        // The schools of an area (region) for the level of a grade (grade, a profile grade id).
        server.get("school", request -> {
            JsonObject grade = area.find("grades", request.param("grade"));
            List<Map<String, Object>> schools = new ArrayList<>();
            for (JsonObject school : area.list("schools")) {
                if (school.get("area").getAsString().equals(request.param("region")) && grade != null
                        && school.get("level").equals(grade.get("level"))) {
                    schools.add(named(school));
                }
            }
            return schools;
        });

        server.get("district/province", request -> places(area.seed.getAsJsonArray("provinces")));

        // The cities of a province (the app names the route area).
        server.get("district/area/{id}", request -> places(area.child(area.seed.getAsJsonArray("provinces"), request.param("id"), "cities")));

        // The areas of a city.
        server.get("district/city/{id}", request -> {
            for (JsonElement province : area.seed.getAsJsonArray("provinces")) {
                JsonArray areas = area.child(province.getAsJsonObject().getAsJsonArray("cities"), request.param("id"), "areas");
                if (areas != null) {
                    return places(areas);
                }
            }
            throw ApiError.refuse("没有这个城市");
        });

        server.post("mobile/credits/add_address", request -> {
            Store.User user = request.user();
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", String.valueOf(++area.lastAddress));
            area.address(user, request, a);
            user.addresses.add(a);
            return null;
        });

        server.post("mobile/credits/edit_address/{id}", request -> {
            Store.User user = request.user();
            area.address(user, request, area.address(user, request.param("id")));
            return null;
        });

        server.post("mobile/credits/remove_address/{id}", request -> {
            Store.User user = request.user();
            user.addresses.remove(area.address(user, request.param("id")));
            return null;
        });
    }

    private int lastAddress;

    private Map<String, Object> address(Store.User user, String id) throws ApiError {
        for (Map<String, Object> a : user.addresses) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        throw ApiError.refuse("没有这个地址");
    }

    /** Fills an address from the editor's fields; a default one makes the others plain. */
    private void address(Store.User user, Request request, Map<String, Object> a) throws ApiError {
        String realname = request.require("realname");
        String mobile = request.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.refuse("手机号格式不正确");
        }
        JsonObject[] place = place(request.param("area_id"));
        if (place == null || !place[0].get("id").getAsString().equals(request.param("province_id"))
                || !place[1].get("id").getAsString().equals(request.param("city_id"))) {
            throw ApiError.refuse("请选择所在地区");
        }
        a.put("realname", realname);
        a.put("mobile", mobile);
        a.put("address", request.require("address"));
        a.put("province", named(place[0]));
        a.put("city", named(place[1]));
        a.put("area", named(place[2]));
        boolean first = user.addresses.isEmpty() || user.addresses.size() == 1 && user.addresses.contains(a);
        if ("1".equals(request.param("default")) || first) {
            for (Map<String, Object> other : user.addresses) {
                other.put("default", "0");
            }
            a.put("default", "1");
        } else {
            a.put("default", "0");
        }
    }

    private static String check(String value, boolean valid) throws ApiError {
        if (!valid) {
            throw ApiError.refuse("资料有误");
        }
        return value;
    }

    private static String email(String email) throws ApiError {
        if (email == null || !email.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw ApiError.refuse("邮箱格式不正确");
        }
        return email;
    }

    private static Map<String, Object> named(JsonObject o) {
        Map<String, Object> named = new LinkedHashMap<>();
        named.put("id", o.get("id").getAsString());
        named.put("name", o.get("name").getAsString());
        return named;
    }

    /** Places by id (a map, as the app reads them); refuses a missing list. */
    private static Map<String, Object> places(JsonArray array) throws ApiError {
        if (array == null) {
            throw ApiError.refuse("没有这个地区");
        }
        Map<String, Object> places = new LinkedHashMap<>();
        for (JsonElement e : array) {
            places.put(e.getAsJsonObject().get("id").getAsString(), named(e.getAsJsonObject()));
        }
        return places;
    }

    /** The list (field) under the place of the given id in the array, or null. */
    private JsonArray child(JsonArray array, String id, String field) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().getAsJsonArray(field);
            }
        }
        return null;
    }

    /** Province, city and area of an area id, or null. */
    private JsonObject[] place(String areaId) {
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) {
                    if (a.getAsJsonObject().get("id").getAsString().equals(areaId)) {
                        return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), a.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The entry of a profile.json list with the given id, or null. */
    private JsonObject find(String name, String id) {
        for (JsonObject o : list(name)) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }
}

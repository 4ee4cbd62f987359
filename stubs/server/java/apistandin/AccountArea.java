// Part of the API stand-in (see ApiServer): accounts: SMS codes, log in with a password or an SMS
// code (which registers an unknown phone), registration, and a password reset by SMS code.
package apistandin;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountArea implements ApiServer.Area {

    @Override
    public void register(ApiServer server) {
        final Store store = server.store;

        // Code for logging in or registering with an SMS code.
        server.post("verify/code", request -> {
            store.issueSmsCode(phone(request));
            return null;
        });

        // Code for a password reset: the phone must belong to an account.
        server.post("verify/forgetCode", request -> {
            String phone = phone(request);
            if (store.userByPhone(phone) == null) {
                throw ApiError.refuse("该手机号未注册");
            }
            store.issueSmsCode(phone);
            return null;
        });

        // Checks a code before the new password is typed; verify/changePassword uses it up.
        server.post("sms/verify", request -> {
            String code = store.smsCode(phone(request));
            if (code == null || !code.equals(request.param("code"))) {
                throw ApiError.refuse("验证码错误");
            }
            return null;
        });

        server.post("verify/changePassword", request -> {
            String phone = phone(request);
            String password = request.require("newpass");
            if (!password.equals(request.param("newpass2"))) {
                throw ApiError.refuse("两次密码输入不一致");
            }
            Store.User user = store.userByPhone(phone);
            if (user == null || !store.checkSmsCode(phone, request.param("code"))) {
                throw ApiError.refuse("验证码错误");
            }
            user.password = password;
            return null;
        });

        // SMS login: an unknown phone is registered on the way.
        server.post("verify/sms", request -> {
            String phone = phone(request);
            if (!store.checkSmsCode(phone, request.param("code"))) {
                throw ApiError.refuse("验证码错误");
            }
            Store.User user = store.userByPhone(phone);
            return login(store, user != null ? user : store.addUser(phone, null));
        });

        server.post("auth/reg", request -> {
            String phone = phone(request);
            String password = request.require("password");
            if (store.userByPhone(phone) != null) {
                throw ApiError.refuse("该手机号已注册");
            }
            if (!store.checkSmsCode(phone, request.param("code"))) {
                throw ApiError.refuse("验证码错误");
            }
            Store.User user = store.addUser(phone, password);
            user.invitedBy = request.param("inviteid");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", login(store, user).get("token"));
            return data;
        });

        // Code for binding or changing to a new phone (the profile's phone screen): the phone must
        // not belong to an account.
        server.post("auth/sms_code/change_new", request -> {
            String phone = phone(request);
            request.user();
            if (store.userByPhone(phone) != null) {
                throw ApiError.refuse("该手机号已被绑定");
            }
            store.issueSmsCode(phone);
            return null;
        });

        server.post("auth/login", request -> {
            if (!"username".equals(request.param("type"))) {
                throw ApiError.refuse("不支持的登录方式");
            }
            Store.User user = store.userByPhone(request.require("username"));
            if (user == null || user.password == null || !user.password.equals(request.param("password"))) {
                throw ApiError.refuse("账号或密码错误");
            }
            return login(store, user);
        });
    }

    private static String phone(Request request) throws ApiError {
        String phone = request.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.refuse("手机号格式不正确");
        }
        return phone;
    }

    /** Counts the login (days in a row, the "login" task) and issues the user a token. */
    private static Map<String, Object> login(Store store, Store.User user) {
        LocalDate today = LocalDate.now();
        if (!user.done.containsKey("login@" + today)) {
            user.loginDays = user.done.containsKey("login@" + today.minusDays(1)) ? user.loginDays + 1 : 1;
        }
        user.did("login");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", store.issueToken(user));
        data.put("user_id", String.valueOf(user.id));
        // Logging in earns no credits by itself here: the login task is claimed in the credits area.
        data.put("cridits", 0);
        return data;
    }
}

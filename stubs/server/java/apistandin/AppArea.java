// Part of the API stand-in (see ApiServer): the app-wide routes: tokens, the app version and its
// APK, the customer-service contact.
package apistandin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class AppArea implements ApiServer.Area {

    @Override
    public void register(ApiServer server) {
        final Store store = server.store;

        server.get("token/csrf", request -> {
            String csrf = store.randomHex(8);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("csrf_name", "csrf_token");
            data.put("csrf_token", csrf);
            return new ApiServer.Reply(data).with("csrf_token", csrf);
        });

        // Verifying is this route's purpose, so an unknown token is a plain refusal here, not the
        // expired-login code the other routes answer.
        server.get("token/verify", request -> {
            Store.User user = request.userOrNull();
            if (user == null) {
                throw ApiError.refuse("token 无效");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", user.loginDays);
            data.put("credits", user.credits);
            return data;
        });

        server.get("token/refresh", request -> {
            Store.User user = request.user();
            store.revokeToken(request.param("token"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", store.issueToken(user));
            data.put("csrf_code_value", request.param("csrf_token"));
            return data;
        });

        server.any("mobile/setting/get_app_version", request -> {
            JsonObject version = store.appVersion.deepCopy();
            version.addProperty("url", store.baseUrl + "download/mgybsflz-"
                    + version.get("versionName").getAsString() + ".apk");
            return version;
        });

        server.get("download/{name}", request -> {
            if (!request.param("name").endsWith(".apk")) {
                throw ApiError.refuse("没有这个文件");
            }
            // The body is only a short text naming the version, not an installable APK file like
            // the one the app's own server gives for an update.
            return ("APK " + store.appVersion.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8);
        });

        server.get("mobile/index/get_contact", request -> store.seed.getAsJsonObject("contact"));
    }
}

/*
 * Builds OkHttp interceptors: a body-level logger, request and response wrappers that attach
 * progress listeners to the bodies, and a token interceptor. The token interceptor redirects each
 * request's scheme, host and port to ConstantData.MAIN_ADDRESS and appends token, csrf_token and
 * user_device query parameters read from TokenStore. After each response it saves the request's
 * send time back into TokenStore. decodeUnicode turns backslash escapes into characters and is
 * used by both the log and token paths.
 */
package com.rendavia.mgybsflz.net;

import android.text.TextUtils;

import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.net.progress.ProgressRequestBody;
import com.rendavia.mgybsflz.net.progress.ProgressRequestListener;
import com.rendavia.mgybsflz.net.progress.ProgressResponseBody;
import com.rendavia.mgybsflz.net.progress.ProgressResponseListener;
import com.rendavia.mgybsflz.utils.APPUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorHelper {

    /**
     * 转unicode
     */
    private static String decodeUnicode(String utfString) {
        // Scans left to right, copying plain characters and translating backslash escapes; for
        // example, backslash, u, 0, 0, 4, 1 becomes the single character 'A' (0x41).
        char aChar;
        int len = utfString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = utfString.charAt(x++);
            if (aChar == '\\') {
                // A backslash at the very end, or fewer than four characters after a u, makes
                // charAt throw StringIndexOutOfBoundsException.
                aChar = utfString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = utfString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the accumulator left four bits; for 0041
                                // the value goes 0, 0, 4, then 4 * 16 + 1 = 65.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                // Letters a to f map to 10 to 15, so 'c' adds 10 + 2 = 12.
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex character among the four digits throws and aborts
                                // the whole decode.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    // Four hex digits give at most 0xFFFF, which always fits in one char.
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are translated; any other escaped character, such as a
                    // quote or backslash, is kept without its leading backslash.
                    if (aChar == 't') aChar = '\t';
                    else if (aChar == 'r') aChar = '\r';
                    else if (aChar == 'n') aChar = '\n';
                    else if (aChar == 'f') aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    public static Interceptor getLogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger
                () {
            @Override
            public void log(String message) {
                // Empty lines return early, so the substring(0, 1) below always has a first
                // character.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                String subMessage = message.substring(0, 1);
                if ("{".equals(subMessage) || "[".equals(subMessage)) {
                    decodeUnicode(message);
                }
            }
        });
        // BODY level makes the interceptor read headers and full request and response bodies for
        // every call.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    public static Interceptor getRequestProgressInterceptor(final ProgressRequestListener progressRequestListener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // Keeps the original method and wraps the original body in a ProgressRequestBody
                // bound to the listener; headers and URL are unchanged.
                Request wrapRequest = originalRequest.newBuilder()
                        .method(originalRequest.method(), new ProgressRequestBody(originalRequest.body(), progressRequestListener))
                        .build();
                return chain.proceed(wrapRequest);
            }

        };
    }

    public static Interceptor getResponseProgressInterceptor(final ProgressResponseListener progressResponseListener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The request proceeds unchanged; only the response body is replaced by a
                // ProgressResponseBody wrapper tied to the listener.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressResponseListener))
                        .build();
            }
        };
    }

    public static Interceptor getTokenInterceptor() {
        return new Interceptor() {

            private Request wrapRequest(Chain chain) {
                Request originRequest = chain.request();
                HttpUrl url;
                if (APPUtils.isDebugUrl()) {
                    url = HttpUrl.parse(ConstantData.MAIN_ADDRESS);
                } else {
                    url = HttpUrl.parse(ConstantData.MAIN_ADDRESS);
                }
                // Only scheme, host and port are replaced; the request's path and existing query
                // parameters stay as they were.
                HttpUrl modifiedUrl = originRequest.url()
                        .newBuilder().scheme(url.scheme())
                        .host(url.host()).port(url.port())
                        .build();
                // Tokens are read from the TokenStore singleton at send time, so a token changed
                // by setRefreshTokenData applies from the next request on. getToken and
                // getCsrfToken dereference the stored pair, so TokenStore.init must have run
                // first.
                modifiedUrl =
                        modifiedUrl.newBuilder().addQueryParameter("token", TokenStore.getTokenStore().getToken())
                                .addQueryParameter("csrf_token", TokenStore.getTokenStore().getCsrfToken())
                                .addQueryParameter("user_device", String.valueOf(20))
                                .build();
                return originRequest.newBuilder().url(modifiedUrl)
                        .build();
            }

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = wrapRequest(chain);
                // If proceed throws an IOException, nothing below runs and no request time is
                // saved.
                Response response = chain.proceed(request);
                TokenStore.getTokenStore().saveRequestTime(response.sentRequestAtMillis());
                String debugMessage = "BuildConfig.DEBUG" + APPUtils.isDebug();
                if (APPUtils.isDebug()) {
                    String.format("%s on %s%n%s",
                            request.url(),
                            chain.connection(),
                            request.headers()
                    );

                    if (("retrofit " + "POST").equals(request.method())) {
                        StringBuilder sb = new StringBuilder();
                        if (request.body() instanceof FormBody) {//判断要替换的请求体对象是否是FormBody

                            FormBody body = (FormBody) request.body();

                            for (int i = 0; i < body.size(); i++) {
                                sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                            }

                            if (!TextUtils.isEmpty(sb)) {
                                sb.delete(sb.length() - 1, sb.length());
                                String s = "{" + decodeUnicode(sb.toString()) + "}";
                            }
                        }
                    }
                }
                return response;
            }

        };
    }
}

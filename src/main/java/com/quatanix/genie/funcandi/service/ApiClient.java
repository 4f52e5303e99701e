package com.quatanix.genie.funcandi.service;

import android.os.Handler;
import android.os.Looper;

import com.quatanix.genie.funcandi.models.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app, built on first use on the server setting (Constants.ip).
 * Calls like logout, favourites and cart delete send no identity, so the client keeps the
 * session cookie that log in and sign up set and sends it back with every call. Answers arrive on
 * the main thread, where the presenters touch their views.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(new SessionCookieJar())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.ip.text)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        private final Handler mainThread = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            mainThread.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Keeps the latest cookies in memory, a newer cookie replacing an older one of the same name.
     */
    static class SessionCookieJar implements CookieJar {

        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            for (Cookie cookie : newCookies) {
                for (int i = cookies.size() - 1; i >= 0; i--) {
                    if (cookies.get(i).name().equals(cookie.name()))
                        cookies.remove(i);
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.matches(url))
                    matching.add(cookie);
            }
            return matching;
        }
    }
}

/*
 * getAppNet builds one Retrofit AppNet on its first call and returns the same instance afterwards.
 * An OkHttp interceptor handles any request whose urlname header is java: it swaps the scheme,
 * host and port, keeps the path and query, and drops the header. Connect timeout is 15 s and read
 * timeout is 20 s.
 */
package com.torvivo.worker.network;

import android.text.TextUtils;

import com.torvivo.worker.network.request.AppNet;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one AppNet. Requests tagged urlname:java go to the Java host, the rest to the PHP
 * host. The system property worker.host, when set, points both hosts (and the update check) at
 * another server.
 */
public class NetWorkManager {
    private static AppNet appNet;

    public static String host(String host) {
        String setting = System.getProperty("worker.host");
        return TextUtils.isEmpty(setting) ? host : setting;
    }

    public static AppNet getAppNet() {
        if (appNet == null) {
            // The chosen host must be a full http or https URL. HttpUrl.parse returns null
            // otherwise, and the interceptor reads its scheme, host and port.
            final HttpUrl javaHost = HttpUrl.parse(host(AppNet.hdDebug ? AppNet.DEBUG_JAVA_IP : AppNet.JAVA_IP));
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Requests without the marker header pass through unchanged to the PHP
                        // base URL.
                        if (!"java".equals(request.header("urlname"))) {
                            return chain.proceed(request);
                        }
                        // Only scheme, host and port are replaced, so any path taken from the PHP
                        // base URL stays. With base path /api/ and endpoint x, the request goes to
                        // javaHost's host at /api/x.
                        HttpUrl url = request.url().newBuilder().scheme(javaHost.scheme())
                                .host(javaHost.host()).port(javaHost.port()).build();
                        // The marker header is removed so it never reaches the server.
                        return chain.proceed(request.newBuilder().removeHeader("urlname").url(url).build());
                    })
                    .build();
            appNet = new Retrofit.Builder()
                    .baseUrl(host(AppNet.hdDebug ? AppNet.DEBUG_PHP_IP : AppNet.IP))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AppNet.class);
        }
        return appNet;
    }
}

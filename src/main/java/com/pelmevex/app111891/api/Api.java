/*
 * Builds and caches Retrofit ApiService proxies, one per host type in each of two caches: a plain
 * one and a wallet one, whose clients also add the wallet token header. getDefault and
 * getWallDefault look in their own SparseArray and call create only on a miss. create builds an
 * OkHttp client with a single interceptor that adds headers and may reroute the request, then a
 * Retrofit instance on the base URL from ApiConstants.getHost. The interceptor reads its inputs at
 * request time, so later logins, token changes or property changes reach services that are already
 * cached.
 */
package com.pelmevex.app111891.api;

import android.util.SparseArray;

import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.utils.BaseUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 入口: 按 hostType(见 ApiConstants.getHost)缓存 ApiService。
 * String 请求体由 ScalarsConverterFactory 原样发送, 应答由 Gson 解析。
 * getWallDefault 另带钱包令牌头 Authorization; 已登录时每个请求都带 auth 和 uid 头(BaseUtil.setWebHead)。
 * 系统属性 app.server(如 http://127.0.0.1:8089)存在时, 所有请求改发到该地址(保留路径和参数),
 * 并以 X-Orig-Host 头带上原主机名。
 */
public class Api {
    /**
     * Keyed by hostType, and each entry is reused for the life of the process. The wallet services
     * are kept in their own array because their clients differ in the interceptor's wallet flag.
     */
    private static final SparseArray<ApiService> sDefault = new SparseArray<>();
    private static final SparseArray<ApiService> sWall = new SparseArray<>();

    /**
     * Synchronized on the class, so two threads asking for the same hostType cannot both miss and
     * build two services. getWallDefault shares the same lock.
     */
    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = sDefault.get(hostType);
        if (service == null) {
            service = create(hostType, false);
            sDefault.put(hostType, service);
        }
        return service;
    }

    public static synchronized ApiService getWallDefault(int hostType) {
        ApiService service = sWall.get(hostType);
        if (service == null) {
            service = create(hostType, true);
            sWall.put(hostType, service);
        }
        return service;
    }

    private static ApiService create(int hostType, final boolean wallet) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Built from the original request, and header() replaces any value of the
                        // same name, so the headers added below override ones set by the
                        // ApiService declarations.
                        Request.Builder builder = chain.request().newBuilder();
                        // Read on every request, not when the service is built, so a token set
                        // after caching is still sent. getWalletHead also drops an expired token
                        // here, even for non-wallet clients.
                        String head = AppApplication.getWalletHead();
                        if (wallet && head != null) {
                            builder.header("Authorization", head);
                        }
                        // 与网页请求相同: 已登录时带上 auth 和 uid
                        for (java.util.Map.Entry<String, String> e : BaseUtil.setWebHead().entrySet()) {
                            if (e.getValue() != null) {
                                builder.header(e.getKey(), e.getValue());
                            }
                        }
                        // Only scheme, host and port are swapped. For example, with a property
                        // using http on port 8089, a request to an https host on port 443 goes out
                        // over http to port 8089 with the same path and query.
                        String server = System.getProperty("app.server");
                        if (server != null && server.length() > 0) {
                            HttpUrl url = chain.request().url();
                            HttpUrl local = HttpUrl.parse(server);
                            builder.url(url.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build())
                                    .header("X-Orig-Host", url.host());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Scalars is registered before Gson because Retrofit uses the first factory that accepts a
        // type. String and primitive bodies and replies therefore stay raw, and every other type
        // goes through Gson.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getHost(hostType))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}

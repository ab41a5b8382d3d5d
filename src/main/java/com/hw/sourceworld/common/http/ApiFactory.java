/*
 * Builds Retrofit service proxies for the app's APIs. The first create call builds one shared
 * Retrofit under a lock, with 15-second connect, read and write timeouts, an RxJava 2 call adapter
 * and a Gson converter whose Date adapter accepts numbers or text; later calls reuse it. The base
 * URL is read through LibConfig's context, so that context must be set before the first create.
 */
package com.hw.sourceworld.common.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.hw.sourceworld.common.R;
import com.hw.sourceworld.lib.LibConfig;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口实例. 所有接口共用一个 Retrofit, 地址取自字符串资源 api_base_url (以 / 结尾)
 */
public final class ApiFactory {

    private static final int TIMEOUT_SECONDS = 15;
    // 日期为毫秒数, 或 "yyyy-MM-dd HH:mm:ss" / ISO 8601 文本
    private static final Gson DATE_GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static Retrofit sRetrofit;

    private ApiFactory() {
    }

    public static <T> T create(Class<T> service) {
        // Each call returns a new proxy, but all proxies share one client and converter.
        return getRetrofit().create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        // Checked under the class lock, so concurrent first calls build only one instance.
        if (sRetrofit == null) {
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    // Numbers are epoch milliseconds, so 1000 gives one second after the epoch;
                    // any other primitive is parsed by DATE_GSON.
                    if (json.getAsJsonPrimitive().isNumber()) {
                        return new Date(json.getAsLong());
                    }
                    return DATE_GSON.fromJson(json, Date.class);
                }
            }).create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(LibConfig.getContext().getString(R.string.api_base_url))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return sRetrofit;
    }
}

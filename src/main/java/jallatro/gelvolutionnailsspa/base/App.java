/*
 * Sets up process-wide services once at startup: crash reporting, then one OkHttp client with a 10
 * MiB disk cache, request logging and five-minute timeouts. An optional api.host system property
 * rewrites every request's scheme, host and port. The finished client is then handed to the Glide,
 * Picasso and Retrofit singletons, so image loading and API calls share its cache, timeouts and
 * interceptors, and fonts and Realm are initialised last.
 */
package jallatro.gelvolutionnailsspa.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.singletons.GlideSingleton;
import jallatro.gelvolutionnailsspa.singletons.PicassoSingleton;
import jallatro.gelvolutionnailsspa.singletons.RetrofitSingleton;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // fabric enable crashlytics
        Fabric.with(this, new Crashlytics());
        //okhttp init
        File okhttpCacheDir = this.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the cache falls
        // back to internal storage instead of receiving null.
        if (okhttpCacheDir == null) {
            okhttpCacheDir = this.getCacheDir();
        }
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps on disk before evicting
        // entries.
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(okhttpCacheDir, cacheSize);
        // Application interceptors run in the order added, so this logging one records the URL
        // before any api.host rewrite added below.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    LogHelper.log("api", "performing url --> " + request.url());
                    return chain.proceed(request);
                })
                .cache(cache)
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        // -Dapi.host=http://127.0.0.1:8080 sends every request to that address (the stand-in servers), keeping the path.
        String apiHost = System.getProperty("api.host");
        if (apiHost != null) {
            // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
            // URL, which would end onCreate here; path, query, cache and timeouts carry over
            // unchanged.
            HttpUrl host = HttpUrl.get(apiHost);
            client = client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build())
                    .build())).build();
        }
        //Glide init
        GlideSingleton glideSingleton = GlideSingleton.getInstance();
        // The three singletons must be set up after the client is final, or they would miss the
        // api.host rewrite.
        glideSingleton.initGlide(this, client);
        //Picasso init
        PicassoSingleton picassoSingleton = PicassoSingleton.getInstance();
        picassoSingleton.initPicasso(this, client);
        //retrofit init
        GsonBuilder builder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects.
        builder.setLenient();
        Gson gson = builder.create();
        RetrofitSingleton retrofitSingleton = RetrofitSingleton.getInstance();
        retrofitSingleton.initRetrofit("https://rewards-api.example/", client, GsonConverterFactory.create(gson));
        // calligraphy init
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("PT_Sans_Web_Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        //Realm

        Realm.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}

package jallatro.gelvolutionnailsspa.singletons;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Holds one Picasso setup for the whole app. The instance is created when the class loads.
 */
public class PicassoSingleton {
    private static PicassoSingleton PICASSO_SINGLETON = new PicassoSingleton();
    private Picasso picasso;

    private PicassoSingleton() { }

    public static PicassoSingleton getInstance() {
        return PICASSO_SINGLETON;
    }

    /**
     * Images are downloaded through the given OkHttp client, so they share its cache and
     * interceptors. A later call (a new App in the same process) replaces the previous instance.
     */
    public void initPicasso(Context context, OkHttpClient okHttpClient) {
        picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();
    }

    public Picasso getPicasso() { return picasso; }

    /**
     * Picasso 2.5 Downloader over OkHttp 3 (the okhttp3-downloader artifact is not available).
     * Picasso's network policy maps onto the request's cache control.
     */
    private static class OkHttp3Downloader implements Downloader {
        private final OkHttpClient client;

        OkHttp3Downloader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public Response load(Uri uri, int networkPolicy) throws IOException {
            Request.Builder request = new Request.Builder().url(uri.toString());
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                request.cacheControl(CacheControl.FORCE_CACHE);
            } else if (networkPolicy != 0) {
                CacheControl.Builder cacheControl = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    cacheControl.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    cacheControl.noStore();
                }
                request.cacheControl(cacheControl.build());
            }
            okhttp3.Response response = client.newCall(request.build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                body.close();
                throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
            }
            return new Response(body.byteStream(), response.cacheResponse() != null, body.contentLength());
        }

        @Override
        public void shutdown() {
        }
    }
}

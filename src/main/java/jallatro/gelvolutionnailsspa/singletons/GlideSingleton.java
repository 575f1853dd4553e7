/*
 * Holds one shared Glide setup for the app. On the first call, initGlide registers an
 * OkHttp-backed loader for GlideUrl streams and raises the memory category to HIGH; later calls do
 * nothing. loadImage goes through Glide.with(context), which uses the same Glide instance that
 * initGlide configured.
 */
package jallatro.gelvolutionnailsspa.singletons;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class GlideSingleton {
    private static GlideSingleton GLIDE_SINGLETON = new GlideSingleton();
    private Glide glide;
    /**
     * Fixed message strings, exposed through the two getters below.
     */
    private String CONTENT_NOT_FOUND = "Content Not Found";
    private String NOT_FOUND = "Not Found";

    private GlideSingleton() { }

    public static GlideSingleton getInstance() {
        return GLIDE_SINGLETON;
    }

    public void initGlide(Context context, OkHttpClient okHttpClient) {
        if(glide == null) {
            glide = Glide.get(context);
            glide.register(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(okHttpClient));
            glide.setMemoryCategory(MemoryCategory.HIGH);
        }
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public String getCONTENT_NOT_FOUND() { return CONTENT_NOT_FOUND; }

    public String getNOT_FOUND() { return NOT_FOUND; }
}

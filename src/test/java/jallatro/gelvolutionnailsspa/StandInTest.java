package jallatro.gelvolutionnailsspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jallatro.gelvolutionnailsspa.singletons.RetrofitSingleton;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Starts the stand-in servers for a test class and points the app at them through the api.host
 * setting, which App reads when Robolectric creates it for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static StandInServer server;
    /** One address for the whole run: Glide keeps the client of the first App created. */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(port);
        port = server.port();
        System.setProperty("api.host", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.host");
    }

    /** Runs the main looper (answers arrive on it from background threads) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's requests: every client of the app (Retrofit, Glide, Picasso) is built from one, so they share its dispatcher. */
    protected static Dispatcher requests() {
        try {
            Field client = RetrofitSingleton.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(RetrofitSingleton.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no request is in flight, then delivers the answers to the main looper. */
    protected static void settle() {
        waitFor(() -> requests().runningCallsCount() == 0);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** A reward_api.php request made elsewhere (another device of the member), as "method", P01, P02, ... */
    protected static void post(String method, String... values) {
        FormBody.Builder form = new FormBody.Builder().add("method", method);
        for (int i = 0; i < values.length; i++) {
            form.add(String.format("P%02d", i + 1), values[i]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/reward_api.php").post(form.build()).build()).execute()) {
            assertEquals(200, response.code());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

package cn.com.galvevio.ent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.utils.UserPrefs;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: starting screens, waiting for the stub server's answers, reading screens. */
public final class Screens {

    private Screens() {
    }

    /** Starts a declared screen through its whole start (create, start, resume). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background work (network answers, delayed posts) comes in. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app asked to start last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every text shown under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Signs in as the stub server's test user, as the Weibo sign-in would leave it. */
    public static void login() {
        UserPrefs.saveToken("test-token");
    }

    /** Points the app's API client at a closed port (up=false) or back at the stub server; screens
     * started afterwards use it. */
    public static void server(boolean up) throws Exception {
        Field field = ApiClient.class.getDeclaredField("service");
        field.setAccessible(true);
        field.set(ApiClient.getInstance(), new Retrofit.Builder()
                .baseUrl(up ? "http://app.portal.example/api/" : "http://127.0.0.1:1/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

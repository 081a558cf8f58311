/*
 * Drives Robolectric screens for the tests. launch builds each activity through a controller that
 * track records, so the first launch in a new test ends the screens of the test before. Every wait
 * goes through step, which runs the due main-looper tasks and then moves the paused clock. View
 * lookups walk visible subtrees depth-first by text, and server swaps the API client's service by
 * reflection, so it must run before the screen that should use it starts.
 */
package cn.com.galvevio.ent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.utils.UserPrefs;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: starting screens, waiting for the stub server's answers, reading screens. */
public final class Screens {

    private Screens() {
    }

    /** Starts a declared screen through its whole start (create, start, resume). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // The caller's intent keeps its extras; only its target is replaced, so any component it
        // named is overridden.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // a bound click of an earlier test left ButterKnife's tap debounce off and its re-enabling
        // post was dropped with that test's looper: the new screen starts with taps enabled
        try {
            Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            // The field is static, hence the null target.
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        T activity = track(Robolectric.buildActivity(type, intent)).setup().get();
        // Runs what the resume posted, so the returned screen has done its first round of
        // main-thread work.
        idle();
        return activity;
    }

    /**
     * Static, so it outlives a test; startedIn is the application those controllers were made
     * under.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static Object startedIn;

    /**
     * Keeps the screen's controller; at the first screen of a new test it ends the screens the
     * earlier test left open, as leaving them would (Robolectric keeps them alive, and with them
     * their subscriptions on the app's event buses).
     */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        // Robolectric makes a new application for each test, so a changed one marks the first
        // track call of a new test.
        if (startedIn != RuntimeEnvironment.getApplication()) {
            for (ActivityController<?> earlier : started) {
                try {
                    earlier.pause().stop().destroy();
                } catch (RuntimeException alreadyEnded) {
                    // paused or ended by the test itself
                }
            }
            started.clear();
            startedIn = RuntimeEnvironment.getApplication();
            // ToastUtils reuses one toast; one made under an earlier test's application shows there
            try {
                Field toast = Class.forName("cn.com.galvevio.ent.utils.ToastUtils").getDeclaredField("toast");
                toast.setAccessible(true);
                toast.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        started.add(controller);
        return controller;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        // Zero keeps the clock where it is, so only tasks already due run.
        step(0);
    }

    /**
     * Runs the due main-thread tasks (at most 500: a view that reposts itself at once, like a
     * scroller on the paused clock, cannot hold it), then moves the clock on.
     */
    private static void step(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops as soon as the looper is idle; tasks delayed past the current clock are not due
        // and wait for a later step.
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        // The clock moves after the run, so work that falls due in the new window runs on the next
        // step.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /** Runs the main looper while background work (network answers, delayed posts) comes in. */
    public static void settle(long millis) {
        // The deadline is wall time, so real background threads get real time to answer. Each
        // round also moves the emulated clock 100 ms and sleeps at least 20 ms, so settle(300)
        // runs at most about 15 rounds and moves the clock up to about 1.5 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step(100);
            sleep(20);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        // Ten seconds of wall time; each round moves the emulated clock 50 ms while sleeping at
        // least 20, so app delays can pass up to 2.5 times faster than real time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                step(50);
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
        // Each call takes the intent it returns off Robolectric's record, so calling again moves
        // on to another or gives null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every text shown under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view hides its whole subtree; the start view's parents are not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and editable fields are TextViews too, so their texts are included; empty texts
        // add no blank lines.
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

    /** Points the app's API client at a closed port (up=false; calls to absolute URLs too) or back at
     * the stub server; screens started afterwards use it. */
    public static void server(boolean up) throws Exception {
        // A private field of the ApiClient singleton; screens that already took the old service
        // keep it, which is what setField is for.
        Field field = ApiClient.class.getDeclaredField("service");
        field.setAccessible(true);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (!up) {
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Every request, whatever its host, is rewritten to the closed port on the
                    // loopback address, keeping its scheme and path, so the call fails to connect.
                    HttpUrl closed = chain.request().url().newBuilder().host("127.0.0.1").port(1).build();
                    return chain.proceed(chain.request().newBuilder().url(closed).build());
                }
            });
        }
        // Retrofit needs the base URL to end in a slash; when up, there is no interceptor and
        // requests go to the stub server's base.
        field.set(ApiClient.getInstance(), new Retrofit.Builder()
                .baseUrl(up ? "http://app.portal.example/api/" : "http://127.0.0.1:1/api/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class));
    }

    /** Clicks the shown view under root whose text is the given one (a tag, a button, a dialog's button). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    /** Clicks the view, or the first container up from it that takes clicks (a tag's text hands the click to its
     * tag), and runs what the click posted. */
    public static void click(View view) {
        // performClick gives false when the view has no click listener, so the walk climbs until a
        // view takes the click or the root is passed; nothing fails when no view takes it.
        while (!view.performClick() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        idle();
    }

    /** The shown view whose text is exactly the given one, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text matches too; the first match in
        // depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets a field (of the object's class or a superclass), e.g. to hand a screen the client
     * on the closed port after server(false). */
    public static void setField(Object target, String name, Object value) throws Exception {
        // The first class up the chain that declares the name is used, so a subclass field hides a
        // superclass field of the same name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Taps the list row (headers counted, as the list counts them) that shows the text, through the
     * list's own item click. */
    public static void clickRow(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row is asked for with no view to reuse, so it may be a new view rather than the
            // one on screen; only its texts are checked.
            View row = ((android.widget.Adapter) list.getAdapter()).getView(i, null, list);
            if (texts(row).contains(text)) {
                // Goes through the list's item click listener with this position and the adapter's
                // id for it.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Gives the emulated phone a device id (Robolectric's has none; the newsapi comment calls send it). */
    public static void deviceId() throws Exception {
        // DeviceUtils keeps the manager it found first
        Field field = Class.forName("cn.com.galvevio.ent.utils.DeviceUtils").getDeclaredField("telephonyManager");
        field.setAccessible(true);
        // Reads the static field and changes that object's shadow, so the device id shows on the
        // very manager DeviceUtils holds.
        shadowOf((android.telephony.TelephonyManager) field.get(null)).setDeviceId("860000000000011");
    }

    /** Taps the retry view a ProgressLayout shows in its error state. */
    public static void retry(ViewGroup progressLayout) {
        for (int i = 0; i < progressLayout.getChildCount(); i++) {
            View child = progressLayout.getChildAt(i);
            // The first visible child with a click listener, in child order, is taken as the retry
            // view.
            if (child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no retry shown");
    }

    /** The colour a view is drawn on: the nearest plain background of it or its parents (none: the window's white). */
    public static int colourBehind(View view) {
        // The loop ends at the top view, whose parent is not a View; backgrounds other than a
        // ColorDrawable, such as images or shapes, are passed over.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) ((View) v).getBackground()).getColor();
            }
        }
        return Color.WHITE;
    }

    /** The statuses the test user posted to Weibo, as the stub server holds them. */
    public static String timeline() throws IOException {
        // Fetched with a plain URL connection rather than the app's client, so server(false) does
        // not affect it; the body is decoded as UTF-8.
        InputStream in = new URL("https://api.weibo.com/2/statuses/user_timeline.json?access_token=test-token")
                .openStream();
        try {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Scrolls the list down as a finger would, half a screen a step, until a row shows the text (null: until its
     * last row shows).
     */
    public static void scrollDown(android.widget.ListView list, String text) {
        // Three stops: the list's last position is shown, the text appears, or 200 steps pass.
        // Each step scrolls by half the list's height, e.g. 400 px for an 800 px list, and then
        // idles.
        for (int i = 0; i < 200 && list.getLastVisiblePosition() < list.getCount() - 1
                && (text == null || !texts(list).contains(text)); i++) {
            list.scrollListBy(list.getHeight() / 2);
            idle();
        }
    }

    /** Waits for the list row that shows the text and returns it. */
    public static View row(final android.widget.ListView list, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list).contains(text);
            }
        });
        // Only rows attached right now are searched, and the wait above has just seen the text
        // among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, since catching the exception clears it; the calling
            // loop carries on.
            Thread.currentThread().interrupt();
        }
    }
}

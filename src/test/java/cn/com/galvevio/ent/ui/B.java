/*
 * Shared helpers for the ui screen tests. They launch a screen as a child of its tab host, hand
 * Screens.waitUntil conditions on shown text, toasts and started screens, read string resources,
 * click list rows and store a Weibo sign-in. Each wait assumes the awaited state will come, so
 * callers run it after the action that triggers it.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.bean.WeiboLoginBean;
import cn.com.galvevio.ent.business.WeiboCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What program B's screen tests share. */
final class B {

    private B() {
    }

    /** Starts a screen inside its tab host (the parent whose window its dialogs use), as the tabs embed it. */
    static <T extends Activity> T launchInTab(Class<? extends Activity> host, Class<T> type, Intent intent) {
        // The host is built and set up first and is made the child's shadow parent before the
        // child's own setup, so the child's create already sees its parent.
        Activity parent = Screens.track(Robolectric.buildActivity(host)).setup().get();
        // setClass replaces any component on the caller's intent, so only the extras and action
        // the caller set carry over.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Screens.track(Robolectric.buildActivity(type, intent));
        shadowOf(controller.get()).setParent(parent);
        T screen = controller.setup().get();
        Screens.idle();
        return screen;
    }

    static <T extends Activity> T launchInTab(Class<? extends Activity> host, Class<T> type) {
        return launchInTab(host, type, new Intent());
    }

    /** Waits until the view shows the text. */
    static void waitShows(final View view, final String text) {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(view).contains(text);
            }
        });
    }

    /** Waits for the next screen the app starts and checks its class. */
    static Intent started(Class<?> type) {
        // A one-element array lets the anonymous Callable hand out the intent it pulled, because a
        // captured local must be final.
        final Intent[] next = new Intent[1];
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each call takes one entry off the started queue, so the first intent found is
                // the one kept and checked.
                next[0] = Screens.nextStarted();
                return next[0] != null;
            }
        });
        // An intent with no component, such as a chooser or another implicit action, is matched by
        // its action instead of a class name.
        assertEquals(type.getName(), next[0].getComponent() == null ? next[0].getAction()
                : next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits until the latest toast is the text. */
    static void waitToast(final String text) {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps a list row the way the list reports it (positions count the header rows). */
    static void tapRow(ListView list, int position) {
        // The view is null and the id equals the position, as in the list's own click reports.
        // When the list has a header, position 0 is that header.
        list.performItemClick(null, position, position);
        Screens.idle();
    }

    /** Signs in to Weibo as the stub server's test user, as WeiboLoginActivity leaves it. */
    static void login() {
        // Only the token, uid and expiry are set, and that saved login is what the later share and
        // sign-in checks rely on.
        WeiboLoginBean bean = new WeiboLoginBean();
        bean.access_token = "test-token";
        bean.uid = "1000001";
        bean.expires_in = 157679999;
        WeiboCenter.saveLoginInfo(RuntimeEnvironment.getApplication(), bean);
    }
}

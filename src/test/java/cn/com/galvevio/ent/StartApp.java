/*
 * Boots the app from its launcher intent, or from the screen named by start.activity, and follows
 * up to three handovers so a splash leads to the screen it opens. Each screen is fully set up and
 * given time to settle before its started intent is read. The last screen's texts are printed line
 * by line, and its decor view is drawn into a PNG at the path in start.png. Native graphics mode
 * is what makes the drawing produce real pixels.
 */
package cn.com.galvevio.ent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;


/**
 * The start command (README): boots the app under Robolectric from its launcher, lets the splash hand
 * over to the next screen, prints the texts on screen and writes a PNG of it. With -Dstart.activity
 * (and -Dstart.extras=key=value,...) it starts that declared screen instead.
 * Not a test of its own: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the host's phone has no device id of its own; the app's comment calls send one
        Screens.deviceId();
        // An empty value means the launcher intent is used.
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    name.matches("(cn|com|org|jq)\\..*") ? name : "cn.com.galvevio.ent." + name);
            // Extras are comma-separated key=value pairs, all put as strings. The value is
            // everything after the first '=', so a=b=c gives key a and value b=c. Pairs without
            // '=', including the empty default, are skipped.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        Activity activity = launch(intent);
        Screens.settle(4000);
        // a start screen (splash) hands over to the next one: follow it
        for (int i = 0; i < 3; i++) {
            Intent next = Screens.nextStarted();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " started " + next.getComponent().getClassName());
            activity = launch(next);
            Screens.settle(4000);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen " + activity.getClass().getName() + ", texts shown:");
        for (String line : Screens.texts(root).split("\n")) {
            System.out.println("  " + line.trim());
        }
        File png = new File(System.getProperty("start.png", "screen.png")).getAbsoluteFile();
        // Falls back to 480 by 800 when the decor view has not been laid out.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== PNG written: " + png);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class named by the intent's component is loaded and built with that same intent, so
        // the screen sees its extras. setup then takes it through create, start and resume, and
        // makes it visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}

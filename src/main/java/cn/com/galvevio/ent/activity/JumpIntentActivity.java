/*
 * Routes an incoming Intent without showing a screen of its own. With a true "push" extra, it
 * forwards the extras to MainActivity when MyApp's enabled flag is set. Otherwise it lets
 * PushRouter resolve a target Intent, starts it if one comes back, and finishes. Without that
 * extra, an ACTION_VIEW Uri's id, type, url and title query parameters go to
 * PushRouter.dispatchPush, and the activity finishes.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.push.PushRouter;

public class JumpIntentActivity extends Activity {

    /**
     * The launching Intent is kept so launchMain can copy its extras.
     */
    private Intent launchIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        if (getIntent().getBooleanExtra("push", false)) {
            if (MyApp.getInstance().enabled) {
                // onCreate runs on the UI thread, so runOnUiThread executes the Runnable right
                // away.
                runOnUiThread(openMainRunnable);
            } else {
                Intent intent = PushRouter.resolveJumpIntent(this, getIntent());
                if (intent != null) {
                    startActivity(intent);
                }
                finish();
            }
        } else {
            handleViewIntent(getIntent());
            finish();
        }
    }

    private void handleViewIntent(Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();

            if (uri != null) {
                // A query parameter missing from the Uri comes back as null and is passed on as
                // null.
                String id = uri.getQueryParameter("id");
                String type = uri.getQueryParameter("type");
                String url = uri.getQueryParameter("url");
                String title = uri.getQueryParameter("title");
                PushRouter.dispatchPush(this, id, type, url, title);
            }
        }
    }

    private Runnable openMainRunnable = new Runnable() {
        @Override
        public void run() {
            launchMain();
        }
    };

    @Override
    protected void onDestroy() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroy();
    }

    final void launchMain() {
        Intent mainIntent = new Intent(JumpIntentActivity.this, MainActivity.class);
        Bundle extras = launchIntent.getExtras();
        // The extras, including the push flag, are copied so MainActivity receives the same
        // payload.
        if (extras != null) {
            mainIntent.putExtras(extras);
        } else {

            mainIntent.putExtras(launchIntent);
        }

        startActivity(mainIntent);
        finish();
    }
}

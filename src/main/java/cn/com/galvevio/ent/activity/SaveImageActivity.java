/*
 * Bottom-anchored, dialog-style screen that offers to save one image whose URL comes in the "url"
 * extra set by start. Tapping save checks the storage write permission on Android 6.0 and above
 * and asks for it if missing. saveImage hands the URL to the download helper and closes at once.
 * onRequestPermissionsResult either saves or shows a failure toast and closes. Every close goes
 * through the overridden finish, which plays a slide animation.
 */
package cn.com.galvevio.ent.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.DownloadUtils;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ToastUtils;

/**
 * Description : 保存图片
 */
public class SaveImageActivity extends Activity {

    @Bind(R.id.save_image)
    View mSaveImage;
    @Bind(R.id.cancel)
    View mCanel;
    static MediaScannerConnection mediaScanner;
    private String imageUrl;
    private Context context;
    /**
     * Lets handlePermissionResult react only to the answer for this storage request.
     */
    private static final int REQUEST_CODE_STORAGE = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_img);
        // Must follow setContentView so the save and cancel views exist when they are looked up.
        ButterKnife.bind(this);
        context = this;
        readIntentUrl();
        setupWindow();
    }

    private void readIntentUrl() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // imageUrl stays null when the extra is missing; start stores the URL with
            // putSerializable, and getString still reads it back as a String.
            imageUrl = intent.getExtras().getString("url");
        }
    }

    private void setupWindow() {
        WindowManager m = getWindowManager();
        Point size = new Point();
        m.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Stretches the window to the full display width and dims what lies behind it to 30%, with
        // the content pinned to the bottom edge.
        p.width = size.x;
        p.dimAmount = 0.3f;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SaveImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.save_image, R.id.cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_image:
                checkPermissionAndSave();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    private void checkPermissionAndSave() {
        // Below Android 6.0 the permission is granted at install, so the download starts directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int permsRequestCode = REQUEST_CODE_STORAGE;
            int result = ContextCompat.checkSelfPermission(SaveImageActivity.this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The save continues, if at all, in onRequestPermissionsResult once the user
                // answers.
                ActivityCompat.requestPermissions(SaveImageActivity.this, perms, permsRequestCode);
            } else {
                saveImage();
            }
        } else {
            saveImage();
        }
    }

    private void saveImage() {
        DownloadUtils.downloadToDefaultDir(imageUrl, new SaveImageDownloadCallback(this));
        // Closes right after handing off the URL, which may be null if no extra was given.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
        LogUtils.logInfo("grantResults:" + grantResults.length);
    }

    private void handlePermissionResult(int requestCode, int grantResults[]) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == REQUEST_CODE_STORAGE) {
                // An empty result array, which the platform delivers when the request is
                // interrupted, counts as a denial.
                if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager
                        .PERMISSION_GRANTED) {
                    ToastUtils.showToast("下载失败");
                    finish();
                } else {
                    saveImage();
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that every close, whether from cancel, save or denial, uses
        // this slide pair instead of the default transition.
        overridePendingTransition(R.anim.es_snack_in, R.anim.es_snack_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        ButterKnife.unbind(this);
    }
}

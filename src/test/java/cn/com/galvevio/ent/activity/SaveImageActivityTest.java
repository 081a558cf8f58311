/*
 * Checks the image save sheet for three cases: saving with storage allowed, saving with storage
 * refused, and cancelling. Each test first sets the application's write-storage permission through
 * the Robolectric shadow, then launches the sheet with the image url as the "url" extra and clicks
 * one of its buttons. After that it checks whether the sheet is finishing, which toast appeared,
 * and whether a file was written.
 */
package cn.com.galvevio.ent.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The save sheet: the image goes to the download folder, or a toast when storage is refused. */
@RunWith(RobolectricTestRunner.class)
public class SaveImageActivityTest {

    /**
     * Image url that every test passes as the sheet's "url" extra.
     */
    static final String IMG = "http://img.example/pic/album10_1.jpg";

    @Test
    public void savesTheImageToTheDownloadFolder() {
        // The permission is granted before launch, so the save click can write to storage without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final File root = Environment.getExternalStorageDirectory();
        SaveImageActivity sheet = Screens.launch(SaveImageActivity.class, new Intent().putExtra("url", IMG));
        sheet.mSaveImage.performClick();
        // The sheet is already finishing right after the click, before any toast. The test
        // therefore waits for the toast separately.
        assertTrue(sheet.isFinishing());
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(cn.com.galvevio.ent.R.string.save_image_success_toast),
                ShadowToast.getTextOfLatestToast());
        // The saved file is searched for by its extension anywhere under the external storage
        // root, because the test does not fix an exact path.
        File saved = find(root, ".jpg");
        assertTrue(saved != null && saved.length() > 0);
    }

    @Test
    public void refusedStorageToastsAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SaveImageActivity sheet = Screens.launch(SaveImageActivity.class, new Intent().putExtra("url", IMG));
        sheet.mSaveImage.performClick();
        // With the permission denied, the test hands the refusal to the activity itself, using
        // request code 1 and PERMISSION_DENIED. After idling, the failure toast and the closed
        // sheet are checked.
        sheet.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void cancelCloses() {
        SaveImageActivity sheet = Screens.launch(SaveImageActivity.class, new Intent().putExtra("url", IMG));
        sheet.mCanel.performClick();
        assertTrue(sheet.isFinishing());
    }

    /**
     * Walks the tree depth-first and returns the first regular file whose name ends with ext. A
     * match inside an earlier subdirectory wins over later entries. A null from listFiles
     * (unreadable or not a directory) or no match gives null.
     */
    static File find(File dir, String ext) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    File found = find(f, ext);
                    if (found != null) {
                        return found;
                    }
                } else if (f.getName().endsWith(ext)) {
                    return f;
                }
            }
        }
        return null;
    }
}

/*
 * AsyncTask that commits a SharedPreferences editor on a background thread, keeping the
 * synchronous commit off the caller's thread; its boolean result is discarded.
 */
package cn.com.galvevio.ent.utils;

import android.content.SharedPreferences;
import android.os.AsyncTask;

final class PrefsCommitTask extends AsyncTask<Void, Void, Void> {
    final SharedPreferences.Editor editor;

    PrefsCommitTask(final SharedPreferences.Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        editor.commit();
        return null;
    }
}

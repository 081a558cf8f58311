/*
 * Returns a new platform AlertDialog builder for the given context, with nothing preset.
 */
package cn.com.galvevio.ent.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}

/*
 * Applies a day or night UI mode by rewriting the activity's resource configuration and setting
 * its theme. The mode lives in a static field shared by every instance. The one-argument
 * constructor also saves it in default SharedPreferences under "nightModeState". The static value
 * is taken from a constructor only while it is still 0, so the first non-zero mode seen in the
 * process wins over later constructor arguments. toggle, setDayMode and setNightMode rewrite the
 * configuration and then recreate the activity so the new resources take effect.
 */
package cn.com.galvevio.ent.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import cn.com.galvevio.ent.R;

import java.lang.ref.WeakReference;

/**
 * This class allows you to switch between day/night modes either directly,
 * switches between the 2, or remembers the last chosen mode and returns to that
 * mode.
 *
 * <pre class="prettyprint">
 * NightModeManager nightModeManager = new NightModeManager(this, R.style.AppTheme);
 * nightModeManager.toggle();
 * </pre>
 */
public class NightModeManager {

    private WeakReference<Activity> activityRef;
    private SharedPreferences prefs;
    private static final String NIGHT_MODE_KEY = "nightModeState";

    private static int nightMode = 0;

    public NightModeManager(Activity activity, int themeResId) {

        // The system's current night bits serve as the default when nothing has been stored yet.
        int defaultMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int mode = prefs.getInt(NIGHT_MODE_KEY, defaultMode);
        applyTheme(activity, themeResId, mode);
    }

    /**
     * This constructor leaves prefs null, so modes set through this instance are not persisted.
     */
    public NightModeManager(Activity activity, int themeResId, int nightMode) {
        applyTheme(activity, themeResId, nightMode);
    }

    public static int getNightMode()
    {
        return nightMode;
    }

    private void applyTheme(Activity activity, int themeResId, int nightMode) {

        activityRef = new WeakReference<Activity>(activity);

        // 0 equals UI_MODE_NIGHT_UNDEFINED; once YES or NO is stored, the argument is ignored.
        if (NightModeManager.nightMode == 0)
            NightModeManager.nightMode = nightMode;

        applyUiMode(NightModeManager.nightMode);

        // A theme id of 0 means none was given, and AppTheme is used instead.
        if (themeResId == 0)
            themeResId = R.style.AppTheme;

        activity.setTheme(themeResId);

    }

    private void applyUiMode(int nightMode) {

        Activity activity = activityRef.get();

        // The activity is held weakly, so this throws if it has already been collected.
        if (activity == null)
            throw new IllegalStateException("Activity went away?");

        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        // The night bits are cleared before the new mode is ORed in, leaving the other uiMode bits
        // such as the UI type unchanged.
        configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        configuration.uiMode |= nightMode;

        //noinspection deprecation
        activity.getResources().updateConfiguration(configuration, null);

        NightModeManager.nightMode = nightMode;

        if (prefs != null)
            prefs.edit().putInt(NIGHT_MODE_KEY, NightModeManager.nightMode).apply();
    }

    /**
     * Toggle between day and night modes
     */
    public void toggle() {

        // Any value other than YES, including undefined, switches to night.
        if (nightMode == Configuration.UI_MODE_NIGHT_YES)
            setDayMode();
        else
            setNightMode();

    }

    /**
     * Force day mode
     */
    public void setDayMode() {

        applyUiMode(Configuration.UI_MODE_NIGHT_NO);

        Activity activity = activityRef.get();
        activity.recreate();
    }

    /**
     * Force night mode
     */
    public void setNightMode() {

        applyUiMode(Configuration.UI_MODE_NIGHT_YES);

        Activity activity = activityRef.get();
        activity.recreate();
    }

}

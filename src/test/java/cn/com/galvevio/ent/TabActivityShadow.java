package cn.com.galvevio.ent;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Host setting (robolectric.properties): Robolectric's own TabActivity shadow hands out a blank TabHost of its own
 * instead of the one in the screen's layout. This shadow leaves getTabHost() to the platform, so a TabActivity
 * (program B's home and news screens) gets the TabHost of its layout as on a device. Robolectric's TabHost shadow
 * stays: it records the tabs and reports tab changes but starts no tab screen (the host cannot run screens inside a
 * screen), so tests start a tab's screen from its TabSpec's intent.
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivityGroup {
}

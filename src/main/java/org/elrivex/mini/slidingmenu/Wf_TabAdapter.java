/*
 * Called once for each tab every time the strip builds its tabs.
 */
package org.elrivex.mini.slidingmenu;

import android.view.View;

/**
 * Gives Wf_ScrollableTabView the view of each tab; the tab count comes from the pager's adapter.
 */
public interface Wf_TabAdapter {
	View getView(int position);
}

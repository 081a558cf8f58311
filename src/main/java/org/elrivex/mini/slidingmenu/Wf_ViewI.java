/*
 * Besides the two setters, it names the touch callbacks every Android view already has, so a view
 * class fulfils them through inheritance.
 */
package org.elrivex.mini.slidingmenu;

import android.view.MotionEvent;

/**
 * A view that takes part in the nested sliding decided through one shared Wf_EventControl. The
 * control keys its hierarchy map by these views.
 */
public interface Wf_ViewI {

	void setControl(Wf_EventControl mEventControl);

	void setContentSliding(boolean canSliding);

	boolean onInterceptTouchEvent(MotionEvent ev);

	boolean onTouchEvent(MotionEvent event);
}

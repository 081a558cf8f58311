/*
 * Opens the main activity from any activity, reusing the caller's intent so its extras are carried
 * over, and then applies the default fade transition.
 */
package com.sina.client.utils;

import android.app.Activity;
import android.content.Intent;

import com.sina.client.contol.activity.Sina_Main;

public class Sina_ActivityM {

	public final static void toMain(Activity currentAcitvity,Intent  fx){
		fx.setClass(currentAcitvity, Sina_Main.class);
		// setFlags replaces any flags already on the passed intent.
		fx.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		currentAcitvity.startActivity(fx); 
		Sina_ActivityAnimation.defaultAnimation(currentAcitvity);
	}

}

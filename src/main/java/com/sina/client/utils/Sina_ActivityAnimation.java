/*
 * Helpers that set the enter and exit animations for an activity transition by calling
 * overridePendingTransition with pairs of animation resources. Call one right after startActivity
 * or finish, because the override applies only to the transition just requested.
 */
package com.sina.client.utils;

import android.app.Activity;

import cn.com.galvevio.ent.R;

public class Sina_ActivityAnimation {
	
	/**
	 * Uses the fast fade pair that animation_Alpha sets.
	 */
	public static void defaultAnimation(Activity activity){
		animation_Alpha(activity);
	}
	public static void animation_Right_Left(Activity activity){
		activity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
	}
	public static void animation_Alpha(Activity activity){
		activity.overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
	}
	
	/**
	 * Uses the same pair as animation_SlideInLeft; animation_RoReader uses the same pair as
	 * animation_SlideInRight.
	 */
	public static void animation_ReaderFinash(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	public static void animation_RoReader(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/**
	 * Delegates so that chapter navigation shares the slide pair with animation_SlideInRight.
	 */
	public static void animation_ToChapter(Activity activity){
		animation_SlideInRight(activity);
	}
	
	public static void animation_ChapterFinash(Activity activity){
		animation_SlideInLeft(activity);
	}
	
	
	
	public static void animation_SlideInRight(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	public static void animation_SlideInLeft(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	
	public static void animation_TransInRight(Activity activity){
		activity.overridePendingTransition(R.anim.trans_in_rtol, R.anim.trans_out_rtol);
	}
	
	public static void animation_TransInLeft(Activity activity){
		activity.overridePendingTransition(R.anim.trans_in_ltor, R.anim.trans_out_ltor);
	}
	
}

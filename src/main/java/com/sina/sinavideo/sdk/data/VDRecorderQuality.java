/*
 * Holds recording quality levels in the same shape as VDQuality. There are three levels with id,
 * interval, bitrates and frame rate, plus lookup by id, by screen size and by rate, and a
 * next/previous ladder built in the static block. Unlike the bitrates, the frame rate can be
 * changed after construction.
 */
package com.sina.sinavideo.sdk.data;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * 录像视频质量
 * 
 */
public enum VDRecorderQuality {
	/**
	 * 超清 3
	 */
	High(3, 35, 700000, 32000, 15),
	/**
	 * 标清 2
	 */
	Normal(2, 60, 400000, 40000, 15),
	/**
	 * 流畅 1
	 */
	Low(1, 140, 90000, 10000, 5);

	private final int mIntValue;
	private final int mInterval;
	private final int mVideoBitrate;
	private final int mAudioBitrate;
	/**
	 * Not final. setFrameRate overwrites it on the enum constant itself, and each constant is one
	 * shared instance, so every user of that level sees the change until it is set again.
	 */
	private  int mFrameRate;

	public final int getIntValue() {
		return mIntValue;
	}

	public final int getInterval() {
		return mInterval;
	}

	public final int getVideoBitrate() {
		return mVideoBitrate;
	}

	public final int getAudioBitrate() {
		return mAudioBitrate;
	}

	/**
	 * For example, High gives 700000 + 32000 = 732000.
	 */
	public final int getBitrate() {
		return mVideoBitrate + mAudioBitrate;
	}

	public final int getFrameRate() {
		return mFrameRate;
	}

	public  void setFrameRate(int frame) {
		this.mFrameRate = frame;
	}

	private VDRecorderQuality(int intVal, int interval, int videoBitrate, int audioBitrate, int FrameRate) {
		this.mIntValue = intVal;
		this.mInterval = interval;
		this.mVideoBitrate = videoBitrate;
		this.mAudioBitrate = audioBitrate;
		this.mFrameRate = FrameRate;
	}

	private VDRecorderQuality mNext;

	private VDRecorderQuality mPrevious;

	public final VDRecorderQuality next() {
		return mNext;
	}

	public final VDRecorderQuality previous() {
		return mPrevious;
	}

	@Override
	public String toString() {
		return  String.format("码率：%d",mVideoBitrate);
	}

	public static VDRecorderQuality mapIntToValue(int intValue) {
		for (VDRecorderQuality value : VDRecorderQuality.values()) {
			if (intValue == value.getIntValue()) {
				return value;
			}
		}
		// Unknown ids such as 0 or 4 return null.
		return null;
	}

	public static VDRecorderQuality getDefault(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;

		Log.w("Quality", "height: " + height + ", width: " + width);
		// Only Low or Normal can come back. 480x800 in portrait is below neither limit and gives
		// Normal.
		if (height < 800 || width < 480) {
			return VDRecorderQuality.Low;
		} else {
			return VDRecorderQuality.Normal;
		}

	}

	public static VDRecorderQuality selectQuality(float rate) {
		VDRecorderQuality quality = VDRecorderQuality.High;

		// A rate of 81920 or more gives High, 40960 up to that gives Normal, and anything lower
		// gives Low; 40960 exactly is Normal.
		if (rate >= 320 * 256) {
			quality = VDRecorderQuality.High;
		} else if (rate >= 160 * 256 && rate < 320 * 256) {
			quality = VDRecorderQuality.Normal;
		} else {
			quality = VDRecorderQuality.Low;
		}
		return quality;
	}

	static {
		// The ladder runs Low, Normal, High, with both ends pointing to themselves, so repeated
		// stepping stops at the edge instead of returning null.
		VDRecorderQuality.High.mNext = High;
		VDRecorderQuality.High.mPrevious = Normal;

		VDRecorderQuality.Normal.mNext = High;
		VDRecorderQuality.Normal.mPrevious = Low;

		VDRecorderQuality.Low.mNext = Normal;
		VDRecorderQuality.Low.mPrevious = Low;
	}
}

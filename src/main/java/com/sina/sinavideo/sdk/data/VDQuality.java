/*
 * Describes three stream quality levels. Each constant fixes a numeric id, an interval, video and
 * audio bitrates and a frame rate. Static helpers pick a level from an id, from the screen size or
 * from a measured rate. A static block links the levels into a ladder: next steps up and previous
 * steps down.
 */
package com.sina.sinavideo.sdk.data;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * 视频清晰度
 */
public enum VDQuality {

	/**
	 * 超清
	 */
	High(3, 35, 700000, 90000, 15),
	/**
	 * 标清
	 */
	Normal(2, 60, 400000, 40000, 15),
	/**
	 * 流畅
	 */
	Low(1, 140, 90000, 10000, 5);

	private final int mIntValue;
	private final int mInterval;
	private final int mVideoBitrate;
	private final int mAudioBitrate;
	private final int mFrameRate;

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
	 * Sum of both bitrates; for example, High gives 700000 + 90000 = 790000.
	 */
	public final int getBitrate() {
		return mVideoBitrate + mAudioBitrate;
	}

	public final int getFrameRate() {
		return mFrameRate;
	}

	private VDQuality(int intVal, int interval, int videoBitrate, int audioBitrate, int FrameRate) {
		this.mIntValue = intVal;
		this.mInterval = interval;
		this.mVideoBitrate = videoBitrate;
		this.mAudioBitrate = audioBitrate;
		this.mFrameRate = FrameRate;
	}

	/**
	 * Filled by the static block below. The ladder saturates, so High.next() is High and
	 * Low.previous() is Low.
	 */
	private VDQuality mNext;

	private VDQuality mPrevious;

	public final VDQuality next() {
		return mNext;
	}

	public final VDQuality previous() {
		return mPrevious;
	}

	@Override
	public String toString() {
		// Shows only the video bitrate; for example, Normal prints 码率：400000, and audio and frame
		// rate are left out.
		return  String.format("码率：%d",mVideoBitrate);
	}

	public static VDQuality mapIntToValue(int intValue) {
		for (VDQuality value : VDQuality.values()) {
			if (intValue == value.getIntValue()) {
				return value;
			}
		}
		// Any id outside 1 to 3, such as 0, yields null, so callers must check.
		return null;
	}

	public static VDQuality getDefault(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;

		Log.w("Quality", "height: " + height + ", width: " + width);
		// Reads the display in its current orientation. 720x1280 gives Normal, while 480x800 held
		// landscape reports height 480 and gives Low. High is never chosen here.
		if (height < 800 || width < 480) {
			return VDQuality.Low;
		} else {
			return VDQuality.Normal;
		}

	}

	public static VDQuality selectQuality(float rate) {
		VDQuality quality = VDQuality.High;

		// Thresholds are 81920 and 40960. A rate of 50000 gives Normal, and NaN fails every
		// comparison and falls to Low.
		if (rate >= 320 * 256) {
			quality = VDQuality.High;
		} else if (rate >= 160 * 256 && rate < 320 * 256) {
			quality = VDQuality.Normal;
		} else {
			quality = VDQuality.Low;
		}
		return quality;
	}

	static {
		VDQuality.High.mNext = High;
		VDQuality.High.mPrevious = Normal;

		VDQuality.Normal.mNext = High;
		VDQuality.Normal.mPrevious = Low;

		VDQuality.Low.mNext = Normal;
		VDQuality.Low.mPrevious = Low;
	}
}

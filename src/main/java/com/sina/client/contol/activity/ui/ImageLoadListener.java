/*
 * Implements Universal Image Loader's listener with empty methods, so a row can pass a listener
 * that reacts to no loading stage.
 */
package com.sina.client.contol.activity.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The list rows' image listener; the rows need no callback, so every step is a no-op.
 */
public class ImageLoadListener implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	/**
	 * A failed load is ignored here; nothing retries it or reports it.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}

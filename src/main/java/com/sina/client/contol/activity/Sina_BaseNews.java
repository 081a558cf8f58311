/*
 * Shared base for the reading screens. Subclasses register themselves as click listeners so that
 * the back button ends up in onClick. They call showCommentInfo to hand a news item to
 * Sina_Comment through the intent, and shareWeixin to build and send a WeChat page request.
 */
package com.sina.client.contol.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;

import cn.com.galvevio.ent.R;

import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_News_Intent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

/**
 * Base of the reading screens (article, album, comments): the top back button closes the screen,
 * showCommentInfo opens a news item's comments and shareWeixin sends its link to WeChat.
 */
public class Sina_BaseNews extends Activity implements View.OnClickListener {

	/**
	 * Created while the activity is constructed, on the main thread, so subclasses can post work
	 * through it that runs on the UI thread.
	 */
	protected Handler mHandler = new Handler();

	@Override
	public void onClick(View v) {
		// Only the back button is handled here. A subclass that needs other ids overrides onClick
		// and calls super for this one.
		if (v.getId() == R.id.btn_nav_top_back) {
			finish();
		}
	}

	public void showCommentInfo(Sina_News news) {
		Intent intent = new Intent(this, Sina_Comment.class);
		// Sina_News_Intent writes the news item into the intent extras, where Sina_Comment reads
		// it back.
		Sina_News_Intent.writeIntent(intent, news);
		startActivity(intent);
	}

	/**
	 * Sends title and url as a WeChat web page, with the app icon as its picture. isHaoyou true
	 * sends to a WeChat friend (session), false to the moments (timeline). img is not fetched.
	 */
	public void shareWeixin(String title, String url, String img, boolean isHaoyou) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// The app is registered before any request is sent through api.
		api.registerApp("YOUR_WX_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = title;
		// If the icon cannot be decoded, thumb is null and the message goes without a thumbnail.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		if (thumb != null) {
			msg.thumbData = Util.bmpToByteArray(thumb, true);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "webpage" followed by the current milliseconds, so each call gets a
		// distinct tag.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// isHaoyou true picks the session scene (a friend chat); false picks the timeline.
		req.scene = isHaoyou ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}

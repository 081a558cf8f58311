/*
 * Turns push packets from the SPNS library into system notifications that open a matching screen
 * when tapped. onPush parses the packet's JSON, takes "extra.content" as the notification text and
 * "extra.params.type" as the selector, then calls one notifyTo… builder. Each builder fills an
 * Intent with ids plus a "push" flag and a "jump" code. Activity targets go through
 * notifyInternal, which moves those extras onto an Intent from PushRouter. Star targets go through
 * notifyInternalReceiver, which broadcasts to PushNotifyReceiver. Both paths post with Notifier
 * under the heading "星光速递".
 */
package cn.com.galvevio.ent.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.CommentListActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.MainActivity;
import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.activity.star.StarJourneyListActivity;
import cn.com.galvevio.ent.push.PushNotifyReceiver;
import cn.com.galvevio.ent.push.PushRouter;
import cn.com.galvevio.ent.push.PushConstants;
import cn.com.galvevio.ent.utils.Notifier;
import cn.com.galvevio.ent.utils.LogUtils;

import com.sina.push.spns.receiver.AidEvent;
import com.sina.push.spns.receiver.IEvent;
import com.sina.push.spns.receiver.PacketEvent;
import com.sina.push.spns.receiver.PushMsgRecvService;
import com.sina.push.spns.receiver.StrEvent;
import com.sina.push.spns.response.PushDataPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaSpnsMsgService extends PushMsgRecvService {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; all work arrives through onPush.
        return null;
    }

    @Override
    public void onPush(IEvent event) {
        // Only packet events lead to a notification; AidEvent and StrEvent are only logged.
        if (event instanceof PacketEvent) {
            // The cast relies on a PacketEvent carrying a PushDataPacket payload.
            PushDataPacket packet = (PushDataPacket) event.getPayload();
            String jsonAll = packet.getSrcJson();
            // getJSONObject and getString throw on a missing key instead of returning null, so a
            // packet lacking "extra", "params", "type", "content" or a branch's own field ends in
            // the catch below and posts nothing.
            try {
                JSONObject jsonObject = new JSONObject(jsonAll);
                JSONObject extraObject = jsonObject.getJSONObject("extra");
                JSONObject params = extraObject.getJSONObject("params");
                String msgType = params.getString("type");
                String title = extraObject.getString("content");
                // Types are matched against PushConstants in order; several codes share the star
                // page route, and an unmatched type falls through silently but is still logged
                // below.
                if (PushConstants.code000.equals(msgType)) {
                    // Only this route also needs "star_name", which the online receiver gets
                    // alongside the uid.
                    notifyToOnline(title, params.getString("star_uid"), params.getString("star_name"));
                } else if (PushConstants.code003.equals(msgType)) {
                    notifyToStarPage(title, params.getString("star_uid"));
                } else if (PushConstants.code005One.equals(msgType)) {
                    notifyToStarPage(title, params.getString("star_uid"));
                } else if (PushConstants.code005Two.equals(msgType)) {
                    notifyToStarPage(title, params.getString("star_uid"));
                } else if (PushConstants.code008.equals(msgType)) {
                    notifyToStarPage(title, params.getString("star_uid"));
                } else if (PushConstants.code116One.equals(msgType)) {
                    notifyToStarPage(title, params.getString("star_uid"));
                } else if (PushConstants.code116Two.equals(msgType)) {
                    notifyToStarPage(title, params.getString("star_uid"));
                } else if (PushConstants.code3One.equals(msgType)) {
                    notifyToStarPage(title, params.getString("star_uid"));
                } else if (PushConstants.code3Two.equals(msgType)) {
                    notifyToTopic(title, params.getString("topic_uid"));
                } else if (PushConstants.code3Zero.equals(msgType)) {
                    // The comment list opens with type "news" and null news id, url and image url,
                    // so those extras arrive as null.
                    notifyToCommentList(title, null, params.getString("commnt_id"), "news", null, null);
                } else if (PushConstants.code1One.equals(msgType)) {
                    // Article-style types read "url" from "extra", not from "params"; a missing
                    // url aborts the whole packet.
                    String url = extraObject.getString("url");
                    notifyToArticleContent(title, params.getString("docID"), url);
                } else if (PushConstants.code1Two.equals(msgType)) {
                    String url = extraObject.getString("url");
                    notifyToImageBrower(title, params.getString("docID"), url);
                } else if (PushConstants.code1Three.equals(msgType)) {
                    String url = extraObject.getString("url");
                    notifyToArticleContent(title, params.getString("docID"), url);
                } else if (PushConstants.code1Four.equals(msgType)) {
                    String url = extraObject.getString("url");
                    notifyToWebView(title, url);
                }
            } catch (JSONException E) {
                E.printStackTrace();
            }
            // Logging sits after the try block, so the raw JSON is logged even when parsing
            // failed.
            LogUtils.logInfo("PacketEvent:" + jsonAll);
        } else if (event instanceof AidEvent) {
            LogUtils.logInfo(event.toString());
        } else if (event instanceof StrEvent) {
            LogUtils.logInfo(event.toString());
        }
    }

    private void notifyNotify(String title) {
        Context context = getApplicationContext();
        // This Intent carries no extras, so notifyInternal takes its fallback branch and the
        // routed Intent gets nothing added.
        Intent intent0 = new Intent(context, MainActivity.class);
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyInternal(context, intent0, title);
    }

    /**
     * 文章内容
     */
    private void notifyToArticleContent(String title, String docId, String url) {
        Context context = getApplicationContext();
        Intent intent0;
        // A null or empty docId falls back to the web view on the given url; otherwise the native
        // article screen is used.
        if (TextUtils.isEmpty(docId)) {
            intent0 = new Intent(context, WebViewActivity.class);
            intent0.putExtra("url", url);
            intent0.putExtra("jump", PushConstants.jumpArticleWebview);
        } else {
            intent0 = new Intent(context, ArticleContentActivity.class);
            // The id is sent with a fixed suffix, e.g. docId "abc" becomes "abc-comos-ent-cms".
            intent0.putExtra("docid", docId + "-comos-ent-cms");
            intent0.putExtra("pageurl", url);
            intent0.putExtra("jump", PushConstants.jumpArticle);
        }
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.putExtra("push", true);
        notifyInternal(context, intent0, title);
    }

    /**
     * H5 页
     */
    private void notifyToWebView(String title, String url) {
        Context context = getApplicationContext();
        Intent intent0 = new Intent(context, WebViewActivity.class);
        intent0.putExtra("url", url);
        intent0.putExtra("jump", PushConstants.jumpArticleWebview);
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.putExtra("push", true);
        notifyInternal(context, intent0, title);
    }

    /**
     * 图集
     */
    private void notifyToImageBrower(String title, String docId, String url) {
        Context context = getApplicationContext();
        Intent intent0;
        // Without a docId the web view is used; the url is added after the branch so both cases
        // receive it.
        if (TextUtils.isEmpty(docId)) {
            intent0 = new Intent(context, WebViewActivity.class);
            intent0.putExtra("jump", PushConstants.jumpArticleWebview);
        } else {
            intent0 = new Intent(context, ImageBrowserActivity.class);
            intent0.putExtra("jump", PushConstants.jumpImageBrowser);
            intent0.putExtra("id", docId);
        }
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.putExtra("url", url);
        intent0.putExtra("push", true);
        notifyInternal(context, intent0, title);
    }

    private void notifyToOnline(String title, String uid, String name) {
        Context context = getApplicationContext();
        // This Intent is sent as a broadcast to PushNotifyReceiver rather than started as an
        // activity.
        Intent intent0 = new Intent();
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.putExtra("star_uid", uid);
        intent0.putExtra("star_name", name);
        intent0.putExtra("push", true);
        intent0.putExtra("jump", PushConstants.jumpOnline);
        intent0.setAction("action.ent.broadcast.staronline");
        intent0.setClass(context, PushNotifyReceiver.class);
        // The notification id is the hash of the heading plus title, so a second push with the
        // same title replaces the first instead of stacking.
        notifyInternalReceiver(("星光速递" + title).hashCode(), context, intent0, title);
    }

    private void notifyToStarPage(String title, String uid) {
        Context context = getApplicationContext();
        Intent intent0 = new Intent();
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.putExtra("star_uid", uid);
        intent0.putExtra("push", true);
        intent0.putExtra("jump", PushConstants.jumpStarPage);
        intent0.setAction("action.ent.broadcast.starpage");
        intent0.setClass(context, PushNotifyReceiver.class);
        // The overload without an id derives one from uptime, so each star page push gets its own
        // notification.
        notifyInternalReceiver(context, intent0, title);
    }

    private void notifyToStarJourneyList(String title, String name) {
        Context context = getApplicationContext();
        Intent intent0 = new Intent(context, StarJourneyListActivity.class);
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.putExtra("star_name", name);
        intent0.putExtra("push", true);
        intent0.putExtra("jump", PushConstants.jumpStarJoyEvent);
        notifyInternal(context, intent0, title);
    }

    private void notifyToTopic(String title, String topicUid) {
        Context context = getApplicationContext();
        Intent intent0 = new Intent(context, TopicDetailActivity.class);
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The uid is passed under the key "topic_id".
        intent0.putExtra("topic_id", topicUid);
        intent0.putExtra("push", true);
        intent0.putExtra("jump", PushConstants.jumpTopic);
        notifyInternal(context, intent0, title);
    }

    /**
     * 新闻评论
     */
    private void notifyToCommentList(String title, String newsId, String commentId, String type, String url, String imgUrl) {
        Context context = getApplicationContext();
        Intent intent0 = new Intent(context, CommentListActivity.class);
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.putExtra("comment_id", commentId);
        intent0.putExtra("comment_type", type);
        intent0.putExtra("url", url);
        intent0.putExtra("imgurl", imgUrl);
        intent0.putExtra("id", newsId);
        intent0.putExtra("push", true);
        intent0.putExtra("jump", PushConstants.jumpCommentList);
        notifyInternal(context, intent0, title);
    }

    /**
     * Only the extras of the given Intent reach the screen; its target class and flags are
     * dropped, because PushRouter's Intent is what the notification launches.
     */
    private void notifyInternal(Context context, Intent intent, String title) {
        Intent intentReal = PushRouter.newJumpIntent(context);
        long time = SystemClock.uptimeMillis();
        // Uptime in milliseconds is narrowed to int by keeping the low 32 bits, e.g. 2,147,483,648
        // becomes -2,147,483,648. The same value is the PendingIntent request code and the
        // notification id, so with FLAG_UPDATE_CURRENT a new push does not overwrite the extras of
        // an earlier one.
        int requestCode = Long.valueOf(time).intValue();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            intentReal.putExtras(bundle);
        } else {
            // This branch runs only when the Intent has no extras, so it copies nothing.
            intentReal.putExtras(intent);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intentReal, PendingIntent.FLAG_UPDATE_CURRENT);
        Notifier notifier = new Notifier(context, requestCode);
        notifier.showAdaptive(pendingIntent, R.mipmap.icon, "星光速递", "星光速递", title, true, true, false);
    }

    private void notifyInternalReceiver(Context context, Intent intent, String title) {
        long time = SystemClock.uptimeMillis();
        int requestCode = Long.valueOf(time).intValue();
        notifyInternalReceiver(requestCode, context, intent, title);
    }

    private void notifyInternalReceiver(int requestCode, Context context, Intent intent, String title) {
        long time = SystemClock.uptimeMillis();
        // The broadcast's request code is a fresh uptime reading, while the passed requestCode
        // only becomes the notification id; for the online route the id comes from the title hash
        // but the pending broadcast is still distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Long.valueOf(time).intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notifier notifier = new Notifier(context, requestCode);
        notifier.showAdaptive(pendingIntent, R.mipmap.icon, "星光速递", "星光速递", title, true, true, false);
    }
}

/*
 * Routes push messages to screens in two ways. newJumpIntent builds a launcher intent for
 * JumpIntentActivity, and resolveJumpIntent maps an intent's "jump" extra to a concrete activity
 * intent carrying the same extras plus push=true. dispatchPush instead starts a screen directly
 * from a content type and id, decoding URL-encoded picture data first.
 */
package cn.com.galvevio.ent.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.CommentListActivity;
import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.JumpIntentActivity;
import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.activity.star.StarJourneyListActivity;
import cn.com.galvevio.ent.activity.star.StarOnLineNotifyActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PushRouter {

    /**
     * NEW_TASK is set so the returned intent can be started from a Context that is not an
     * Activity.
     */
    public static Intent newJumpIntent(Context context){
        Intent intent = new Intent(context, JumpIntentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns null when "jump" is missing or matches none of the PushConstants values. The
     * constant is the receiver of equals, so a null extra simply fails every test; intent itself
     * must be non-null.
     */
    public static Intent resolveJumpIntent(Context context, Intent intent){
        Intent i = null;
        String jump = intent.getStringExtra("jump");
        if(PushConstants.jumpArticle.equals(jump)){
            i = new Intent(context, ArticleContentActivity.class);
        }else if(PushConstants.jumpArticleWebview.equals(jump)){
            i = new Intent(context, WebViewActivity.class);
        }else if(PushConstants.jumpOnline.equals(jump)){
            i = new Intent(context, StarOnLineNotifyActivity.class);
        }else if(PushConstants.jumpStarPage.equals(jump)){
            i = new Intent(context, StarPageActivity.class);
        }else if(PushConstants.jumpStarJoyEvent.equals(jump)){
            i = new Intent(context, StarJourneyListActivity.class);
        }else if(PushConstants.jumpTopic.equals(jump)){
            i = new Intent(context, TopicDetailActivity.class);
        }else if(PushConstants.jumpCommentList.equals(jump)){
            i = new Intent(context, CommentListActivity.class);
        }else if(PushConstants.jumpJoy.equals(jump)){
            i = new Intent(context, EventDetailsActivity.class);
        }else if(PushConstants.jumpImageBrowser.equals(jump)){
            i = new Intent(context, ImageBrowserActivity.class);
        }

        // Extras are copied only into a matched target; push=true is put after the copy, so it
        // replaces any "push" extra that came in.
        Bundle bundle = intent.getExtras();
        if(i != null){
            if(bundle != null){
                i.putExtras(bundle);
            }else{
                i.putExtras(intent);
            }
            i.putExtra("push",true);
        }
        return i;
    }

    /**
     * Starts the screen for nType with paramId. "news" opens the article for paramId plus the
     * "-comos-ent-cms" suffix, e.g. "123" becomes "123-comos-ent-cms". topic, joy and star_list
     * pass paramId unchanged, and pics opens the image browser. Any other nType, including null,
     * starts nothing.
     */
    public static void dispatchPush(Context context, String paramId, String nType, String imgUrl, String pushTitile) {
         if ("news".equals(nType)) {
             ArticleContentActivity.startActivity(context, paramId+"-comos-ent-cms", "");
         } else if ("topic".equals(nType)) {
             TopicDetailActivity.start(context, paramId);
         } else if ("joy".equals(nType)) {
             EventDetailsActivity.start(context, paramId);
         } else if ("star_list".equals(nType)) {
             StarPageActivity.start(context, paramId);
         } else if ("pics".equals(nType)) {
                String url = imgUrl;
                String title = pushTitile;
                try {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // URLDecoder turns %XX escapes into UTF-8 text and '+' into a space, e.g.
                        // "a%20b+c" becomes "a b c"; a malformed escape throws
                        // IllegalArgumentException.
                        url = URLDecoder.decode(imgUrl, "utf-8");
                    }
                    if (!TextUtils.isEmpty(pushTitile)) {
                        title = URLDecoder.decode(pushTitile, "utf-8");
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // If imgUrl fails to decode, both url and title keep their raw values because
                    // title is never tried; if only the title fails, url stays decoded.
                    e.printStackTrace();
                }
                // 解码失败时仍使用原值打开图片浏览
                ImageBrowserActivity.start(context, url, paramId,
                    title);
            }
    }
}

/*
 * Routes launches through JumpIntentActivity. newJumpActivityIntent builds the intent that starts
 * that activity. resolveJumpIntent maps an incoming intent's "jump" extra to one of eight concrete
 * activities and carries the incoming extras over to the new intent.
 */
package cn.com.galvevio.ent.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.CommentListActivity;
import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.JumpIntentActivity;
import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.star.StarJourneyListActivity;
import cn.com.galvevio.ent.activity.star.StarOnLineNotifyActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;

public class JumpIntents {

    public static Intent newJumpActivityIntent(Context context) {
        Intent intent = new Intent(context, JumpIntentActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a Context that is not an
        // activity, such as an application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns null when "jump" is missing or matches none of the JUMP_ constants, so callers must
     * check the result before starting it. For example, jump = "jump_topic" yields an intent for
     * TopicDetailActivity.
     */
    public static Intent resolveJumpIntent(Context context, Intent intent) {
        Intent realIntent = null;
        String jump = intent.getStringExtra("jump");
        // The constant is the receiver of equals, so a null jump value falls through every branch
        // without throwing.
        if (JumpConstants.JUMP_ARTICLE.equals(jump))
            realIntent = new Intent(context, ArticleContentActivity.class);
        else if (JumpConstants.JUMP_ONLINE.equals(jump))
            realIntent = new Intent(context, StarOnLineNotifyActivity.class);
        else if (JumpConstants.JUMP_STAR_PAGE.equals(jump))
            realIntent = new Intent(context, StarPageActivity.class);
        else if (JumpConstants.JUMP_STAR_JOY_EVENT.equals(jump))
            realIntent = new Intent(context, StarJourneyListActivity.class);
        else if (JumpConstants.JUMP_TOPIC.equals(jump))
            realIntent = new Intent(context, TopicDetailActivity.class);
        else if (JumpConstants.JUMP_COMMENT_LIST.equals(jump))
            realIntent = new Intent(context, CommentListActivity.class);
        else if (JumpConstants.JUMP_JOY.equals(jump))
            realIntent = new Intent(context, EventDetailsActivity.class);
        else if (JumpConstants.JUMP_IMAGE_BROWSER.equals(jump))
            realIntent = new Intent(context, ImageBrowserActivity.class);

        Bundle bundle = intent.getExtras();
        // Extras are copied only when a target was found, and they include the "jump" key itself.
        if (realIntent != null) {
            if (bundle != null) {
                realIntent.putExtras(bundle);
            } else {
                realIntent.putExtras(intent);
            }
        }
        return realIntent;
    }
}

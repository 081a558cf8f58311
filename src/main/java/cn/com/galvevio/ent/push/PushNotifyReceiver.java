/*
 * Turns two broadcast actions into activity launches: the star-online action opens
 * StarOnLineNotifyActivity and the star-page action opens StarPageActivity. Each launch carries
 * over the broadcast's extras. Any other action, or a null intent, does nothing.
 */
package cn.com.galvevio.ent.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.galvevio.ent.activity.star.StarOnLineNotifyActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;

/**
 * Description: 接收推送通知广播并打开对应页面
 */

public class PushNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            Intent i = null;
            if("action.ent.broadcast.staronline".equals(intent.getAction())){
                i = new Intent(context, StarOnLineNotifyActivity.class);
            }else if("action.ent.broadcast.starpage".equals(intent.getAction())){
                i = new Intent(context, StarPageActivity.class);
            }
            if(i != null){
                i.putExtras(intent);
                // A receiver's Context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK; SINGLE_TOP delivers to the existing instance when the
                // target is already on top instead of stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(i);
            }
        }
    }
}

/*
 * Opens the full feed screen for the current star, passing its uid and name as the star_uid and
 * star_name extras; activity.star must already be set by StarTitleCallback.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Intent;
import android.view.View;

class StarWeiboClickListener implements View.OnClickListener {
    final StarPageActivity activity;

    StarWeiboClickListener(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WeiBoActivity.class);
        intent.putExtra("star_uid", activity.star.star_uid);
        intent.putExtra("star_name", activity.star.name);
        activity.startActivity(intent);
    }
}

/*
 * On each click, opens the star ranking web page in WebViewForRankActivity with a fixed address, a
 * fixed page title and a fixed third label string.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import cn.com.galvevio.ent.activity.WebViewForRankActivity;

class RankClickListener implements View.OnClickListener {
    final StarPageActivity activity;

    RankClickListener(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewForRankActivity.start(activity.context, "http://chart.weibo.cn/", "明星榜单", "明星主页_明星榜单");
    }
}

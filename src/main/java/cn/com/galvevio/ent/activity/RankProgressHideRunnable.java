package cn.com.galvevio.ent.activity;

import android.view.View;

class RankProgressHideRunnable implements Runnable {
    final RankWebChromeClient callback;

    RankProgressHideRunnable(RankWebChromeClient callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the hidden progress view also stops taking layout space.
        callback.activity.loadingView.setVisibility(View.GONE);
    }
}

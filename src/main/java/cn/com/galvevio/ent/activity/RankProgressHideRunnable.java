package cn.com.galvevio.ent.activity;

class RankProgressHideRunnable implements Runnable {
    final RankWebChromeClient callback;

    RankProgressHideRunnable(RankWebChromeClient callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the hidden progress view also stops taking layout space.
        callback.activity.loadingView.setVisibility(8);
    }
}

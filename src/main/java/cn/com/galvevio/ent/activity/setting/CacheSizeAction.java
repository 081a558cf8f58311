/*
 * Rx consumer that writes an already formatted cache-size string into the settings screen's
 * cache-size text view by way of setCacheSize.
 */
package cn.com.galvevio.ent.activity.setting;

import rx.functions.Action1;

class CacheSizeAction implements Action1<String> {

    final SettingActivity activity;

    CacheSizeAction(SettingActivity activity) {
        this.activity = activity;
    }

    public void setCacheSize(String cacheSize) {
        activity.mCacheSizeTv.setText(cacheSize);
    }

    @Override
    public void call(String value) {
        setCacheSize(value);
    }
}

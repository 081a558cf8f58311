/*
 * Rx mapping step whose call hands the incoming string to formatCacheSize, which returns
 * NetworkUtils.getCacheSize for it, giving display text for a later step.
 */
package cn.com.galvevio.ent.activity.setting;

import cn.com.galvevio.ent.utils.NetworkUtils;

import rx.functions.Func1;

class CacheSizeFormatter implements Func1<String, String> {

    final SettingActivity activity;

    CacheSizeFormatter(SettingActivity activity) {
        this.activity = activity;
    }

    public String formatCacheSize(String value) {
        return NetworkUtils.getCacheSize(value);
    }

    @Override
    public String call(String value) {
        return formatCacheSize(value);
    }
}

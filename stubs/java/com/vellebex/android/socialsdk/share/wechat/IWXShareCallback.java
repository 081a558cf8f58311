/*
 * Stand-in for the social SDK's IWXShareCallback (com.vellebex.android.socialsdk, not in the
 * tree): the outcome of a WeChat share, as WeChatShareProxy.shareComplete reports it.
 */
package com.vellebex.android.socialsdk.share.wechat;

public interface IWXShareCallback {
    void onSuccess();

    void onCancel();

    void onFailure(Exception e);
}

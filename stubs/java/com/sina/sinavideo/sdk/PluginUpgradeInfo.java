/*
 * Stand-in for the video SDK's PluginUpgradeInfo (com.sina.sinavideo, not in the tree): the version and
 * download URL of a newer player plugin.
 */
package com.sina.sinavideo.sdk;

public class PluginUpgradeInfo {
    private int upgradeVersion;
    private String apkFileUrl;

    public int getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(int upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }
}

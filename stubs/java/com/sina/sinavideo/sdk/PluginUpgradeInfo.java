/*
 * Stand-in for the video SDK's PluginUpgradeInfo (com.sina.sinavideo, not in the tree): the version of a
 * newer player plugin.
 */
package com.sina.sinavideo.sdk;

public class PluginUpgradeInfo {
    private int upgradeVersion;

    public int getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(int upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    /**
     * The URL is not kept: nothing reads it back.
     */
    public void setApkFileUrl(String apkFileUrl) {
    }
}

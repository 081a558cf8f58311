/*
 * Holds the settings handed to SNLogManagerCore. Each setter assigns one public field and returns
 * the same object, so calls can be chained, and update() pushes the current values on through
 * SNLogManager.updateConfig.
 */
package com.sina.simasdk;

public class SIMAConfig {
    public String appKey;
    public String chwm;
    public String deviceid;
    public String ext;
    public String from;
    public boolean isDebug;
    public String lbs;
    public String pk;
    public String uid;
    public String uk;

    public SIMAConfig setDebug(boolean debug) {
        this.isDebug = debug;
        return this;
    }

    public SIMAConfig setChwm(String chwm) {
        this.chwm = chwm;
        return this;
    }

    public SIMAConfig setPk(String pk) {
        this.pk = pk;
        return this;
    }

    public SIMAConfig setUk(String uk) {
        this.uk = uk;
        return this;
    }

    public SIMAConfig setFrom(String from) {
        this.from = from;
        return this;
    }

    public SIMAConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SIMAConfig setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getLbs() {
        return this.lbs;
    }

    public SIMAConfig setLbs(String lbs) {
        this.lbs = lbs;
        return this;
    }

    public String getExt() {
        return this.ext;
    }

    public SIMAConfig setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public SIMAConfig setDeviceid(String deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    /**
     * Only uid and lbs are sent by this path. The other fields are read only when initWithParams
     * first configures the SDK, so changing them later and calling update does not send them.
     */
    public void update() {
        SNLogManager.updateConfig(this);
    }
}

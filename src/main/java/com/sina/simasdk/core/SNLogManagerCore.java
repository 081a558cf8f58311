/*
 * Eagerly created singleton that owns the list of registered loggers, sets up the cross-platform
 * SDK and reacts to session changes. initWithParams sends the full config through
 * CpltUtil.SetupSDK, registers the SIMA logger and starts the session monitor with this object as
 * listener. Later changes are sent as JSON to "/var/set" through CpltUtil.invoke. Events go either
 * to one logger by name or to every logger, and session callbacks post events only while the list
 * is not empty.
 */
package com.sina.simasdk.core;

import android.content.Context;

import com.sina.crossplt.CpltUtil;
import com.sina.simasdk.ISNLogger;
import com.sina.simasdk.SIMAConfig;
import com.sina.simasdk.core.session.SNSessionMonitor;
import com.sina.simasdk.event.SIMACommonEvent;
import com.sina.simasdk.event.SNBaseEvent;
import com.sina.simasdk.utils.SNPackageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SNLogManagerCore implements SNSessionMonitor.SNSessionListener {
    private static SNLogManagerCore logInstance = new SNLogManagerCore();
    private List<ISNLogger> mListLogger = new ArrayList<>();

    public static SNLogManagerCore getInstance() {
        return logInstance;
    }

    private SNLogManagerCore() {
    }

    public boolean initWithParams(Context ctx, SIMAConfig config) {
        // Already initialized counts as success
        boolean ret = true;
        // The empty list is the only guard, so after stop() clears it the setup runs again in
        // full. A repeat call before that skips configuration entirely.
        if (this.mListLogger.isEmpty()) {
            try {
                // configSIMA catches its own exceptions, so a failed SetupSDK still lets the
                // logger be added and the call return true.
                configSIMA(ctx, config);
                SNPackageUtils.getInstance().setContext(ctx);
                if (addLogger(SIMALogger.getInstance())) {
                    SNSessionMonitor.getInstance().start(this);
                } else {
                    ret = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }

    public void updateConfig(SIMAConfig config) {
        JSONObject param = new JSONObject();
        try {
            getUpdateSIMAConfig(param, config);
            setupParam(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (this.mListLogger != null) {
                // An empty list turns the session callbacks into no-ops and lets initWithParams
                // run again.
                this.mListLogger.clear();
            }
            SNSessionMonitor.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUid(String uid) {
        JSONObject param = new JSONObject();
        try {
            param.putOpt("uid", uid);
            setupParam(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loggers are compared by reference, and one that is already present still yields true.
     * Repeated adds are therefore harmless, and each instance is held only once.
     */
    public boolean addLogger(ISNLogger logger) {
        if (this.mListLogger != null) {
            for (ISNLogger exist : this.mListLogger) {
                if (exist == logger) {
                    return true;
                }
            }
            return this.mListLogger.add(logger);
        }
        return false;
    }

    /**
     * Returns the first logger whose getName() equals name. It returns null when name is null or
     * nothing matches, and a logger with a null name never matches.
     */
    private ISNLogger getLogger(String name) {
        if (this.mListLogger != null && name != null) {
            for (ISNLogger exist : this.mListLogger) {
                String logName = exist.getName();
                if (name.equals(logName)) {
                    return exist;
                }
            }
            return null;
        }
        return null;
    }

    public void sendto(String name, SNBaseEvent e) {
        if (e != null) {
            ISNLogger logger = getLogger(name);
            if (logger != null) {
                logger.send(e);
            }
        }
    }

    public void sendtoAll(SNBaseEvent e) {
        if (this.mListLogger != null && e != null) {
            for (ISNLogger logger : this.mListLogger) {
                logger.send(e);
            }
        }
    }

    @Override
    public void onSessionStart() {
        // An empty list means the core was never initialized or has been stopped, and no session
        // event is sent then.
        if (!this.mListLogger.isEmpty()) {
            SIMALogger.getInstance().onSessionChange(true);
            JSONObject param = new JSONObject();
            try {
                // The session id is stored in the SDK before _SessionStart is sent. A failure here
                // is only printed, and the event is still sent.
                param.put("bip_session_id", SNSessionMonitor.getInstance().getSessionId());
                CpltUtil.invoke("/var/set", param.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendSessionEvent(true);
        }
    }

    @Override
    public void onSessionEnd() {
        if (!this.mListLogger.isEmpty()) {
            SIMALogger.getInstance().onSessionChange(false);
            sendSessionEvent(false);
        }
    }

    /**
     * Session events go only to the SIMA logger, not through sendtoAll. "sys" is passed to the
     * constructor and also set as the event method.
     */
    private void sendSessionEvent(boolean isSessionStart) {
        String name = isSessionStart ? "_SessionStart" : "_SessionEnd";
        SIMACommonEvent se = new SIMACommonEvent(name, "sys");
        se.setEventMethod("sys");
        SIMALogger.getInstance().send(se);
    }

    /**
     * Builds the one-off setup JSON: "plt" is fixed to "aphone", putOpt skips null fields, "debug"
     * is 1 only when isDebug is set, and uid and bip_lbs are added last. Any exception is printed
     * and swallowed.
     */
    private static void configSIMA(Context ctx, SIMAConfig miniConfig) {
        JSONObject param = new JSONObject();
        try {
            param.put("plt", "aphone");
            param.putOpt("chwm", miniConfig.chwm);
            param.putOpt("bip_pk", miniConfig.pk);
            param.putOpt("bip_uk", miniConfig.uk);
            param.putOpt("bip_from", miniConfig.from);
            param.putOpt("bip_appkey", miniConfig.appKey);
            param.putOpt("deviceid", miniConfig.deviceid);
            if (miniConfig.isDebug) {
                param.put("debug", 1);
            }
            if (miniConfig.isDebug) {
                param.put("debug", 1);
            }
            param.putOpt("bip_ext", miniConfig.ext);
            getUpdateSIMAConfig(param, miniConfig);
            CpltUtil.SetupSDK(ctx, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by both setup and updateConfig, these are the only two keys updateConfig sends.
     */
    private static void getUpdateSIMAConfig(JSONObject param, SIMAConfig miniConfig) throws JSONException {
        param.putOpt("uid", miniConfig.uid);
        param.putOpt("bip_lbs", miniConfig.lbs);
    }

    private static void setupParam(JSONObject param) {
        CpltUtil.invoke("/var/set", param.toString());
    }
}

/*
 * Stand-in for the video SDK's PluginContext (com.sina.sinavideo, not in the tree): the context the
 * plugin code runs with; here the host context itself.
 */
package com.sina.sinavideo.dynamicload.internal;

import android.content.Context;
import android.content.ContextWrapper;

public class PluginContext extends ContextWrapper {

    public PluginContext(Context base) {
        super(base);
    }

    public static Context getPluginContext(Context context) {
        return new PluginContext(context);
    }
}

/*
 * Sends the system default HTTP proxy to the native side through invoke("/var/set"), both on
 * broadcast and when SetupSDK calls setProxyState.
 */
package com.sina.crossplt.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;

import com.sina.crossplt.CpltUtil;

import org.json.JSONObject;

public class ProxyChangedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive( Context context, Intent intent ) {
		setProxyState();
	}

  public static void setProxyState() {
    try {
      String httpProxyHost = Proxy.getDefaultHost();
      int httpProxyPort = Proxy.getDefaultPort();
      String httpProxyStr = "";
      // A proxy counts only when the host is non-null and the port is positive, giving e.g.
      // "host:8080". Otherwise an empty string, not a JSON object, is sent.
      if( httpProxyHost != null && httpProxyPort > 0) {
       //查询到的网络代理信息 
        JSONObject httpProxyInfo = new JSONObject();
			  httpProxyInfo.put("http-proxy", httpProxyHost + ":" + String.valueOf(httpProxyPort) );
        httpProxyStr = httpProxyInfo.toString();
      }

      CpltUtil.invoke("/var/set", httpProxyStr);
    } catch (Exception e) {
			e.printStackTrace();
		}
  }
}

/*
 * Reports the current network type to the native side as {"net-type": ...} through
 * invoke("/var/set"). It does so when a broadcast arrives and also when SetupSDK calls
 * setNetworkState directly.
 */
package com.sina.crossplt.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sina.crossplt.CpltUtil;

import org.json.JSONObject;

public class NetworkChangedReceiver extends BroadcastReceiver {
  @Override
  public void onReceive( Context context, Intent intent ) {
		setNetworkState(context);
	}

  public static void setNetworkState(Context context) {
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                  Context.CONNECTIVITY_SERVICE );
      NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
      String type = "unknown";
      // No active network, and any type other than mobile or wifi, both report "unknown".
      if( activeNetInfo != null )
      {
          switch( activeNetInfo.getType() )
          {
              case ConnectivityManager.TYPE_MOBILE:
                  type = "mobile";
                  break;
              case ConnectivityManager.TYPE_WIFI:
                  type = "wifi";
                  break;
              default:
                  type = "unknown";
                  break;
          }
      }

      JSONObject args = new JSONObject();
      args.put("net-type", type );

      // Before SetupSDK has run, invoke drops this silently. Exceptions are printed and swallowed.
      CpltUtil.invoke("/var/set", args.toString());
    } catch (Exception e) {
			e.printStackTrace();
		}
  }
}

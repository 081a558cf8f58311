/*
 * Reports night mode when the stored "mode" setting equals 1, defaulting to 0.
 */
package cn.com.galvevio.ent.utils;

public class AppSettings {

	public static boolean isNightMode() {
		return AppInitializer.getInt("mode", 0) == 1;
	}

	public static void resetMode()
	{
	}
  
}

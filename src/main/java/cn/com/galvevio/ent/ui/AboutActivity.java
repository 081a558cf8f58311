/*
 * Shows the about screen, with a version label made of the version_num string resource followed by
 * the installed version name from AppCenter.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

/**
 * 关于
 *
 */
public class AboutActivity extends Activity {
	private TextView versionNum;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_layout);
		
		versionNum = (TextView)findViewById(R.id.about_version);
		// getAppVersionName gives an empty string when the package lookup fails, so the label then
		// shows only the resource prefix.
		String versionName = AppCenter.getAppVersionName(AboutActivity.this);
		versionNum.setText(getResources().getString(R.string.version_num) + versionName);
	}

}

/*
 * Activity with no content: onCreate only calls the superclass and sets no layout.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.os.Bundle;

public class WeiboSettingActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    }	
}

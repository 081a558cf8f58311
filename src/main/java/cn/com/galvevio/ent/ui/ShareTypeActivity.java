/*
 * Picker screen that hands the chosen share channel back to its caller as an int "type" extra,
 * then closes: 0 for Weibo, 1 for SMS, 2 for email and 3 for cancel.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.galvevio.ent.R;

public class ShareTypeActivity extends Activity {
	private Button weiboBtn;
	private Button smsBtn;
	private Button emailBtn;
	private Button cancelBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_type_layout);
		// ui define
		weiboBtn = (Button) this.findViewById(R.id.share_type_weibo);
		smsBtn = (Button) this.findViewById(R.id.share_type_sms);
		emailBtn = (Button) this.findViewById(R.id.share_type_email);
		cancelBtn = (Button) this.findViewById(R.id.share_type_cancel);
		// set listener
		weiboBtn.setOnClickListener(btnClickListener);
		smsBtn.setOnClickListener(btnClickListener);
		emailBtn.setOnClickListener(btnClickListener);
		cancelBtn.setOnClickListener(btnClickListener);
	}
	
	private View.OnClickListener btnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A click from a view with none of the four ids would return an intent with no "type"
			// extra.
			Intent intent = new Intent();
			switch (id) {
			case R.id.share_type_weibo:
				intent.putExtra("type", 0);
				break;
			case R.id.share_type_sms:
				intent.putExtra("type", 1);
				break;
			case R.id.share_type_email:
				intent.putExtra("type", 2);
				break;
			case R.id.share_type_cancel:
				intent.putExtra("type", 3);
				break;
			}
			// Cancel also returns RESULT_OK, so callers must check for type 3 rather than the
			// result code.
			ShareTypeActivity.this.setResult(RESULT_OK,intent);
			ShareTypeActivity.this.finish();
		}
	};

}

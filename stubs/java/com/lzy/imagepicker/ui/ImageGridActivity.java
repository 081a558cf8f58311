/* Stand-in for ImagePicker (com.lzy.imagepicker, not served on Maven Central): the picker screen. Plain stand-in:
   there is no gallery to pick from, so it says so and returns RESULT_CANCELED. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView emptyTv = new TextView(this);
        emptyTv.setGravity(Gravity.CENTER);
        emptyTv.setText("没有可选的图片");
        setContentView(emptyTv);
        // The library's picker shows the device's images and returns the chosen ones. Here nothing
        // can be picked, and the screen stays open until the user leaves it.
        setResult(RESULT_CANCELED);
    }
}

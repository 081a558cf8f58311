/* Stand-in for FlycoDialog (com.flyco.dialog, not served on Maven Central): an alert dialog with a title, a content
   text and two buttons (left, right), built in code. A button without a listener dismisses the dialog. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private final TextView mTitleTv;
    private final TextView mContentTv;
    private final TextView mBtnLeft;
    private final TextView mBtnRight;
    private OnBtnClickL mOnBtnLeftClickL;
    private OnBtnClickL mOnBtnRightClickL;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f));

        mTitleTv = new TextView(context);
        mTitleTv.setText("温馨提示");
        mTitleTv.setTextSize(22);
        mTitleTv.setTextColor(Color.parseColor("#61AEDC"));
        mTitleTv.setPadding(padding, padding, padding, 0);
        root.addView(mTitleTv);

        mContentTv = new TextView(context);
        mContentTv.setTextSize(17);
        mContentTv.setTextColor(Color.parseColor("#383838"));
        mContentTv.setPadding(padding, padding, padding, padding);
        root.addView(mContentTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtnLeft = createButton(context, "取消");
        mBtnRight = createButton(context, "确定");
        buttons.addView(mBtnLeft, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        buttons.addView(mBtnRight, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        root.addView(buttons);

        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnLeftClickL != null) {
                    mOnBtnLeftClickL.onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnRightClickL != null) {
                    mOnBtnRightClickL.onBtnClick();
                } else {
                    dismiss();
                }
            }
        });

        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(Color.parseColor("#8a000000"));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public NormalDialog title(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public NormalDialog content(String content) {
        mContentTv.setText(content);
        return this;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mTitleTv.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * One text names the left button; two name the left and the right button.
     */
    public NormalDialog btnText(String... btnTexts) {
        // More than two texts throw here, while FlycoDialog's NormalDialog takes up to three, the
        // third naming a middle button.
        if (btnTexts.length < 1 || btnTexts.length > 2) {
            throw new IllegalStateException(" range of btnText is [1,2]");
        }
        mBtnLeft.setText(btnTexts[0]);
        if (btnTexts.length == 2) {
            mBtnRight.setText(btnTexts[1]);
        }
        return this;
    }

    /**
     * The listeners of the left and the right button, in that order; a null one dismisses the dialog.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // This stub also caps the listeners at two, while the library accepts a third one for the
        // middle button.
        if (onBtnClickLs.length < 1 || onBtnClickLs.length > 2) {
            throw new IllegalStateException(" range of onBtnClickL is [1,2]");
        }
        mOnBtnLeftClickL = onBtnClickLs[0];
        if (onBtnClickLs.length == 2) {
            mOnBtnRightClickL = onBtnClickLs[1];
        }
    }
}

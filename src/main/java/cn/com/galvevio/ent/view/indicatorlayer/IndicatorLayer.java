/*
 * Draws a translucent overlay that dims everything outside the area in mPath and keeps a list of
 * anchor views and a dismiss listener. show runs the prePare hook, then attaches the layer to the
 * given container or, when that is null, to the Activity's content view. hide, also reached
 * through onBackPressed, detaches it from the same parent and then fires the listener.
 */
package cn.com.galvevio.ent.view.indicatorlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.galvevio.ent.guide.IndicatorGuide;

import java.util.ArrayList;
import java.util.List;

public class IndicatorLayer extends RelativeLayout {

    protected List<View> mAnchors;
    protected int mIndex = 0;
    /**
     * Alpha 0xcc is about 80% opaque, so content below stays faintly visible.
     */
    protected int mBGColor = Color.parseColor("#cc1b1d24");

    /**
     * Area left undimmed by dispatchDraw; it starts empty, so the whole layer is dimmed until
     * something adds to it.
     */
    protected Path mPath;
    protected Paint mPaint;
    protected ViewGroup mContainer;
    protected IndicatorGuide.OnDismissListener mListener;

    public IndicatorLayer(Context context) {
        super(context);
        init();
    }

    public IndicatorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IndicatorLayer(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setListener(IndicatorGuide.OnDismissListener listener){
        this.mListener = listener;
    }

    private void init() {
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);
        mAnchors = new ArrayList<>();

        // swallow clicks so they don't reach the views underneath the overlay
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void addAnchor(View anchor) {
        mAnchors.add(anchor);
    }

    /**
     * Hook run by show before the layer is attached; it does nothing here.
     */
    public void prePare() {
    }

    public void show(ViewGroup container) {
        mContainer = container;
        prePare();
        // If the context is not an Activity, the layer is attached nowhere.
        if (container == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
                root.addView(this);
            }
        } else {
            container.addView(this);
        }
    }

    public void onBackPressed() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
        // mContainer, as stored by show, decides which parent the view is removed from.
        if (mContainer == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
                root.removeView(this);
            }

        } else {
            mContainer.removeView(this);
        }
        if(mListener != null){
            mListener.onDismiss();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // DIFFERENCE removes mPath from the clip, so the fill paints only outside it.
        canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        canvas.drawColor(mBGColor);
        canvas.restore();
        // Children are drawn after the restore, so they are not clipped and sit above the dim
        // fill.
        super.dispatchDraw(canvas);
    }
}

/*
 * Draws a one-day timeline strip: online periods as dark bars above a divider, with six hour
 * labels and tick marks below it. refreshOnLineTime parses each bean's on and off times, turns
 * them into pixel offsets from midnight of the on date scaled to screen width, adds them as
 * OnlinePoints and calls invalidate so that onDraw paints them. onTouchEvent picks the period
 * under the finger on press, and on release shows a bubble popup with its duration.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.OnlineEntity;
import cn.com.galvevio.ent.model.entity.OnlinePoint;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.ResourceUtils;

import com.flyco.dialog.widget.popup.BubblePopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 指示器
 */
public class TimeLineView extends View {

    private Context mContext;

    private Paint mDiverPaint;
    private Paint mOnlinePaint;
    private Paint mWhitePaint;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private Paint mCirclePaint;

    /**
     * The on and off strings must match "yyyy-MM-dd HH:mm"; a bean that fails to parse is skipped
     * and the rest are still added.
     */
    private SimpleDateFormat mSpf;

    private int mLineWidth;
    private int mDivStartY;
    private int mDivEndY;
    private int mTextEndY;

    /**
     * Each label sits at an odd twelfth of the width because 2:00 is 2/24 = 1/12 of the day, 6:00
     * is 3/12, and so on up to 22:00 at 11/12.
     */
    private String[] textArray = {"2:00", "6:00", "10:00", "14:00", "18:00", "22:00"};

    private Canvas canvas;

    /**
     * Only ever appended to, so calling refreshOnLineTime twice keeps the earlier bars as well.
     */
    private ArrayList<OnlinePoint> mOnlinePoints;

    private Calendar mCalendar;

    /**
     * 86,400,000 ms, which fits in an int.
     */
    private int mOneDayMil;

    /**
     * Screen width, not view width. Bars are scaled to this while ticks use getWidth(), so the two
     * line up only when the view spans the screen.
     */
    private int mWidth;

    /**
     * Set when a press lands on a bar, and read when the finger lifts.
     */
    private OnlinePoint mOnlinePoint;

    private boolean mShowPopup;

    public TimeLineView(Context context) {
        super(context);
        init(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mSpf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mLineWidth = DensityUtils.dp2px(1);
        mDivStartY = DensityUtils.dp2px(158);
        mDivEndY = DensityUtils.dp2px(163);
        mTextEndY = DensityUtils.dp2px(190);
        mDiverPaint = new Paint();
        mOnlinePaint = new Paint();
        mWhitePaint = new Paint();
        mTextPaint = new Paint();
        mLinePaint = new Paint();
        mCirclePaint = new Paint();

        mDiverPaint.setAntiAlias(true);
        mDiverPaint.setColor(getColor(R.color.c_887c90));
        {
            mDiverPaint.setStrokeWidth(mLineWidth);
        }

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtils.dp2px(10));
        mTextPaint.setColor(getColor(R.color.c_999));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mOnlinePaint.setAntiAlias(true);
        mOnlinePaint.setColor(getColor(R.color.c_444857));

        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setColor(getColor(R.color.white));

        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(getColor(R.color.black_60));

        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(getColor(R.color.c_fefb02));

        mCalendar = Calendar.getInstance();
        mOneDayMil = 24 * 60 * 60 * 1000;
        mWidth = DensityUtils.getScreenWidth();
        mOnlinePoints = new ArrayList<>();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        int width = getWidth();
        int height = getHeight();
        // Integer division: at 1080 px the gap is 90, which puts the labels at 90, 270, ..., 990.
        int gap = width / 12;
        float xPos;
        float yPos;
        Rect rect;
        // 线以下空白
        canvas.drawLine(0, mDivEndY, width, mDivEndY + 1, mLinePaint);
        canvas.drawRect(0, mDivEndY + 1, width, height, mWhitePaint);

        //绘制时间
        float fontHeight = mTextPaint.descent() + mTextPaint.ascent();

        for (int i = 0; i < textArray.length; i++) {
            xPos = gap * (i * 2 + 1);
            yPos = mDivEndY + ((DensityUtils.dp2px(30) - fontHeight) / 2);
            canvas.drawText(textArray[i], xPos, yPos, mTextPaint);
        }

        // Each bar runs from the top of the view down to the divider, between its stored x
        // offsets.
        if (!ListUtils.isEmpty(mOnlinePoints)) {
            for (OnlinePoint point : mOnlinePoints) {
                rect = new Rect();
                rect.left = point.startPos;
                rect.top = 0;
                rect.right = point.endPos;
                rect.bottom = mDivEndY;
                this.canvas.drawRect(rect, mOnlinePaint);
            }
        }

        // 绘制刻度线
        float[] lines = new float[]{
                gap, mDivStartY, gap, mDivEndY, // 2:00
                gap * 3, mDivStartY, gap * 3, mDivEndY, // 6:00
                gap * 5, mDivStartY, gap * 5, mDivEndY, // 10：00
                gap * 7, mDivStartY, gap * 7, mDivEndY, // 14：00
                gap * 9, mDivStartY, gap * 9, mDivEndY, // 18:00
                gap * 11, mDivStartY, gap * 11, mDivEndY, // 22:00
        };
        // drawLines reads four floats per segment, so the array above gives six short vertical
        // ticks between mDivStartY and mDivEndY.
        canvas.drawLines(lines, mDiverPaint);
    }

    /**
     * 更新在线时间
     *
     * @param list
     */
    public void refreshOnLineTime(ArrayList<OnlineEntity.OnlineBean> list) {
        Date on;
        Date off;
        long startMil;
        int start;
        int end;
        OnlinePoint point;
        // Example with a 1080 px screen: on at 06:00 and off at 12:00 on the same day gives start
        // 0.25 × 1080 = 270 and end 0.5 × 1080 = 540.
        for (OnlineEntity.OnlineBean b : list) {
            try {
                on = mSpf.parse(b.on);
                off = mSpf.parse(b.off);

                mCalendar.setTime(on);
                // Seconds and milliseconds need no reset, because the parsed format has no fields
                // below minutes.
                mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar.set(Calendar.MINUTE, 0);
                startMil = mCalendar.getTimeInMillis();
                start = (int) (((float) (on.getTime() - startMil) / mOneDayMil) * mWidth);
                // Off is measured from the on date's midnight, so a period that runs past midnight
                // ends beyond mWidth.
                end = (int) (((float) (off.getTime() - startMil) / mOneDayMil) * mWidth);
                point = new OnlinePoint(start, end);
                point.online = b;
                mOnlinePoints.add(point);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw x is a screen coordinate, which matches the bar offsets scaled to screen width.
        float x = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (OnlinePoint point : mOnlinePoints) {
                    // The first bar containing x wins, with both edges included.
                    if ((x >= point.startPos) && (x <= point.endPos)) {
                        mOnlinePoint = point;
                        mShowPopup = true;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (mShowPopup) {
                    showPopup(mOnlinePoint);
                    mShowPopup = false;
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture,
        // including the release.
        return true;
    }

    private int getColor(int id) {
        return ResourceUtils.getColor(id);
    }

    private void showPopup(OnlinePoint op) {

        // Inflated with no parent; BubblePopup hosts this view.
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_online, null);
        final BubblePopup dialog = new BubblePopup(mContext, contentView);
        // Colour int 0 is fully transparent ARGB, so only the inflated content shows.
        dialog.bubbleColor(0);
        TextView contentTv = (TextView) contentView.findViewById(R.id.content_tv);
        // Fills the display and duration fields of the bean, which the popup text uses.
        OnlineEntity.OnlineBean bean = DateUtils.fillOnlineDuration(op.online);
        contentTv.setText(bean.online_show + "\n 已上线" + bean.duration);
        // The bubble points at the bar's horizontal midpoint on the divider line.
        dialog.anchorView(this).location(op.startPos + ((op.endPos - op.startPos) / 2), mDivEndY).show();
    }
}

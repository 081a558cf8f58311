/*
 * A vertical LinearLayout of two TextViews built in code: the content and, below it, the label.
 * Whether to collapse is decided in onMeasure from the line count the content gets at the given
 * width. The expanded flag is set by a tap on the label and cleared by setText; while it is set,
 * that check is skipped and the full text stays shown.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text shown in full, or, once a "look more" label is set, collapsed to a few lines with the
 * label under it while the text is longer than that; a tap on the label shows the whole text.
 */
public class ExpandableTextView extends LinearLayout {
    /**
     * The line limit when collapsed, and also the count the text must exceed before the label
     * appears: 6 lines collapse to 5, but 5 lines do not collapse.
     */
    private static final int COLLAPSED_LINES = 5;
    private final TextView contentTv;
    private final TextView lookMoreTv;
    /**
     * Once true, onMeasure leaves contentTv and lookMoreTv as they are.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentTv = new TextView(context);
        lookMoreTv = new TextView(context);
        // Hidden until onMeasure finds the text too long.
        lookMoreTv.setVisibility(GONE);
        addView(contentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(lookMoreTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lookMoreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = true;
                contentTv.setMaxLines(Integer.MAX_VALUE);
                lookMoreTv.setVisibility(GONE);
            }
        });
    }

    public void setLookMoreText(String text) {
        lookMoreTv.setText(text);
    }

    public void setText(CharSequence text) {
        expanded = false;
        // Lifts any earlier limit so the next measure counts every line of the new text.
        contentTv.setMaxLines(Integer.MAX_VALUE);
        contentTv.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return contentTv.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!expanded) {
            lookMoreTv.setVisibility(GONE);
            contentTv.setMaxLines(Integer.MAX_VALUE);
            // The first pass runs with no line limit to get the real line count; without it,
            // getLineCount would report at most the old limit.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // An empty label never collapses the text, so it stays whole until setLookMoreText
            // gives non-empty text.
            if (lookMoreTv.getText().length() > 0 && contentTv.getLineCount() > COLLAPSED_LINES) {
                contentTv.setMaxLines(COLLAPSED_LINES);
                lookMoreTv.setVisibility(VISIBLE);
            }
        }
        // Measures again so the size reflects the limit and label just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

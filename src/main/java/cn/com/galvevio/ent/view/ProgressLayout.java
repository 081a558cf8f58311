/*
 * Switches a frame between its content and one of three state views. The state views are made on
 * first use and appended after the XML children, so they draw on top. switchState then walks all
 * children, showing only the chosen state view and hiding or restoring the content. currentState
 * and the contentVisibility map together remember how the content looked before it was hidden.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import cn.com.galvevio.ent.R;

/**
 * A frame whose XML children are the content. Loading, empty and error states are views added
 * in code on top; showing one of them hides the content children.
 */
public class ProgressLayout extends FrameLayout {

    public enum LAYOUT_TYPE {
        CONTENT, LOADING, NONE, ERROR
    }

    private View loadingView;
    private TextView noneView;
    private TextView errorView;
    private LAYOUT_TYPE currentState = LAYOUT_TYPE.CONTENT;
    /**
     * Holds the visibility each content child had when the layout left CONTENT; it is empty while
     * the content is shown.
     */
    private final Map<View, Integer> contentVisibility = new HashMap<>();

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LAYOUT_TYPE getCurrentState() {
        return currentState;
    }

    public void showContent() {
        switchState(LAYOUT_TYPE.CONTENT, null);
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView = progressBar;
            // Created once; later calls reuse the same view.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        switchState(LAYOUT_TYPE.LOADING, loadingView);
    }

    public void showNone() {
        if (noneView == null) {
            noneView = createTip(R.string.progress_none_content);
            // The tip gets R.id.none_content_tv, so findViewById can look it up.
            noneView.setId(R.id.none_content_tv);
        }
        switchState(LAYOUT_TYPE.NONE, noneView);
    }

    public void showError() {
        showNetError(null);
    }

    /**
     * Shows the error tip; a tap on it calls retryListener (none when null).
     */
    public void showNetError(OnClickListener retryListener) {
        if (errorView == null) {
            errorView = createTip(R.string.progress_net_error);
        }
        // Set on every call, so the latest listener replaces the previous one, and null removes
        // it.
        errorView.setOnClickListener(retryListener);
        switchState(LAYOUT_TYPE.ERROR, errorView);
    }

    private TextView createTip(int textRes) {
        TextView tip = new TextView(getContext());
        tip.setText(textRes);
        tip.setGravity(Gravity.CENTER);
        // MATCH_PARENT with centred gravity places the text in the middle of the whole frame.
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tip;
    }

    /**
     * Content children keep the visibility they had when the content was last left.
     */
    private void switchState(LAYOUT_TYPE state, View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // State views are told apart by identity; every other child counts as content.
            if (child == loadingView || child == noneView || child == errorView) {
                child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
            } else if (state == LAYOUT_TYPE.CONTENT) {
                Integer saved = contentVisibility.get(child);
                // A child with no saved value, such as one added while another state was shown,
                // keeps its current visibility.
                child.setVisibility(saved == null ? child.getVisibility() : saved);
            } else {
                // Values are saved only when leaving CONTENT, so going from LOADING to ERROR does
                // not overwrite them with GONE. An INVISIBLE child is saved as INVISIBLE on
                // LOADING and comes back INVISIBLE on CONTENT.
                if (currentState == LAYOUT_TYPE.CONTENT) {
                    contentVisibility.put(child, child.getVisibility());
                }
                child.setVisibility(View.GONE);
            }
        }
        if (state == LAYOUT_TYPE.CONTENT) {
            // Cleared after restoring, so the next departure from CONTENT records fresh values.
            contentVisibility.clear();
        }
        currentState = state;
    }
}

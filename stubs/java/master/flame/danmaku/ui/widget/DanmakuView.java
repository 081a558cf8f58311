/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served on Maven Central): the danmaku view. Plain
   stand-in: it draws no danmaku and keeps only its prepared/paused state. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    private boolean mPrepared;
    private boolean mPaused;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /**
     * Marks the view prepared, whereas DanmakuFlameMaster's view is prepared only once prepare()
     * has parsed its danmaku.
     */
    public void start() {
        mPrepared = true;
        mPaused = false;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void release() {
        mPrepared = false;
    }
}

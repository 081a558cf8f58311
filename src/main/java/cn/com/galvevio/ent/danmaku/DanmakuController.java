/*
 * Keeps two parallel lists, views and topicIds, where index i of one belongs to index i of the
 * other. bindDanmakuView adds or retargets a view, and resume and hide act on every bound view.
 * release frees the views and empties both lists, so nothing runs again until views are bound
 * anew.
 */
package cn.com.galvevio.ent.danmaku;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Runs the danmaku views of the feed's topic rows: a bound view is started once, and all bound
 * views are resumed, hidden and released together with the host screen.
 */
public class DanmakuController {
    private final Context context;
    private final List<DanmakuView> views = new ArrayList<>();
    private final List<String> topicIds = new ArrayList<>();

    public DanmakuController(Context context) {
        this.context = context;
    }

    /**
     * Binds view to the topic topicId. A recycled view keeps running under its new topic.
     */
    public void bindDanmakuView(DanmakuView view, String topicId) {
        // indexOf finds a recycled view that is already tracked, so only its topic is replaced and
        // the two lists stay the same length.
        int index = views.indexOf(view);
        if (index < 0) {
            views.add(view);
            topicIds.add(topicId);
        } else {
            topicIds.set(index, topicId);
        }
        // A view that is already prepared is not started again, so rebinding does not restart it.
        if (!view.isPrepared()) {
            view.start();
        }
        view.show();
    }

    public void resume() {
        for (DanmakuView view : views) {
            view.resume();
            view.show();
        }
    }

    public void hide() {
        for (DanmakuView view : views) {
            view.pause();
            view.hide();
        }
    }

    public void release() {
        for (DanmakuView view : views) {
            view.release();
        }
        views.clear();
        topicIds.clear();
    }
}

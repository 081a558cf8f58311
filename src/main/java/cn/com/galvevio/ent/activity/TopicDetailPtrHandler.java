/*
 * Pull-to-refresh handler for the comment list on the topic detail screen; it decides when a pull
 * may start and reloads the comments.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TopicDetailPtrHandler implements PtrHandler {
    final TopicDetailActivity activity;

    TopicDetailPtrHandler(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses mListView rather than the content view the frame passes in, so a pull
        // starts only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads comments only, from page 1 so CommentsCallback replaces them.
        this.activity.page = 1;
        this.activity.loadComments();
    }
}

/*
 * Connects pull-to-refresh to the comment list. A pull is allowed only when PtrDefaultHandler says
 * the activity's list view can be pulled down. Starting a refresh resets pageNum to 1 before
 * loading, so the reply replaces the list.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentRefreshHandler implements PtrHandler {
    final CommentListActivity activity;

    CommentRefreshHandler(CommentListActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // mListView is checked in place of the content view that the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.pageNum = 1;
        this.activity.loadData();
    }
}

/*
 * Runs when the clear-history dialog's confirm button is pressed. It deletes every stored
 * SearchHistoryEntity, empties the activity's in-memory history list and its adapter, hides the
 * history list and closes the dialog.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.model.entity.SearchHistoryEntity;

class ClearHistoryDialogListener implements com.flyco.dialog.listener.OnBtnClickL {
    final ClearHistoryClickListener host;
    final com.flyco.dialog.widget.NormalDialog dialog;

    ClearHistoryDialogListener(ClearHistoryClickListener host, com.flyco.dialog.widget.NormalDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Realm only allows deletes inside a write transaction, so beginTransaction and
        // commitTransaction bracket the delete; the list and adapter are emptied before the
        // commit.
        this.host.activity.realm.beginTransaction();
        this.host.activity.realm.delete(SearchHistoryEntity.class);
        this.host.activity.historyEntities.clear();
        this.host.activity.historyAdapter.replaceAll(this.host.activity.historyEntities);
        this.host.activity.realm.commitTransaction();
        // With no history left, the list is set to GONE rather than staying on screen empty.
        this.host.activity.mHistoryLv.setVisibility(View.GONE);
        this.dialog.dismiss();
    }
}

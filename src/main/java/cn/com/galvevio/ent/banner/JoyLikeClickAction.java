/*
 * Adapts an RxJava Action1 to a like toggle: each emission goes to onLikeClick, which asks the
 * captured FeedJoyBanner to toggle the like state for the captured view and JoyEntity.
 */
package cn.com.galvevio.ent.banner;

import android.view.View;

import cn.com.galvevio.ent.model.entity.JoyEntity;

import rx.functions.Action1;

class JoyLikeClickAction implements Action1<Void> {
    final FeedJoyBanner banner;
    final View view;
    final JoyEntity entity;

    JoyLikeClickAction(FeedJoyBanner banner, View view, JoyEntity entity) {
        this.banner = banner;
        this.view = view;
        this.entity = entity;
    }

    @Override
    public void call(Void aVoid) {
        onLikeClick(aVoid);
    }

    public void onLikeClick(Void aVoid) {
        banner.toggleLike(view, entity);
    }
}

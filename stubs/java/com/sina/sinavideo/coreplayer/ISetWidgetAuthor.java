/*
 * Stand-in for the video SDK's ISetWidgetAuthor (com.sina.sinavideo, not in the tree): the author panel of a live
 * recording.
 */
package com.sina.sinavideo.coreplayer;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ISetWidgetAuthor {
    void setName(String name);

    void setCount(int count);

    void setProfile(Drawable drawable);

    void setProfileView(View profile);

    void startAutoUpdateCount(String joinStr, String interRoomID, String pullUrl);
}

/*
 * Stand-in for the video SDK's ISetWidgetChats (com.sina.sinavideo, not in the tree): the chat panel of a live
 * recording.
 */
package com.sina.sinavideo.coreplayer;

import java.util.List;

public interface ISetWidgetChats {
    void setChatList(List<IVDChatInfo> list);

    void addChatList(boolean hasScroll, List<IVDChatInfo> list);

    List<IVDChatInfo> getChatList();
}

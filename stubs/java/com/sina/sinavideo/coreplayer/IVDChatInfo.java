/*
 * Stand-in for the video SDK's IVDChatInfo (com.sina.sinavideo, not in the tree): one chat message shown over a live
 * recording.
 */
package com.sina.sinavideo.coreplayer;

public interface IVDChatInfo {
}

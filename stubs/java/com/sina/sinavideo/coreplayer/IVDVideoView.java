/*
 * Stand-in for the video SDK's IVDVideoView (com.sina.sinavideo, not in the tree): the player plugin's video view as the
 * SDK's proxy builds it.
 */
package com.sina.sinavideo.coreplayer;

public interface IVDVideoView {
}

/*
 * Stand-in for the video SDK's ISinaVideoView (com.sina.sinavideo, not in the tree): the video view of the player plugin
 * (loaded by name).
 */
package com.sina.sinavideo.coreplayer;

public interface ISinaVideoView {
}

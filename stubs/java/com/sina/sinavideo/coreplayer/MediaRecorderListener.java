/*
 * Stand-in for the video SDK's MediaRecorderListener (com.sina.sinavideo, not in the tree): the events of the camera
 * recorder.
 */
package com.sina.sinavideo.coreplayer;

public interface MediaRecorderListener {
}

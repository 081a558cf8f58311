/*
 * Stand-in for the video SDK's IVDApplication (com.sina.sinavideo, not in the tree): the player plugin's application
 * object.
 */
package com.sina.sinavideo.coreplayer;

public interface IVDApplication {
}

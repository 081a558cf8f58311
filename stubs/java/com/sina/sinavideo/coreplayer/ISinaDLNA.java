/*
 * Stand-in for the video SDK's ISinaDLNA (com.sina.sinavideo, not in the tree): the DLNA casting part of the
 * player plugin (loaded by name).
 */
package com.sina.sinavideo.coreplayer;

public interface ISinaDLNA {
}

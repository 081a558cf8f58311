/*
 * Stand-in for the video SDK's ISinaSplayer (com.sina.sinavideo, not in the tree): what the player plugin asks of
 * the host when it starts.
 */
package com.sina.sinavideo.coreplayer;

import android.content.res.Resources;

public interface ISinaSplayer {
    Resources getResource();
}

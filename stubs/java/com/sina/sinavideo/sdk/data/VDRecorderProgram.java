/*
 * Stand-in for the video SDK's VDRecorderProgram (com.sina.sinavideo, not in the tree): a live recording program.
 */
package com.sina.sinavideo.sdk.data;

public class VDRecorderProgram {
    public String mProgramId;
    public String mName;
}

/*
 * Stand-in for the video SDK's VDVideoConfig (com.sina.sinavideo, not in the tree): the decoding kinds the
 * plugin views are chosen by.
 */
package com.sina.sinavideo.sdk;

public class VDVideoConfig {
    public enum eVDDecodingType {
        eVDDecodingTypeSoft, eVDDecodingTypeHardWare, eVDSystemPlayer, eVDVRSystemPlayer
    }
}

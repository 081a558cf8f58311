package com.sina.client.model.i;

/**
 * Message codes the app's screens send to their own handlers.
 */
public interface APP_MSG_I {
	/** Sina_Splash: the wait is over, open Sina_Main. */
	public static final int MSG_TO_MAIN = 0x10100001;
}

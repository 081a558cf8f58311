/*
 * Callback that receives the index of a clicked item.
 */
package org.elrivex.mini.slidingmenu;

public interface Wf_OnItemClick {
	abstract void onClick(int index);
}

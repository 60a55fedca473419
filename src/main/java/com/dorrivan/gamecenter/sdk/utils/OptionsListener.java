/*
 * Callbacks from the saved-account rows when an index is tapped or deleted.
 */
package com.dorrivan.gamecenter.sdk.utils;

public interface OptionsListener {
	void onDeleteItem(int index);

	void onClickItem(int index);
}

/*
 * Single-method callback that takes an int id; each implementer decides what that id selects.
 */
package com.WK.listener;

public interface OnListenerUpDate {

	public void goToActivity( int id);
}

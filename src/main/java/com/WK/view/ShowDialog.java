/*
 * Abstract callback whose subclasses supply the action that call runs.
 */
package com.WK.view;

public abstract class ShowDialog {

	public abstract void call();
	
}

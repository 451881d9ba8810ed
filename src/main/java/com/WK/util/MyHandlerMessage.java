/*
 * Handler subclass with shorthand sent overloads, each of which builds a Message and queues it to
 * this handler.
 */
package com.WK.util;

import android.os.Handler;
import android.os.Message;

public class MyHandlerMessage extends Handler {

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

	public void sent(Object obj, int what) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		this.sendMessage(msg);
	}

	public void sent(int what) {
		Message msg = new Message();
		msg.what = what;
		this.sendMessage(msg);
	}

	/**
	 * The queued message carries what 0 and no obj.
	 */
	public void sent() {
		Message msg = new Message();
		this.sendMessage(msg);
	}

}

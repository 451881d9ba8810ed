package com.ab.http;

import java.io.IOException;

/**
 * The base of every response listener. AbHttpClient calls onStart, then a success or onFailure,
 * then onFinish, all on the main thread.
 */
public class AbHttpResponseListener {

	public void onStart() {
	}

	public void onFinish() {
	}

	/** error is never null. */
	public void onFailure(int statusCode, String content, Throwable error) {
	}

	/** Turns the response body into the result handed to deliver; runs on the worker thread. */
	Object parse(byte[] body) throws IOException {
		return body;
	}

	/** Hands a parsed result to the subclass's onSuccess; runs on the main thread. */
	void deliver(int statusCode, Object result) {
	}
}

package com.ab.http;

/** Gets the response body as bytes. */
public class AbBinaryHttpResponseListener extends AbHttpResponseListener {

	public void onSuccess(int statusCode, byte[] content) {
	}

	@Override
	void deliver(int statusCode, Object result) {
		onSuccess(statusCode, (byte[]) result);
	}
}

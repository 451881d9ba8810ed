/*
 * Decodes the response body as UTF-8 in parse on the worker thread; deliver then casts that String
 * and passes it to onSuccess on the main thread.
 */
package com.ab.http;

import java.nio.charset.StandardCharsets;

/** Gets the response body as UTF-8 text. */
public class AbStringHttpResponseListener extends AbHttpResponseListener {

	public void onSuccess(int statusCode, String content) {
	}

	@Override
	Object parse(byte[] body) {
		return new String(body, StandardCharsets.UTF_8);
	}

	@Override
	void deliver(int statusCode, Object result) {
		onSuccess(statusCode, (String) result);
	}
}

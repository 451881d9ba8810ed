/*
 * Runs each GET or POST on a new worker thread with HttpURLConnection and hands the outcome back
 * to the listener on the main thread. The public get, post, postJson and postCao methods only
 * choose a method, a content type and a Body, then call send. send posts onStart to the main
 * looper, does the exchange on the worker, and calls finish, which posts either deliver (2xx) or
 * onFailure, followed by onFinish. The listener's parse turns the body bytes into the result on
 * the worker thread, so a parse that does I/O keeps it off the main thread.
 */
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends each request with HttpURLConnection on a worker thread of its own. The listener hears
 * onStart, then its onSuccess (2xx) or onFailure, then onFinish, all on the main thread.
 */
public class AbHttpClient {

	private static final String TAG = "AbHttpClient";
	private static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";
	private static final String BOUNDARY = "----AbHttpClientFormBoundary";

	/**
	 * Bound to the main looper, so listener callbacks run on the main thread whichever thread
	 * called send.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Connect and read timeout in milliseconds; send copies it when it is called, so a later
	 * setTimeout does not change a request already started.
	 */
	private int mTimeout = 10000;
	private boolean mDebug;

	/** Writes a request body to the connection. */
	private interface Body {
		void write(OutputStream out) throws IOException;
	}

	public AbHttpClient(Context context) {
	}

	public void setTimeout(int timeout) {
		mTimeout = timeout;
	}

	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	public void get(String url, AbHttpResponseListener l) {
		send("GET", url, null, null, l);
	}

	public void get(String url, AbRequestParams params, AbHttpResponseListener l) {
		send("GET", withQuery(url, params), null, null, l);
	}

	public void post(String url, AbHttpResponseListener l) {
		post(url, new AbRequestParams(), l);
	}

	public void post(String url, AbRequestParams params, AbHttpResponseListener l) {
		send("POST", url, FORM, form(params), l);
	}

	public void postJson(String url, final String json, AbHttpResponseListener l) {
		send("POST", url, "application/json; charset=UTF-8", new Body() {
			@Override
			public void write(OutputStream out) throws IOException {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
		}, l);
	}

	/** multipart/form-data: the text fields and the files, in the order they were put. */
	public void postCao(String url, final AbRequestParams params, AbHttpResponseListener l) {
		// The boundary is a fixed constant, and the header carries the same constant that the body
		// writes between its parts.
		send("POST", url, "multipart/form-data; boundary=" + BOUNDARY, new Body() {
			@Override
			public void write(OutputStream out) throws IOException {
				for (AbRequestParams.Part p : params.mParts) {
					// A text part becomes "--boundary", the Content-Disposition line, a blank
					// line, the value and CRLF. A file part also gets a filename and a
					// Content-Type line, then the raw file bytes and CRLF.
					StringBuilder head = new StringBuilder("--").append(BOUNDARY)
							.append("\r\nContent-Disposition: form-data; name=\"").append(p.key).append('"');
					if (p.file == null) {
						head.append("\r\n\r\n").append(p.value == null ? "" : p.value).append("\r\n");
						out.write(head.toString().getBytes(StandardCharsets.UTF_8));
						continue;
					}
					head.append("; filename=\"").append(p.file.getName()).append("\"\r\nContent-Type: ")
							.append(p.contentType).append("\r\n\r\n");
					out.write(head.toString().getBytes(StandardCharsets.UTF_8));
					InputStream in = new FileInputStream(p.file);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes(StandardCharsets.UTF_8));
				}
				// The closing delimiter is the boundary with "--" after it, written once after the
				// last part, even when there are no parts at all.
				out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
			}
		}, l);
	}

	private static Body form(AbRequestParams params) {
		// Encoded when post is called. postCao's Body instead reads params.mParts on the worker
		// thread.
		final byte[] body = params.toQuery().getBytes(StandardCharsets.UTF_8);
		return new Body() {
			@Override
			public void write(OutputStream out) throws IOException {
				out.write(body);
			}
		};
	}

	/**
	 * Example: with query "b=2", "/p" becomes "/p?b=2", "/p?a=1" becomes "/p?a=1&b=2", and "/p?"
	 * becomes "/p?b=2". With no text fields the url is returned unchanged.
	 */
	private static String withQuery(String url, AbRequestParams params) {
		String query = params.toQuery();
		if (query.length() == 0) {
			return url;
		}
		if (url.indexOf('?') < 0) {
			return url + "?" + query;
		}
		return url + (url.endsWith("?") || url.endsWith("&") ? "" : "&") + query;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	private void send(final String method, final String url, final String contentType, final Body body,
			final AbHttpResponseListener l) {
		if (mDebug) {
			Log.d(TAG, method + " " + url);
		}
		final int timeout = mTimeout;
		// Posted before the worker starts, so it sits ahead of finish's post in the main queue,
		// and onStart runs before deliver or onFailure.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				l.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays 0 when the connection fails before a response code is read.
				int status = 0;
				String content;
				Throwable error;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						conn.setConnectTimeout(timeout);
						conn.setReadTimeout(timeout);
						conn.setRequestMethod(method);
						if (body != null) {
							conn.setDoOutput(true);
							conn.setRequestProperty("Content-Type", contentType);
							OutputStream out = conn.getOutputStream();
							try {
								body.write(out);
							} finally {
								out.close();
							}
						}
						status = conn.getResponseCode();
						// Codes of 400 and above are read from the error stream, which may be
						// null. The body is then left empty.
						InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
						ByteArrayOutputStream data = new ByteArrayOutputStream();
						if (in != null) {
							try {
								copy(in, data);
							} finally {
								in.close();
							}
						}
						// Only 2xx goes to parse. If parse throws an IOException, the catch below
						// reports it with the real status and the connection-failure text.
						if (status >= 200 && status < 300) {
							finish(l, status, l.parse(data.toByteArray()), null, null);
							return;
						}
						// A non-2xx body is decoded as UTF-8 and passed to onFailure as content,
						// for example status 404 with the error "HTTP 404".
						content = new String(data.toByteArray(), StandardCharsets.UTF_8);
						error = new IOException("HTTP " + status);
					} finally {
						conn.disconnect();
					}
				} catch (IOException e) {
					// Fixed text used for every IOException, whether from connecting, writing,
					// reading or parsing.
					content = "连接服务器失败";
					error = e;
				}
				if (mDebug) {
					Log.d(TAG, url + " failed", error);
				}
				finish(l, status, null, content, error);
			}
		}).start();
	}

	/** Delivers the outcome, then onFinish, on the main thread. error == null means success. */
	private void finish(final AbHttpResponseListener l, final int status, final Object result,
			final String content, final Throwable error) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (error == null) {
						l.deliver(status, result);
					} else {
						l.onFailure(status, content, error);
					}
				} finally {
					// In finally, so onFinish is called even when deliver or onFailure throws.
					l.onFinish();
				}
			}
		});
	}
}

package com.ab.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Request fields and file parts in the order they were put. A key may be put more than once, and
 * every pair is sent.
 */
public class AbRequestParams {

	static class Part {
		final String key;
		final String value;
		final File file;
		final String contentType;

		Part(String key, String value, File file, String contentType) {
			this.key = key;
			this.value = value;
			this.file = file;
			this.contentType = contentType;
		}
	}

	final List<Part> mParts = new ArrayList<Part>();

	public void put(String key, String value) {
		mParts.add(new Part(key, value, null, null));
	}

	public void put(String key, File file, String contentType) {
		mParts.add(new Part(key, null, file, contentType));
	}

	/** The text fields as "k=v&k=v", URL-encoded in UTF-8. A null value is sent empty. */
	String toQuery() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Part p : mParts) {
				if (p.file != null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p.key, "UTF-8")).append('=')
						.append(URLEncoder.encode(p.value == null ? "" : p.value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}

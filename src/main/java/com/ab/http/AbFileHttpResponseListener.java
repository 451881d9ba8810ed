package com.ab.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the response body to the file given and then hands that file over. */
public class AbFileHttpResponseListener extends AbHttpResponseListener {

	private final File mFile;

	public AbFileHttpResponseListener(File file) {
		mFile = file;
	}

	public void onSuccess(int statusCode, File file) {
	}

	@Override
	Object parse(byte[] body) throws IOException {
		FileOutputStream out = new FileOutputStream(mFile);
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return mFile;
	}

	@Override
	void deliver(int statusCode, Object result) {
		onSuccess(statusCode, (File) result);
	}
}

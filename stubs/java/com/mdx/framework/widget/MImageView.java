// Stand-in for the mdx framework's MImageView: an ImageView that loads its picture from an http(s)
// URL or a local file ("file://path", "file:path" or a plain path) off the main thread, keeps it
// in a memory cache, and can show it cropped to a circle.
package com.mdx.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MImageView extends ImageView {
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			16 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

	private String mObj;
	private boolean mCircle;
	private final Path mPath = new Path();

	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObj(String obj) {
		mObj = obj;
		load();
	}

	/**
	 * Loads the source again, skipping the cache (the file may have been rewritten).
	 */
	public void reload() {
		if (mObj != null) {
			CACHE.remove(mObj);
		}
		load();
	}

	public void setCircle(boolean circle) {
		mCircle = circle;
		invalidate();
	}

	private void load() {
		final String src = mObj;
		if (src == null || src.length() == 0) {
			return;
		}
		Bitmap cached = CACHE.get(src);
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(src);
				if (bitmap == null) {
					return;
				}
				CACHE.put(src, bitmap);
				main.post(new Runnable() {
					@Override
					public void run() {
						// A recycled row may have been given another source meanwhile.
						if (src.equals(mObj)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap decode(String src) {
		if (src.startsWith("file://")) {
			return BitmapFactory.decodeFile(src.substring(7));
		}
		if (src.startsWith("file:")) {
			return BitmapFactory.decodeFile(src.substring(5));
		}
		if (!src.startsWith("http")) {
			return BitmapFactory.decodeFile(src);
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(src).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try (InputStream in = conn.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mCircle) {
			mPath.reset();
			mPath.addCircle(getWidth() / 2f, getHeight() / 2f,
					Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
			canvas.clipPath(mPath);
		}
		super.onDraw(canvas);
	}
}

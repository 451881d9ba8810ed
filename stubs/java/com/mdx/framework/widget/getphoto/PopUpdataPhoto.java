// Stand-in for the mdx framework's PopUpdataPhoto: lets the user take a photo or pick one from the
// gallery, crops it to the aspect ratio and size given through putParams, saves it as a JPEG in
// the app's cache folder and hands the file path to OnReceiverPhoto (null when nothing came back).
// The result comes back to a small headless Fragment, so the activity need not forward it.
package com.mdx.framework.widget.getphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PopUpdataPhoto {
	private static final int REQUEST_PHOTO = 1;

	public interface OnReceiverPhoto {
		void onReceiverPhoto(String path, int w, int h);
	}

	private final Context mContext;
	private final Map<String, Integer> mParams = new HashMap<String, Integer>();
	private OnReceiverPhoto mOnReceiverPhoto;

	/**
	 * context must be a FragmentActivity. The chooser is a dialog, so the anchor view is not used.
	 */
	public PopUpdataPhoto(Context context, View anchor) {
		mContext = context;
	}

	/**
	 * Keys used: "aspectX", "aspectY" (crop ratio) and "outputX", "outputY" (size in pixels).
	 */
	public void putParams(String key, int value) {
		mParams.put(key, value);
	}

	public void setOnReceiverPhoto(OnReceiverPhoto onReceiverPhoto) {
		mOnReceiverPhoto = onReceiverPhoto;
	}

	public void show() {
		new AlertDialog.Builder(mContext).setItems(new String[] { "拍照", "从相册查找" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Without EXTRA_OUTPUT the camera returns its picture in the "data" extra.
						Intent intent = which == 0 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
								: new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
						ResultFragment fragment = new ResultFragment();
						fragment.mPhoto = PopUpdataPhoto.this;
						((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
								.add(fragment, null).commitNow();
						fragment.startActivityForResult(intent, REQUEST_PHOTO);
					}
				}).show();
	}

	private void receive(int resultCode, Intent data) {
		String path = null;
		int w = 0, h = 0;
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bitmap picture = null;
			if (data.getData() != null) {
				try (InputStream in = mContext.getContentResolver().openInputStream(data.getData())) {
					picture = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (data.getExtras() != null) {
				picture = (Bitmap) data.getExtras().get("data");
			}
			if (picture != null) {
				Bitmap out = crop(picture);
				File file = new File(mContext.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
				try (FileOutputStream fos = new FileOutputStream(file)) {
					out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
					path = file.getAbsolutePath();
					w = out.getWidth();
					h = out.getHeight();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		mOnReceiverPhoto.onReceiverPhoto(path, w, h);
	}

	/**
	 * Cuts the largest centred part with the aspect ratio, then scales it to the output size.
	 */
	private Bitmap crop(Bitmap src) {
		int ax = param("aspectX", src.getWidth()), ay = param("aspectY", src.getHeight());
		int cw = src.getWidth(), ch = cw * ay / ax;
		if (ch > src.getHeight()) {
			ch = src.getHeight();
			cw = ch * ax / ay;
		}
		Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
		return Bitmap.createScaledBitmap(cut, param("outputX", cw), param("outputY", ch), true);
	}

	private int param(String key, int fallback) {
		Integer value = mParams.get(key);
		return value == null ? fallback : value;
	}

	/**
	 * Receives the camera or gallery result for one pick, then removes itself.
	 */
	public static class ResultFragment extends Fragment {
		PopUpdataPhoto mPhoto;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			if (mPhoto != null) {
				mPhoto.receive(resultCode, data);
			}
		}
	}
}

/*
 * Base for screens that host embedded pages. onCreate registers the activity with
 * ApplicationExitUtil and files a handler in F.mHandlers under the subclass's simple name; the
 * handler forwards each message to disMsg. Subclasses supply initView, setOnClick and setData and
 * must call them themselves, since onCreate here does not. paizhao and bendi both point the camera
 * or picker at the same external-storage file through imageUri.
 */
package com.WK.act;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import com.WK.F;
import com.WK.util.ApplicationExitUtil;
import com.WK.util.MyHandlerMessage;

import java.io.File;

public abstract class ActGroupBase extends ActivityGroup {
	public MyHandlerMessage mhandler;
	public static final String IMAGE_FILE_LOCATION = Environment
			.getExternalStorageDirectory() + "/fabu.jpg";

	public static String imaurl = "file://" + IMAGE_FILE_LOCATION;

	/**
	 * Request codes for startActivityForResult: paizhao sends 1001 and bendi sends 1002, so a
	 * result can be told apart by its code.
	 */
	public static final int CAMERA_WITH_DATA = 1001;
	public static final int PHOTO_PICKED_WITH_DATA = 1002;
	public static final int CAMERA_WITH_DATA_JianCai = 1003;
	/**
	 * Built once per instance from the fixed path, so every capture or crop writes to this one
	 * file and overwrites the last.
	 */
	Uri imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationExitUtil.getIntance().addActivity(this);

		if (mhandler == null) {
			mhandler = new MyHandlerMessage() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					disMsg(msg.obj, msg.what);
				}
			};
		}
		F.mHandlers.put(getClass().getSimpleName(), mhandler);

	}

	/**
	 * By default every message is ignored; subclasses override this to react to the what code.
	 */
	public void disMsg(Object obj, int what) {

	}

	public abstract void initView();

	public abstract void setOnClick();

	public abstract void setData();

	// 照相获取图片
	public void paizhao() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// Because EXTRA_OUTPUT is set, the photo is written to imageUri instead of coming back in
		// the result data.
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	// 本地获取图片
	public void bendi() {
		if (ExistSDCard()) {
			Intent intent = new Intent("android.intent.action.GET_CONTENT",
					null);
			intent.setType("image/*");
			// Asks the picker for a 1:1 crop scaled to 350 by 350 pixels, saved as JPEG to
			// imageUri rather than returned in the intent, since return-data is false.
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 350);
			intent.putExtra("outputY", 350);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} else {
			// Without mounted external storage the picker is never started, and only a short toast
			// is shown.
			Toast.makeText(getApplicationContext(), "sd卡不存在", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/** 判断是否存在sd卡 存在返回true 不存在返回false */
	public boolean ExistSDCard() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Another screen of this class may hold the key by now, so only this handler's entry goes.
		if (F.mHandlers.get(getClass().getSimpleName()) == mhandler) {
			F.mHandlers.remove(getClass().getSimpleName());
		}
	}
}

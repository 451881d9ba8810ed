/*
 * Base for the app's fragments: subclasses fill in initView, setOnClick and setData, and may
 * override disMsg and the dataLoad overloads, which are empty here. create registers the host
 * activity with ApplicationExitUtil and builds a handler that forwards each Message to disMsg. It
 * publishes that handler in F.mHandlers under the fragment's class simple name so other screens
 * can message it, and onDestroy removes the entry. loadData and loadDataP2Json hand requests to
 * HttpUtil, and the inner HttpResponseListener shows the progress dialog while a request runs.
 * Static helpers parse and compare "yyyy-MM-dd HH:mm" times.
 */
package com.WK.act;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.F;
import com.WK.util.ApplicationExitUtil;
import com.WK.util.DemoApplication;
import com.WK.util.HttpUtil;
import com.WK.util.MyHandlerMessage;
import com.ab.http.AbStringHttpResponseListener;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.mdx.framework.activity.MFragment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class FraBase extends MFragment implements AdapterView.OnItemSelectedListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * 初始化布局View
	 */
	public abstract void initView();

	/**
	 * 设置点击事件
	 */
	public abstract void setOnClick();

	/**
	 * 设置数据
	 */
	public abstract void setData();

	protected LinearLayout titlebar;
	protected Button titlebar_left;
	protected TextView titlebar_name, titlebar_right;
	/**
	 * Built in create; HttpResponseListener shows and cancels it, so that listener must only be
	 * used after create.
	 */
	public ProgressDialog mProgressDialog;

	/**
	 * 微信AppID
	 */
	private String Wx_APP_ID = "YOUR_WX_APP_ID";
	public static final int GETCODE = 1000;
	public static final int CAMERA_WITH_DATA = 1001;
	public static final int PHOTO_PICKED_WITH_DATA = 1002;
	/**
	 * Path of te.jpg in the external storage root; imageUri points at the same file.
	 */
	public static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/te.jpg";
	public int duration;
	private FrontiaSocialShare mSocialShare;
	private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
	/**
	 * Labels for the two photo choices: take a photo, or pick one from the album.
	 */
	public String[] photo = { "拍照", "从相册查找" };
	Uri imageUri = Uri.fromFile(new File(FraBase.IMAGE_FILE_LOCATION));

	@Override
	protected void create(Bundle savedInstanceState) {
		ApplicationExitUtil.getIntance().addActivity(getActivity());
		// A handler already assigned to the public field is kept; otherwise a new one routes
		// msg.obj and msg.what to disMsg.
		if (mhandler == null) {
			mhandler = new MyHandlerMessage() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					disMsg(msg.obj, msg.what);
				}
			};
		}
		// The key is the runtime class name, so a newer instance of the same fragment class
		// replaces the older instance's entry.
		F.mHandlers.put(this.getClass().getSimpleName(), mhandler);
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage("请稍后...");
	}

	/**
	 * Handler回调函数，重写此方法
	 * 
	 * @param obj
	 *            对象
	 * @param what
	 *            标记
	 * 
	 */
	public void disMsg(Object obj, int what) {
	}

	public MyHandlerMessage mhandler;

	/**
	 * Shows the progress dialog on start and cancels it on finish; a failure also prints the
	 * error's stack trace.
	 */
	public class HttpResponseListener extends AbStringHttpResponseListener {
		@Override
		public void onStart() {
			super.onStart();
			mProgressDialog.show();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			mProgressDialog.cancel();
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			super.onFailure(statusCode, content, error);
			// The toast shows the failure body as it arrived.
			Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
			error.printStackTrace();
		}
	}

	/**
	 * 获取该应用的Application
	 * 
	 * @return DemoApplication
	 */
	public DemoApplication getDaplication() {
		return (DemoApplication) getActivity().getApplication();
	}

	/**
	 * 请求网络
	 */
	public void dataLoad() {

	}

	/**
	 * 请求网络
	 * 
	 * @param methodMode
	 *            方法，必须是POST||GET，必须大写|方法目录
	 * @param methodName
	 *            接口路径
	 * @param parmNameArr
	 *            需要传递的参数名
	 * @param parmValueArr
	 *            参数值
	 * @param listener
	 *            数据回调的方法
	 */
	public void loadData(String methodMode, String methodName,
			String[] parmNameArr, String[] parmValueArr,
			AbStringHttpResponseListener listener) {
		// Requests use the host activity as context, so the fragment must be attached when this is
		// called.
		HttpUtil.requestData(getActivity(), methodMode, methodName, parmNameArr,
				parmValueArr, listener);
	}

	/**
	 * 请求网络,参数使用json格式传递
	 * 
	 * @param methodMode
	 *            方法，必须是POST||GET，必须大写|方法目录
	 * @param methodName
	 *            接口路径
	 * @param json
	 *            需要传递的参数的json串
	 * @param listener
	 *            数据回调的方法
	 */
	public void loadDataP2Json(String methodMode, String methodName,
			String json, AbStringHttpResponseListener listener) {
		HttpUtil.requestDataP2Json(getActivity(), methodMode, methodName, json,
				listener);
	}

	/**
	 * Empty hooks; subclasses override whichever shape they need.
	 */
	public void dataLoad(int type) {

	}

	public void dataLoad(View v) {

	}

	public void dataLoad(int type, Object obj) {

	}

	public void dataLoad(int type, Object obj, View v) {

	}

	public void dataLoad(int type, Object obj, View v, Object obj2) {

	}

	public void dataLoad(int type, Object obj, View v, Object obj2,
			String code) {

	}

	/**
	 * Shared by all callers and used only to render the current time at minute precision.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	/**
	 * 定义的时间是否不早于当前时间的方法
	 * 
	 * @param date2
	 * @return
	 */
	public static boolean isDateBefore(String date2) {
		// Returns true when date2 is now or later, at minute precision. The current time is
		// formatted and parsed back, which drops the seconds: at 10:30:45, a date2 of the same day
		// at 10:30 equals now and gives true, while 10:29 gives false. A null date2 is checked
		// before any parsing, and a null or unparseable date2 gives false.
		Date date1 = new Date();
		String time_now = formatter.format(date1);
		if ((date2 == null) || (getDateByFormat(date2, "yyyy-MM-dd HH:mm") == null)) {
			return false;
		} else {
			if (getDateByFormat(time_now, "yyyy-MM-dd HH:mm").before(
					getDateByFormat(date2, "yyyy-MM-dd HH:mm"))
					|| getDateByFormat(time_now, "yyyy-MM-dd HH:mm").equals(
							getDateByFormat(date2, "yyyy-MM-dd HH:mm"))) {
				return true;
			}
			return false;
		}
	}

	/**
	 * 按指定格式把时间字符串解析为Date
	 * 
	 * @param format
	 *            时间格式,例如：yyyy-MM-dd HH:mm:ss
	 * @return 解析得到的Date，解析失败时为null
	 */
	public static Date getDateByFormat(String strDate, String format) {
		// A new formatter is made per call; a parse failure prints the trace and returns null
		// instead of throwing.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = mSimpleDateFormat.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Empty listener bodies let subclasses override only the events they use.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Another screen of this class may hold the key by now, so only this handler's entry goes.
		if (F.mHandlers.get(getClass().getSimpleName()) == mhandler) {
			F.mHandlers.remove(getClass().getSimpleName());
		}
	}
}

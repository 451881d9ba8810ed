/*
 * Process-wide singleton that wraps one AbHttpClient and forwards each get and post overload
 * straight to it. The overload is chosen by listener type (string, binary or file) and by whether
 * request params or a JSON string body are passed. setTimeout and setDebug configure that same
 * shared client, so they affect every request made afterwards through any caller.
 */
package com.ab.http;

import android.content.Context;

/**
 * 功能描述：http连接层初始化封装，各种连接操作方法的封装<br>
 */
public class AbHttpUtil {
	private static AbHttpUtil mAbHttpUtil = null;
	private Context mContext;
	private AbHttpClient client = null;

	private AbHttpUtil(Context context) {
		this.mContext = context;
		client = new AbHttpClient(this.mContext);

	}

	/**
	 * 获取AbHttpUtil的单例对象.
	 * @return AbHttpUtil
	 */
	public static AbHttpUtil getInstance(Context context) {
		// Only the context from the first call is kept; contexts passed on later calls are
		// ignored.
		if (mAbHttpUtil == null) {
			mAbHttpUtil = new AbHttpUtil(context);
		}
		return mAbHttpUtil;
	}
	public void get(String url, AbHttpResponseListener responseStringListener) {
		client.get(url, responseStringListener);
	}
	public void get(String url, AbRequestParams params,
			AbHttpResponseListener responseStringListener) {
		client.get(url, params,responseStringListener);
	}

	public void get(String url,
			AbBinaryHttpResponseListener responseBinaryListener) {
		
		client.get(url, responseBinaryListener);
	}

	public void get(String url, AbRequestParams params,
			AbFileHttpResponseListener responseFileListener) {
		client.get(url, params,responseFileListener);
	}
	public void post(String url,
			AbHttpResponseListener responseStringListener) {
		client.post(url,responseStringListener);
	}
	public void post(String url, AbRequestParams params,
			AbHttpResponseListener responseStringListener) {
		client.post(url, params,responseStringListener);
	}
	public void postCao(String url, AbRequestParams params,
			AbHttpResponseListener responseStringListener) {
		client.postCao(url, params,responseStringListener);
	}
	public void post(String url, String json,
			AbHttpResponseListener responseStringListener) {
		// A String body selects the client's postJson path rather than a form post.
		client.postJson(url, json,responseStringListener);
	}
	public void post(String url, AbRequestParams params,
			AbFileHttpResponseListener responseFileListener) {
		client.post(url, params,responseFileListener);
	}

	/**
	 * 
	 * 设置超时的时间
	 * @param timeout 超时毫秒数
	 */
	public  void setTimeout(int timeout) {
		// The value is in milliseconds and applies to the shared client, so it changes the timeout
		// for every caller's later requests.
		client.setTimeout(timeout);
	}
	/**
	 * 
	 * 设置是否调试模式
	 * 
	 * @param isDebug 是否调试模式
	 */
	public  void setDebug(boolean isDebug) {
		client.setDebug(isDebug);
	}
}

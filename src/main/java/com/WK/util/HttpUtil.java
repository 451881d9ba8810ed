/*
 * Sends HTTP requests through one shared AbHttpUtil client, building each URL from F.BASICURL, and
 * shows a toast instead of sending when no network is available. The three entry points take form
 * fields, mixed text and file fields, or a raw JSON body, and results reach the caller only
 * through the supplied listener.
 */
package com.WK.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.WK.F;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbAppUtil;

import java.io.File;

public class HttpUtil {

	public static final int TIMEOUT = 15000;
	/**
	 * Created lazily on the first request from whatever context is passed in, then reused by every
	 * later call.
	 */
	public static AbHttpUtil client = null;
	/**
	 * Each form request replaces this shared object, so it only reflects the latest call.
	 */
	public static AbRequestParams params;
	public static String jsonString = "";

	public static void requestData(Context context, String modeStr, String url,
			String[] params, String[] values,
			AbStringHttpResponseListener reponseListener) {
		if (client == null) {
			client = AbHttpUtil.getInstance(context);
		}
		if (AbAppUtil.isNetworkAvailable(context)) {
			client.setTimeout(TIMEOUT);
			// For example, url "login" becomes F.BASICURL + "login.php".
			url = F.BASICURL + url + ".php";
			Log.i("i", url);
			HttpUtil.params = new AbRequestParams();
			// values must be at least as long as params, or the loop throws
			// ArrayIndexOutOfBoundsException; any extra values are ignored.
			for (int i = 0; i < params.length; i++) {
				HttpUtil.params.put(params[i], values[i]);
			}
			// modeStr is compared case-sensitively; anything other than "POST" or "GET" sends
			// nothing and never calls the listener.
			if (modeStr.equals("POST")) {
				client.post(url, HttpUtil.params, reponseListener);
			} else if (modeStr.equals("GET")) {
				client.get(url + "?", HttpUtil.params, reponseListener);
			}
		} else {
			Toast.makeText(context, "无可用网络，请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	public static void requestDataCa(Context context, String modeStr,
			String url, String[] params, Object[] values,
			AbStringHttpResponseListener reponseListener) {
		if (client == null) {
			client = AbHttpUtil.getInstance(context);
		}
		if (AbAppUtil.isNetworkAvailable(context)) {
			client.setTimeout(TIMEOUT);
			url = F.BASICURL + url + ".php";
			Log.i("i", url);
			HttpUtil.params = new AbRequestParams();
			for (int i = 0; i < params.length; i++) {
				// String values go in as text fields and File values as multipart parts; a value
				// of any other type, or null, is skipped.
				if (values[i] instanceof String) {
					HttpUtil.params.put(params[i],
							"" + (String) values[i] + "");
				}
				if (values[i] instanceof File) {
					HttpUtil.params.put(params[i], (File) values[i],
							"multipart/form-data;");
				}
			}
			if (modeStr.equals("POST")) {
				client.postCao(url, HttpUtil.params, reponseListener);
			} else if (modeStr.equals("GET")) {
				client.get(url, HttpUtil.params, reponseListener);
			}
		} else {
			Toast.makeText(context, "无可用网络，请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * post传json字符串数据
	 * @param context
	 * @param modeStr
	 * @param url
	 * @param jsons
	 * @param reponseListener
	 */
	public static void requestDataP2Json(Context context, String modeStr,
			String url, String jsons, AbStringHttpResponseListener reponseListener) {
		if (client == null) {
			client = AbHttpUtil.getInstance(context);
		}
		if (AbAppUtil.isNetworkAvailable(context)) {
			client.setTimeout(TIMEOUT);
			// Unlike the form methods, this adds a slash and no ".php" suffix, and it never reads
			// modeStr, so it always posts.
			url = F.BASICURL + "/" + url;
			Log.i("i", url);
			
			client.post(url, jsons, reponseListener);
		} else {
			Toast.makeText(context, "无可用网络，请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}
	
}

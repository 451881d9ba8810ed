/*
 * Static helpers and process-wide state shared across the app: action-name constants, a login
 * profile saved field by field to a private preferences file, a second file holding one string,
 * input checks, number and time formatting, and two yes/no dialogs. saveUserModel, rePlacephoto,
 * deleteUserModel and getUserModel all use the same fifteen key strings, so a key added or renamed
 * in one must change in the others. Each preference method first reassigns the shared
 * userInfoShare field to the file it opens, so that field points at whichever file was used last.
 * init takes an Activity, installs a process-wide crash handler and then calls Frame.init.
 */
package com.WK;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.WK.act.ActLoGin;
import com.WK.listener.OnListenerUpDate;
import com.WK.model.ModelLogin;
import com.WK.model.ModelSave;
import com.WK.util.ApplicationExitUtil;
import com.WK.util.MyHandlerMessage;
import com.WK.view.ShowDialog;
import com.ab.activity.AbActivity;
import com.mdx.framework.Frame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class F {

	public static boolean isFirst = true;
	// String
	public static String BASICURL = "https://www.shop.example/interface/";
	/**
	 * HTTP method names kept as plain strings.
	 */
	public static String POST = "POST";
	public static String GET = "GET";
	/**
	 * Action names, each a lowercase string; like every field here they are public and not final,
	 * so an assignment anywhere changes the value for the whole process.
	 */
	public static String GETAGELIST = "getagelist";
	public static String GETPRODUCTSEARCHRESULT = "getproductsearchresult";
	public static String USERSETHEADICON = "usersetheadicon";
	public static String GETABOUT = "getabout";
	public static String GETFCSHOWPOSTLIST = "getfcshowpostlist";
	public static String SETFCSHOWPOSTDELETE = "setfcshowpostdelete";
	public static String GETCATEGORYLIST = "getcategorylist";
	public static String SETOPENORDERDELETE = "setopenorderdelete";
	public static String GETGENDERLIST = "getgenderlist";
	public static String GETBRANDLIST = "getbrandlist";
	public static String GETPRODUCTLIST = "getproductlist";
	public static String GETTOPBANNER = "gettopbanner";
	public static String GETSHAREPOSTINFO = "getsharepostinfo";
	public static String GETINFOREPLYLIST = "getinforeplylist";
	public static String GETOPENORDERLIST = "getopenorderlist";
	public static String GETUSERFOCUSONLIST = "getuserfocusonlist";
	public static String GETPRODUCTSEARCHOPTIONS = "getproductsearchoptions";
	public static String GETPRODUCTINFO = "getproductinfo";
	public static String GETUSERFAVSHAREPOSTLIST = "getuserfavsharepostlist";
	public static String GETPRODUCTHISTORY = "getproducthistory";
	public static String GETSHAREREPLYLIST = "getsharereplylist";
	public static String GETSHAREPOSTLIST = "getsharepostlist";
	public static String GETSHARECATEGORY = "getsharecategory";
	public static String SETUSERFAVINFOPOSTADD = "setuserfavinfopostadd";
	public static String SETUSERFAVSHAREPOSTADD = "setuserfavsharepostadd";
	public static String GETFCSKYREPLYLIST = "getfcskyreplylist";
	public static String GETFCSHOWREPLYLIST = "getfcshowreplylist";
	public static String USERFOCUSONADD = "userfocusonadd";
	public static String GETOPENORDERREPLYLIST = "getopenorderreplylist";
	public static String GETACTIVITYREPLYLIST = "getactivityreplylist";
	public static String GETINFOPOSTINFO = "getinfopostinfo";
	public static String GETUSERFAVINFOPOSTLIST = "getuserfavinfopostlist";
	public static String USER_REGISTER = "user_register";
	public static String SETPRODUCTPRAISEINCREASE = "setproductpraiseincrease";
	public static String USER_LOGIN = "user_login";
	public static String SENDMAIL_FORGETPASSWORD = "sendmail_forgetpassword";
	public static String GETUSERFAVLIST = "getuserfavlist";
	public static String GETPRIVATEMSGALLLIST = "getprivatemsgalllist";
	public static String SETPRIVATEMSGADD = "setprivatemsgadd";
	public static String USERFAV_ADD = "userfav_add";
	public static String USER_INFOMODIFY = "user_infomodify";
	public static String USER_CHANGEPASSWORD = "user_changepassword";
	public static String USER_ADDRESSADD = "user_addressadd";
	public static String USER_ADDRESSMODIFY = "user_addressmodify";
	public static String GETUSERADDRESSLIST = "getuseraddresslist";
	public static String USER_SUGGESTIONADD = "user_suggestionadd";
	public static String GETINFOPOSTLIST = "getinfopostlist";
	public static String GETOPENORDERINFO = "getopenorderinfo";
	public static String GETFCSKYPOSTINFO = "getfcskypostinfo";
	public static String GETACTIVITYPOSTINFO = "getactivitypostinfo";
	public static String USER_ADDRESSDELETE = "user_addressdelete";
	public static String SETINFOREPLYADD = "setinforeplyadd";
	public static String GETPRODUCTREPLYLIST = "getproductreplylist";
	public static String SETPRODUCTREPLYADD = "setproductreplyadd";
	public static String USER_ADDRESSSETDEFAULT = "user_addresssetdefault";
	public static String USER_ADDRESSDEFAULTDELETE = "user_addressdefaultdelete";
	public static String SETSHAREREPLYADD = "setsharereplyadd";
	public static String SETINFOPOSTPRAISEINCREASE = "setinfopostpraiseincrease";
	public static String SETSHAREPOSTPRAISEINCREATE = "setsharepostpraiseincreate";
	public static String SETFCSKYPOSTPRAISEINCREASE = "setfcskypostpraiseincrease";
	public static String SETACTIVITYPOSTPRAISEINCREASE = "setactivitypostpraiseincrease";
	public static String SETOPENORDERADD = "setopenorderadd";
	public static String SETFCSHOWPOSTADD = "setfcshowpostadd";
	public static String SETSHAREPOSTADD = "setsharepostadd";
	public static String SETFCSKYREPLYADD = "setfcskyreplyadd";
	public static String SETFCSHOWREPLYADD = "setfcshowreplyadd";
	public static String SETOPENORDERREPLYADD = "setopenorderreplyadd";
	public static String SETACTIVITYREPLYADD = "setactivityreplyadd";
	public static String GETACTIVITYPOSTLIST = "getactivitypostlist";
	public static String GETFCSKYPOSTLIST = "getfcskypostlist";
	public static String USERFAV_DELETE = "userfav_delete";
	public static String SETUSERFAVSHAREPOSTDELETE = "setuserfavsharepostdelete";
	public static String SETUSERFAVINFOPOSTDELETE = "setuserfavinfopostdelete";
	public static String SETFCSHOWPOSTPRAISEINCREASE = "setfcshowpostpraiseincrease";
	public static String USERFOCUSONDELETE = "userfocusondelete";

	/**
	 * Profile values held in memory; SEX starts as "0" while ADDRESS and BRITHDAY start empty.
	 */
	public static String ADDRESS = "";
	public static String SEX = "0";
	public static String BRITHDAY = "";

	/**
	 * Handlers stored under a string key; putting an existing key replaces the earlier handler,
	 * and looking up an absent key gives null.
	 */
	public static Map<String, MyHandlerMessage> mHandlers = new HashMap<String, MyHandlerMessage>();
	/**
	 * Single listener slot, null until some code assigns it.
	 */
	public static OnListenerUpDate mOnListenerUpDate;
	/**
	 * ModelSave objects keyed by string, with the same replace-on-duplicate rule as mHandlers.
	 */
	public static Map<String, ModelSave> mdatas = new HashMap<String, ModelSave>();

	/**
	 * Not fixed to one file: every preference method below reassigns it, to "userAotologoin" for
	 * the profile and "DATA" for the single stored string.
	 */
	public static SharedPreferences userInfoShare;
	/**
	 * Filled only by getData(Context) and empty until then; saveData does not update it.
	 */
	public static String data = "";

	public static void closeSoftKey(Activity act) {
		// The decor view's window token identifies the window whose keyboard should close;
		// HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
		InputMethodManager imm = (InputMethodManager) act
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		IBinder binder = act.getWindow().getDecorView().getWindowToken();
		imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void init(final Activity act) {
		// The current default handler is captured before being replaced, so the new one can hand
		// crashes on to it.
		final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				// The handler that was there before reports the crash; without one it is printed here.
				if (handler != null) {
					handler.uncaughtException(thread, ex);
				} else {
					ex.printStackTrace();
				}
				// The process ends with status 1 even if the earlier handler returned, so no
				// thread keeps running after an uncaught exception.
				System.exit(1);
			}
		});
		// Runs after the crash handler is in place, so an uncaught failure from Frame.init already
		// reaches that handler.
		Frame.init(act);
	}

	public static class Method {

	}

	public static boolean isMobile(String s) {
		// Accepts an optional single leading 0, then 13 with any digit, or 15 or 18 with 1-9, then
		// eight digits; matches() needs the whole string, so "13812345678" passes, "15012345678"
		// fails on its third digit, and an extra trailing digit fails. A null argument throws from
		// matcher.
		Pattern p = Pattern
				.compile("^0{0,1}(13[0-9]|15[1-9]|18[1-9])[0-9]{8}");
		Matcher m = p.matcher(s);
		// Prints the result plus "---" to standard output; matches() runs again for the return
		// value and gives the same answer.
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	/**
	 * 自动登录保存
	 */
	public static void saveUserModel(Context context, ModelLogin mModelLogin) {
		// Only the first content entry is stored, so an empty content list throws
		// IndexOutOfBoundsException before anything is written.
		userInfoShare = context.getSharedPreferences("userAotologoin",
				Context.MODE_PRIVATE);
		// Each field gets its own edit and synchronous commit, so saving the profile takes fifteen
		// separate disk writes.
		userInfoShare.edit()
				.putString("SESSIONID",
						mModelLogin.getContent().get(0).getSessionid())
				.commit();
		userInfoShare.edit()
				.putString("ID", mModelLogin.getContent().get(0).getId())
				.commit();
		userInfoShare
				.edit()
				.putString("NICKNAME",
						mModelLogin.getContent().get(0).getNickname()).commit();
		userInfoShare
				.edit()
				.putString("MOBILE", mModelLogin.getContent().get(0).getMobile())
				.commit();
		userInfoShare
				.edit()
				.putString("BABYGENDER",
						mModelLogin.getContent().get(0).getBabygender())
				.commit();
		userInfoShare
				.edit()
				.putString("BABYBIRTHDAY",
						mModelLogin.getContent().get(0).getBabybirthday())
				.commit();
		userInfoShare
				.edit()
				.putString("EMAIL", mModelLogin.getContent().get(0).getEmail())
				.commit();
		userInfoShare
				.edit()
				.putString("GENDER", mModelLogin.getContent().get(0).getGender())
				.commit();
		userInfoShare
				.edit()
				.putString("REMARK", mModelLogin.getContent().get(0).getRemark())
				.commit();
		userInfoShare
				.edit()
				.putString("SCORE", mModelLogin.getContent().get(0).getScore())
				.commit();
		userInfoShare
				.edit()
				.putString("LASTLOGINTIME",
						mModelLogin.getContent().get(0).getLastlogintime())
				.commit();
		userInfoShare
				.edit()
				.putString("USERLEVEL",
						mModelLogin.getContent().get(0).getUserlevel())
				.commit();
		userInfoShare
				.edit()
				.putString("FOCUSONCOUNT",
						mModelLogin.getContent().get(0).getFocusoncount())
				.commit();
		userInfoShare
				.edit()
				.putString("FANSCOUNT",
						mModelLogin.getContent().get(0).getFanscount())
				.commit();
		userInfoShare
				.edit()
				.putString("PHOTO", mModelLogin.getContent().get(0).getPhoto())
				.commit();

	}

	/**
	 * 替换头像
	 */
	public static void rePlacephoto(Context context, String photo) {
		userInfoShare = context.getSharedPreferences("userAotologoin",
				Context.MODE_PRIVATE);
		// Only PHOTO changes; the other fourteen keys keep their saved values.
		userInfoShare.edit().putString("PHOTO", photo).commit();
	}

	/**
	 * 清空用户信息
	 */
	public static void deleteUserModel(Context context) {
		userInfoShare = context.getSharedPreferences("userAotologoin",
				Context.MODE_PRIVATE);
		// Keys are overwritten with "" rather than removed, so getUserModel afterwards returns the
		// same all-empty profile as on a device where nothing was ever saved.
		userInfoShare.edit().putString("SESSIONID", "").commit();
		userInfoShare.edit().putString("ID", "").commit();
		userInfoShare.edit().putString("NICKNAME", "").commit();
		userInfoShare.edit().putString("MOBILE", "").commit();
		userInfoShare.edit().putString("BABYGENDER", "").commit();
		userInfoShare.edit().putString("BABYBIRTHDAY", "").commit();
		userInfoShare.edit().putString("EMAIL", "").commit();
		userInfoShare.edit().putString("GENDER", "").commit();
		userInfoShare.edit().putString("REMARK", "").commit();
		userInfoShare.edit().putString("SCORE", "").commit();
		userInfoShare.edit().putString("LASTLOGINTIME", "").commit();
		userInfoShare.edit().putString("USERLEVEL", "").commit();
		userInfoShare.edit().putString("FOCUSONCOUNT", "").commit();
		userInfoShare.edit().putString("FANSCOUNT", "").commit();
		userInfoShare.edit().putString("PHOTO", "").commit();

	}

	/**
	 * 保存data信息
	 */
	public static void saveData(Context context, String data) {
		// The parameter shadows the static data field, which this method leaves alone; a later
		// getData(Context) is needed to see the new value there.
		userInfoShare = context.getSharedPreferences("DATA",
				Context.MODE_PRIVATE);
		userInfoShare.edit().putString("data", data).commit();

	}

	/**
	 * 获取data
	 */
	public static void getData(Context context) {
		userInfoShare = context.getSharedPreferences("DATA",
				Context.MODE_PRIVATE);
		// Returns nothing; the result lands in the static data field, as "" when nothing has been
		// saved.
		data = userInfoShare.getString("data", "");
	}

	/**
	 * 获取自动登录信息信息
	 * 
	 * @param context
	 * @return
	 */
	public static ModelLogin getUserModel(Context context) {
		// Always builds exactly one content entry, so callers can read get(0) without a size
		// check; any key never written reads back as "".
		ModelLogin mModelLogin = new ModelLogin();
		List<ModelLogin.ModelLoginContent> content = new ArrayList<ModelLogin.ModelLoginContent>();

		userInfoShare = context.getSharedPreferences("userAotologoin",
				Context.MODE_PRIVATE);
		ModelLogin.ModelLoginContent mModelContent = new ModelLogin.ModelLoginContent();
		mModelContent.setSessionid(userInfoShare.getString("SESSIONID", ""));
		mModelContent.setId(userInfoShare.getString("ID", ""));
		mModelContent.setNickname(userInfoShare.getString("NICKNAME", ""));
		mModelContent.setMobile(userInfoShare.getString("MOBILE", ""));
		mModelContent.setBabygender(userInfoShare.getString("BABYGENDER", ""));
		mModelContent.setBabybirthday(userInfoShare
				.getString("BABYBIRTHDAY", ""));
		mModelContent.setEmail(userInfoShare.getString("EMAIL", ""));
		mModelContent.setGender(userInfoShare.getString("GENDER", ""));
		mModelContent.setRemark(userInfoShare.getString("REMARK", ""));
		mModelContent.setScore(userInfoShare.getString("SCORE", ""));
		mModelContent.setLastlogintime(userInfoShare
				.getString("LASTLOGINTIME", ""));
		mModelContent.setUserlevel(userInfoShare.getString("USERLEVEL", ""));
		mModelContent.setFocusoncount(userInfoShare.getString("FOCUSONCOUNT",
				""));
		mModelContent.setFanscount(userInfoShare.getString("FANSCOUNT", ""));
		mModelContent.setPhoto(userInfoShare.getString("PHOTO", ""));
		content.add(mModelContent);
		mModelLogin.setContent(content);
		return mModelLogin;
	}



	/**
	 * 校验价格
	 * @param price
	 * @return
	 */
	public static boolean isJiaGe(String price) {
		// Whole part is 0 or one to ten digits without a leading zero, then optionally a dot with
		// one or two digits: "0.5" and "12.34" pass, while "012", "1." and "1.234" fail.
		Pattern pattern = Pattern
				.compile("^(([1-9]\\d{0,9})|0)(\\.\\d{1,2})?$");
		Matcher matcher = pattern.matcher(price);
		return matcher.matches();
	}

	/**
	 * 获取测试data
	 * 
	 * @return
	 */
	public static List<String> getData() {
		// Returns a new list of twelve identical "11111111" strings on each call; it does not read
		// the stored value that getData(Context) loads.
		List<String> datas = new ArrayList<String>();
		for (int i = 0; i < 12; i++) {
			datas.add("11111111");
		}
		return datas;
	}

	public static String go2Wei(Float f) {
		// Rounds half-up to two decimals in the default locale, so 3.14159 gives "3.14" and the
		// separator can be a comma on some devices.
		return String.format("%.2f", f);
	}

	public static String go1Wei(Float f) {
		return String.format("%.1f", f);
	}

	public static String set2ZHeKou(double f) {
		// Divides by 10 and keeps one decimal before appending 折: 85 gives "8.5折" and 7 gives
		// "0.7折".
		return F.go1Wei((float) (f / 10)) + "折";
	}

	/**
	 * 时间差计算
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String dateDiff(String endTime, String format) {
		SimpleDateFormat sd = new SimpleDateFormat(format);
		String s = null;
		// These products fit in int, so the long variables hold exact values.
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		long nh = 1000 * 60 * 60;// 一小时的毫秒数
		long nm = 1000 * 60;// 一分钟的毫秒数
		try {
			// Now is formatted and reparsed with the same pattern, which cuts it to the pattern's
			// precision; with "yyyy-MM-dd" both ends are midnights, so the result is whole days.
			long diff = sd.parse(endTime).getTime()
					- sd.parse(getStringByFormat(new Date(), format))
							.getTime();// 获得两个时间的毫秒时间差异
			// Worked case: a diff of 90,061,000 ms is 1 day, leaving 3,661,000, which is 1 hour,
			// leaving 61,000, which is 1 minute, giving "1天1小时1分钟"; seconds are dropped, and an
			// end time in the past makes each part zero or negative because Java division
			// truncates toward zero.
			long day = diff / nd;// 计算差多少天
			long hour = diff % nd / nh;// 计算差多少小时
			long min = diff % nd % nh / nm;// 计算差多少分钟
			// 输出结果
			return day + "天" + hour + "小时" + min + "分钟";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only after a ParseException, so the caller gets null.
		return s;
	}

	/**
	 * 转换时间
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStringByFormat(Date date, String format) {
		// The constructor sits outside the try, so an invalid pattern still throws
		// IllegalArgumentException to the caller.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
		String strDate = null;
		try {
			// Any exception while formatting is printed and turned into a null return.
			strDate = mSimpleDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strDate;
	}

	public static void go2Login(Activity mActivity) {
		// Opens the login screen on top of the caller without finishing it.
		mActivity.startActivity(new Intent(mActivity, ActLoGin.class));
	}

	public static String replaceTime(String time) {
		if (time != null) {
			// Reads fixed positions of a compact timestamp: characters 4-5 month, 6-7 day, 8-9
			// hour, 10-11 minute; the year is dropped, and input shorter than twelve characters
			// throws StringIndexOutOfBoundsException.
			return new StringBuilder(time.substring(4, 6)).append("月")
					.append(time.substring(6, 8)).append("日  ")
					.append(time.substring(8, 10)).append(":")
					.append(time.substring(10, 12)).toString();
		} else {
			return "";
		}

	}

	public static String replaceTime_fabu(String time) {
		if (time != null) {
			// Uses the first eight characters as year, month and day, so input needs at least
			// eight characters; anything after them is ignored.
			return new StringBuilder(time.substring(0, 4)).append("年")
					.append(time.substring(4, 6)).append("月")
					.append(time.substring(6, 8)).append("日发布").toString();
		} else {
			return "";
		}
	}

	/**
	 * 显示退出应用Dialog
	 * 
	 * @param context
	 */
	public static void showExitDialog(final AbActivity context) {
		// Title and message are plain TextViews built in code, with height from R.dimen.j40dp and
		// text size in scaled pixels, rather than a layout resource.
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText("提示信息");
		tv.setHeight((int) context.getResources().getDimension(R.dimen.j40dp));
		tv.setTextSize(20);

		TextView tv_title = new TextView(context);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setText("确认退出");
		tv_title.setHeight((int) context.getResources().getDimension(
				R.dimen.j40dp));
		tv_title.setTextSize(18);

		AlertDialog exitDialog = new AlertDialog.Builder(context)
				.setCustomTitle(tv)
				.setView(tv_title)
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only 是 exits, through ApplicationExitUtil; 否 has no listener, so
								// it just dismisses the dialog.
								ApplicationExitUtil.getIntance().exit();
							}
						}).setNegativeButton("否", null).create();
		exitDialog.show();
	}

	/**
	 * Same layout as the other overload, but the message asks to confirm a delete and the positive
	 * button runs the supplied callback; mShowDialog must be non-null by the time 是 is pressed.
	 */
	public static void showExitDialog(final ShowDialog mShowDialog,
			Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText("提示信息");
		tv.setHeight((int) context.getResources().getDimension(R.dimen.j40dp));
		tv.setTextSize(20);
		TextView tv_title = new TextView(context);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setText("确认删除");
		tv_title.setHeight((int) context.getResources().getDimension(
				R.dimen.j40dp));
		tv_title.setTextSize(18);
		AlertDialog exitDialog = new AlertDialog.Builder(context)
				.setCustomTitle(tv)
				.setView(tv_title)
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The caller's action runs only on 是; 否 only dismisses.
								mShowDialog.call();

							}
						}).setNegativeButton("否", null).create();
		exitDialog.show();
	}

}

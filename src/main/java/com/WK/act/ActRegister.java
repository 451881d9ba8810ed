/*
 * Collects registration details, checks them on the client and posts them to the user-registration
 * endpoint. Tapping the header's right button runs the checks in initView. Only when every check
 * passes does it set sex and call dataLoad(0), which builds the request and parses the JSON reply.
 * On success the screen closes, and the handlers stored under "ActWelCome" and "ActLoGin" are sent
 * messages; the "ActLoGin" one also gets the registered email.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.WK.F;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.util.AbMd5;
import com.ab.util.AbStrUtil;
import com.ab.view.ioc.AbIocView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 * 
 */
public class ActRegister extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mEditText_email)
	private EditText mEditText_email;
	@AbIocView(id = R.id.mEditText_nickname)
	private EditText mEditText_nickname;
	@AbIocView(id = R.id.mEditText_pas)
	private EditText mEditText_pas;
	@AbIocView(id = R.id.mEditText_pas_sure)
	private EditText mEditText_pas_sure;
	@AbIocView(id = R.id.mEditText_phone)
	private EditText mEditText_phone;
	@AbIocView(id = R.id.mEditText_jianjie)
	private EditText mEditText_jianjie;

	/**
	 * Gender code sent as "gender". It starts as "0" and is rewritten from the radio button just
	 * before each request.
	 */
	private String sex = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void initView() {
		mHeadlayout.setTitle("注册");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.select_back, 0, 0, 0);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.wancheng);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and only the first failure is shown: empty fields
				// first (nickname, email, password, confirmation, intro, phone), then email and
				// phone format, then length, then match. Every value is trimmed, so a password
				// typed as "  abc  " counts as "abc" and fails the length rule.
				if (mEditText_nickname.getText().toString().trim().equals("")) {
					showToast("请输入昵称");
				} else if (mEditText_email.getText().toString().trim()
						.equals("")) {
					showToast("请输入邮箱账号");
				} else if (mEditText_pas.getText().toString().trim().equals("")) {
					showToast("请输入密码");
				} else if (mEditText_pas_sure.getText().toString().trim()
						.equals("")) {
					showToast("请确认密码");
				} else if (mEditText_jianjie.getText().toString().trim()
						.equals("")) {
					showToast("请输入简介");
				} else if (mEditText_phone.getText().toString().trim()
						.equals("")) {
					showToast("请输入手机号");
				} else if (!AbStrUtil.isEmail(mEditText_email.getText()
						.toString().trim())) {
					showToast("邮箱格式不正确");
				} else if (!F.isMobile(mEditText_phone.getText().toString()
						.trim())) {
					showToast("手机号格式不正确");
				} else if (mEditText_pas.getText().toString().trim().length() < 6) {
					showToast("密码长度要大于等于6位数");
				} else if (!mEditText_pas.getText().toString().trim()
						.equals(mEditText_pas_sure.getText().toString().trim())) {
					showToast("两次密码不一致");
				} else {
					// If the male button is not checked, including when neither button is checked,
					// "1" is sent.
					if (((RadioButton) findViewById(R.id.mRadioButton_nan))
							.isChecked()) {
						sex = "0";
					} else {
						sex = "1";
					}
					dataLoad(0);
				}
			}
		});
	}

	@Override
	public void setOnClick() {

	}

	@Override
	public void setData() {

	}

	@Override
	public void dataLoad(int what) {
		super.dataLoad(what);
		switch (what) {
		case 0:// 注册
			// Keys and values are matched by position, so both arrays must keep the same order and
			// length (nine each). The password goes out as the MD5 of its trimmed text. babygender
			// and babybirthday take constants from F, and address is always empty.
			loadData(F.POST, F.USER_REGISTER, new String[] { "mobile",
					"nickname", "loginpass", "email", "gender", "babygender",
					"babybirthday", "address", "remark" }, new String[] {
					mEditText_phone.getText().toString().trim(),
					mEditText_nickname.getText().toString().trim(),
					AbMd5.MD5(mEditText_pas.getText().toString().trim()),
					mEditText_email.getText().toString().trim(), sex, F.SEX,
					F.BRITHDAY, "",
					mEditText_jianjie.getText().toString().trim() },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								// A reply without "result", or with a code outside 0 to 4, shows
								// nothing. Malformed JSON is only printed to the log.
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("注册成功");
										finish();
										// Handlers are looked up by string key, so these keys must
										// match the ones the other screens register under.
										F.mHandlers.get("ActWelCome").sent(0);
										F.mHandlers
												.get("ActLoGin")
												.sent(
														mEditText_email
																.getText()
																.toString()
																.trim(), 0);
										break;
									case 1:
										showToast("此邮箱已经注册");
										break;
									case 2:
										showToast("数据库连接错误");
										break;
									case 3:
										showToast("此电话已经注册");
										break;
									case 4:
										showToast("此昵称已经注册");
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
			break;
		}
	}
}

/*
 * Changes the signed-in user's password. The header's right button checks that the old, new and
 * confirm fields are filled and that new and confirm match after trimming, then dataLoad(0) posts
 * the session id with MD5 hashes of the old and new passwords. The server's result code picks the
 * toast; 0 closes the screen and 1 sends the user to login.
 */
package com.WK.act;

import android.view.View;
import android.widget.EditText;

import com.WK.F;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.util.AbMd5;
import com.ab.view.ioc.AbIocView;

import org.json.JSONException;
import org.json.JSONObject;

public class ActChongSheMiMa extends ActBase{
	@AbIocView(id=R.id.mEditText_old)
	private EditText mEditText_old;

	@AbIocView(id=R.id.mEditText_new)
	private EditText mEditText_new;

	@AbIocView(id=R.id.mEditText_new_sure)
	private EditText mEditText_new_sure;

	@AbIocView(id=R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_chongshemima);
		initView();
		setOnClick();
		setData();
	};
	
	public void initView() {
		mHeadlayout.setTitle("重设密码");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.wancheng);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            public void onClick(View v) {
            	//完成
            	if(mEditText_old.getText().toString().trim().equals("")){
            		showToast("请输入旧密码");
            	}else if(mEditText_new.getText().toString().trim().equals("")){
            		showToast("请输入新密码");
            	}else if(mEditText_new_sure.getText().toString().trim().equals("")){
            		showToast("请输入确认密码");
            	}else if(!mEditText_new_sure.getText().toString().trim().equals(mEditText_new.getText().toString().trim())){
            		showToast("两次密码不一致");
            	}else{
            		dataLoad(0);
            	}
            	// Closes the keyboard on every tap, valid or not.
            	F.closeSoftKey(ActChongSheMiMa.this);
            }
		});
	}

	public void setOnClick() {
	}

	public void setData() {
	}

	public void dataLoad(int index) {
		super.dataLoad(index);
		switch (index) {
		case 0:
			// Passwords are trimmed and then hashed with AbMd5 before sending, so leading or
			// trailing spaces never reach the hash.
			loadData(F.POST, F.USER_CHANGEPASSWORD, new String[]{"sessionid","oldpwd","newpwd"}, new String[]{F.getUserModel(this).getContent().get(0).getSessionid(),AbMd5.MD5(mEditText_old.getText().toString().trim()),AbMd5.MD5(mEditText_new.getText().toString().trim())}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					 try {
						JSONObject mJSONObject=new JSONObject(content);
						if(mJSONObject.has("result")){
							switch (mJSONObject.getInt("result")) {
							case 0:
								showToast("修改成功");
								// The stored user model is not touched on success; only the screen
								// closes.
								finish();
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActChongSheMiMa.this);
								break;
							case 2:
								showToast("入库失败");
								break;
							// Result 3 keeps the screen open so the old password can be entered
							// again.
							case 3:
								showToast("旧密码错误");
								break;
							// Unknown codes and responses without a result key do nothing; parse
							// errors are only logged.
							default:
								break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every case breaks without action, so these clicks have no effect.
		switch (v.getId()) {
		case R.id.mEditText_old:
			break;
		case R.id.mEditText_new:
			break;
		case R.id.mEditText_new_sure:
			break;
		case R.id.mHeadlayout:
			break;
		default:
			break;
		}
	}
}

/*
 * Lets the signed-in user edit nickname, gender and bio. setData fills the fields from the first
 * entry of the stored user model. The header's right button checks both text fields, maps the
 * radio choice to sex and calls dataLoad(0), which posts the edits with the session id. On result
 * 0 the same values are written back into the stored user model so later reads see them, and
 * result 1 sends the user to login.
 */
package com.WK.act;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelLogin;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

import org.json.JSONException;
import org.json.JSONObject;

public class ActBianjiGerenziliao extends ActBase{
	@AbIocView(id=R.id.mEditText_nickname)
	private EditText mEditText_nickname;

	@AbIocView(id=R.id.mEditText_jianjie)
	private EditText mEditText_jianjie;

	@AbIocView(id=R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	
	/**
	 * Gender code sent to the server: "0" when the nan button is checked, "1" otherwise; it is set
	 * just before each submit.
	 */
	private String sex="0";
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_bianjigerenziliao);
		initView();
		setOnClick();
		setData();
	};
	
	public void initView() {
		mHeadlayout.setTitle("编辑个人资料");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.wancheng);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            public void onClick(View v) {
            	//完成
            	if(mEditText_nickname.getText().toString().trim().equals("")){
            		showToast("请输入昵称");
            	}else if(mEditText_jianjie.getText().toString().trim().equals("")){
            		showToast("请输入简介");
            	}else{
            		// Only the nan button is read; any other state, including neither being
            		// checked, gives "1".
            		if(((RadioButton)findViewById(R.id.mRadioButton_nan)).isChecked()){
            			sex="0";
            		}else{
            			sex="1";
            		}
            		dataLoad(0);
            	}
            	// Runs after every tap, whether the checks passed or not.
            	F.closeSoftKey(ActBianjiGerenziliao.this);
            }
		});
	}

	public void setOnClick() {
	}

	public void setData() {
		mEditText_nickname.setText(F.getUserModel(this).getContent().get(0).getNickname());
		// Any gender other than "0" checks the nv button.
		if(F.getUserModel(this).getContent().get(0).getGender().equals("0")){
			((RadioButton)findViewById(R.id.mRadioButton_nan)).setChecked(true);
		}else{
			((RadioButton)findViewById(R.id.mRadioButton_nv)).setChecked(true);
		}
		mEditText_jianjie.setText(F.getUserModel(this).getContent().get(0).getRemark());
	}

	public void dataLoad(int index) {
		super.dataLoad(index);
		switch (index) {
		case 0:
			// Values are trimmed again here, so the server gets the same strings the checks looked
			// at.
			loadData(F.POST, F.USER_INFOMODIFY, new String[]{"sessionid","nickname","gender","remark"}, new String[]{F.getUserModel(this).getContent().get(0).getSessionid(),mEditText_nickname.getText().toString().trim(),sex,mEditText_jianjie.getText().toString().trim()}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					 try {
						JSONObject mJSONObject=new JSONObject(content);
						if(mJSONObject.has("result")){
							switch (mJSONObject.getInt("result")) {
							case 0:
								showToast("修改成功");
								finish();
								// Updates the cached model in place and saves it, so the new
								// nickname, bio and gender are kept without fetching the user
								// again.
								ModelLogin mModelLogin=F.getUserModel(getApplicationContext());
								mModelLogin.getContent().get(0).setNickname(mEditText_nickname.getText().toString().trim());
								mModelLogin.getContent().get(0).setRemark(mEditText_jianjie.getText().toString().trim());
								mModelLogin.getContent().get(0).setGender(sex);
								F.saveUserModel(ActBianjiGerenziliao.this, mModelLogin);
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActBianjiGerenziliao.this);
								break;
							case 2:
								showToast("入库失败");
								break;
							// Other result codes and responses without a result key do nothing;
							// malformed JSON is only logged.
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

	/**
	 * Every case just breaks, so these clicks have no effect.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mEditText_nickname:
			break;
		case R.id.mEditText_jianjie:
			break;
		case R.id.mHeadlayout:
			break;
		default:
			break;
		}
	}
}

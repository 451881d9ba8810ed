/*
 * Screen for adding or editing a delivery address. If the intent extra "model" carries a
 * ModelAddressList.ModelContent, the form is pre-filled and saving sends a modify request (mode
 * 1); otherwise saving sends an add request (mode 0). The header's right button checks the form
 * and then calls dataLoad. When the server returns result 0, the screen finishes and sends 0 to
 * the handler that ActWodeShouHuoDiZhi registered through ActBase.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelAddressList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *编辑收货地址
 */
public class ActBianJiDiZhi extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	
	@AbIocView(id = R.id.mEditText_shouhuoren)
	private EditText mEditText_shouhuoren;
	
	@AbIocView(id = R.id.mEditText_mobile)
	private EditText mEditText_mobile;
	
	@AbIocView(id = R.id.mEditText_dizhi)
	private EditText mEditText_dizhi;
	
	@AbIocView(id = R.id.mTextView_dingwei)
	private TextView mTextView_dingwei;
	
	@AbIocView(id = R.id.mEditText_address)
	private EditText mEditText_address;
	
	private ModelAddressList.ModelContent mModelContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_bianjidizhi);
		// A null extra selects add mode in setData and in the save button's final branch.
		mModelContent=(ModelAddressList.ModelContent) getIntent().getSerializableExtra("model");
		// These run after setContentView because they use the injected views.
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void initView() {
		mHeadlayout.setTitle("编辑地址");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back,0,0,0);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.wancheng);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The checks run in order and the first failure shows its toast. The phone format
				// is checked only after all four fields are non-empty.
				if(mEditText_shouhuoren.getText().toString().trim().equals(""))
				  showToast("请输入收货人姓名");
				else if(mEditText_mobile.getText().toString().trim().equals(""))
					  showToast("请输入收货人手机号");
				else if(mEditText_dizhi.getText().toString().trim().equals(""))
					  showToast("请输入收货人位置");
				else if(mEditText_address.getText().toString().trim().equals(""))
					  showToast("请输入收货人详细地址");
				else if(!F.isMobile(mEditText_mobile.getText().toString().trim()))
				      showToast("手机号码格式不正确");
				else if(mModelContent!=null)
					dataLoad(1);
				else
				dataLoad(0);
			}
		});
	}

	@Override
	public void setOnClick() {
		mTextView_dingwei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Overwrites the area field with F.ADDRESS, discarding whatever the user typed
				// there.
				mEditText_dizhi.setText(F.ADDRESS);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
		
	}
	@Override
	public void dataLoad(int requestMode) {
		super.dataLoad(requestMode);
		switch (requestMode) {
		case 0:
			// The parameter names are sent exactly as written. The session id is taken from the
			// first entry of the stored user model's content.
			loadData(F.POST, F.USER_ADDRESSADD, new String[]{"sessionid","reveivername","receiverphone","area","address"},
					new String[]{F.getUserModel(ActBianJiDiZhi.this).getContent().get(0).getSessionid(),
					            mEditText_shouhuoren.getText().toString().trim(),
					            mEditText_mobile.getText().toString().trim(),
					            mEditText_dizhi.getText().toString().trim(),
					            mEditText_address.getText().toString().trim()
					}, new HttpResponseListener(){
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject=new JSONObject(content);
								if(mJSONObject.has("result")){
									// 0 means success, 1 sends the user to login, and 2 reports a
									// storage failure. Any other value, or a response without
									// "result", does nothing. Malformed JSON is only printed.
									switch (mJSONObject.getInt("result")){
									  case 0:
										showToast("添加成功");
										finish();
									    // The handler is looked up by ActWodeShouHuoDiZhi's simple
									    // class name, the same key ActBase.onCreate stores it
									    // under.
									    F.mHandlers.get(ActWodeShouHuoDiZhi.class.getSimpleName()).sent(0);
									    break;
									  case 1:
										showToast("用户未登录或超时");
							    		F.go2Login(ActBianJiDiZhi.this);
									   break;
									   
									  case 2:
									    showToast("入库失败");
									    break;
									  }
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
			});
			break;
        case 1:
			// Same as mode 0 plus the id of the record being edited, which is taken from
			// mModelContent.
			loadData(F.POST, F.USER_ADDRESSMODIFY, new String[]{"sessionid","id","reveivername","receiverphone","area","address"},
					new String[]{F.getUserModel(ActBianJiDiZhi.this).getContent().get(0).getSessionid(),
					            mModelContent.getId(),
					            mEditText_shouhuoren.getText().toString().trim(),
					            mEditText_mobile.getText().toString().trim(),
					            mEditText_dizhi.getText().toString().trim(),
					            mEditText_address.getText().toString().trim()
					}, new HttpResponseListener(){
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject=new JSONObject(content);
								if(mJSONObject.has("result")){
									switch (mJSONObject.getInt("result")){
									  case 0:
										showToast("修改成功");
										finish();
									    F.mHandlers.get(ActWodeShouHuoDiZhi.class.getSimpleName()).sent(0);
									    break;
									  case 1:
										showToast("用户未登录或超时");
							    		F.go2Login(ActBianJiDiZhi.this);
									   break;
									   
									  case 2:
									    showToast("入库失败");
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
	
	@Override
	public void setData() {
		// In edit mode the form shows the stored record. A new address starts with its area set to
		// F.ADDRESS.
		if(mModelContent!=null){
			mEditText_shouhuoren.setText(mModelContent.getReveivername());
			mEditText_mobile.setText(mModelContent.getReceiverphone());
			mEditText_dizhi.setText(mModelContent.getArea());
			mEditText_address.setText(mModelContent.getAddress());
		}else{
			mEditText_dizhi.setText(F.ADDRESS);
		}
		
	}
}

/*
 * Password recovery: checks the typed email, posts it as mailto to F.SENDMAIL_FORGETPASSWORD, and
 * turns the reply's result code into a toast. The click handler validates the input and
 * dataLoad(0) sends the request.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelLogin;
import com.WK.view.Headlayout;
import com.ab.util.AbStrUtil;
import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;

/**
 * 找回密码
 */
public class ActZhaoHui extends ActBase
{
	@AbIocView(id = R.id.mEditText)
	private EditText			mEditText;
	@AbIocView(id = R.id.mButton_get)
	private Button				mButton_get;
	
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout			mHeadlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zhaohui);
		initView();
		setOnClick();
		setData();
	}
	
	@Override
	public void initView()
	{
		mHeadlayout.setTitle("找回密码");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
	}
	
	@Override
	public void setOnClick()
	{
		mButton_get.setOnClickListener(this);
	}
	
	@Override
	public void setData()
	{
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.mButton_get:
			// The empty check comes first, so a blank field gets its own message rather than the
			// format error.
			if (mEditText.getText().toString().trim().equals(""))
			{
				showToast("请输入邮箱");
			}
			else if (!AbStrUtil.isEmail(mEditText.getText().toString().trim()))
			{
				showToast("请输入正确的邮箱格式");
			}
			else
			{
				dataLoad(0);
			}
			break;
		
		default:
			break;
		}
	}
	
	@Override
	public void dataLoad(int type)
	{
		super.dataLoad(type);
		
		switch (type)
		{
		case 0:
			try
			{
				// Names and values are parallel arrays, so the single mailto name pairs with the
				// trimmed address.
				loadData(F.POST, F.SENDMAIL_FORGETPASSWORD, new String[]
				{ "mailto" }, new String[]
				{ mEditText.getText().toString().trim() }, new HttpResponseListener()
				{
					@Override
					public void onSuccess(int statusCode, String content)
					{
						ModelLogin mModelLogin = new Gson().fromJson(content, ModelLogin.class);
						// Result 0 means the mail was sent and 1 means the address was rejected;
						// any other code shows nothing.
						switch (mModelLogin.getResult())
						{
						case 0:
							showToast("发送成功");
							break;
						case 1:
							showToast("邮件地址无效");
							break;
						
						default:
							break;
						}
						
					}
				});
			}
			catch (Exception e)
			{
				// A failure here is only logged, and the user sees no message.
				e.printStackTrace();
			}
			break;
		
		default:
			break;
		}
	}
	
}

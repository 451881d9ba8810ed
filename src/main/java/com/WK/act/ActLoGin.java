/*
 * Signs a user in with a user name and password, then tells other registered screens about the new
 * session. A login tap checks both fields and calls dataLoad(0), which posts the name and an MD5
 * hash of the password to F.USER_LOGIN. The reply is parsed into ModelLogin. Its result code
 * decides between closing the screen with notifications and showing an error toast. Handlers are
 * looked up by screen name in F.mHandlers, which this screen shares with others.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelLogin;
import com.WK.view.Headlayout;
import com.ab.util.AbStrUtil;
import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;
import com.mdx.framework.commons.verify.Md5;

public class ActLoGin extends ActBase {
    @AbIocView(id = R.id.mButton_login)
    private Button mButton_login;

    @AbIocView(id = R.id.mEditText_pas)
    private EditText mEditText_pas;
    @AbIocView(id = R.id.mEditText_userName)
    private EditText mEditText_userName;
    @AbIocView(id = R.id.mTextView_wangji)
    private TextView mTextView_wangji;

    @AbIocView(id = R.id.mHeadlayout)
    private Headlayout mHeadlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initView();
        setOnClick();
        setData();
    }

    @Override
    public void disMsg(Object obj, int what) {
        // Only code 0 does anything here: the string form of obj replaces the user name text. Any
        // other code is ignored.
        switch (what){
            case 0:
                mEditText_userName.setText(obj.toString());
                break;
        }
    }

    @Override
    public void initView() {
        mHeadlayout.setTitle("登录");
        mHeadlayout.setLeftShow();
        mHeadlayout.setGoBack(this);
        mHeadlayout.getBtn_left().setText("返回");
        mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.select_back, 0, 0, 0);
        mHeadlayout.setRightShow();
        mHeadlayout.getBtn_right().setText("注册");
        // The right header button opens ActWelCome on top of this screen without finishing it.
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActLoGin.this, ActWelCome.class));
            }
        });



    }

    @Override
    public void setOnClick() {
        mTextView_wangji.setOnClickListener(this);
        mButton_login.setOnClickListener(this);
    }

    @Override
    public void setData() {
        // F.deleteUserModel runs every time this screen is created, so it comes before any login
        // reply can reach F.saveUserModel.
        F.deleteUserModel(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mButton_login:
                // Both fields are trimmed before the emptiness check, so input of only spaces
                // counts as empty. The user name is checked first, so when both fields are empty
                // only the name prompt shows.
                if(AbStrUtil.isEmpty(mEditText_userName.getText().toString().trim())){
                    showToast("请输入用户名");
                }else if(AbStrUtil.isEmpty(mEditText_pas.getText().toString().trim())){
                    showToast("请输入密码");
                }else{
                    dataLoad(0);
                }
                // F.closeSoftKey runs whether validation passed or failed.
                F.closeSoftKey(this);
                break;
            case R.id.mTextView_wangji:
                startActivity(new Intent(this, ActZhaoHui.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void dataLoad(int type) {
        super.dataLoad(type);

        // Only type 0 sends a request. Any other type does nothing beyond the ActBase call.
        switch (type) {
            case 0:
                // Any exception raised while building or sending the request is only printed, so
                // the user sees no toast for it.
                try {
                    // The trimmed user name is sent under "email". The trimmed password is hashed
                    // with Md5.md5 first, so it is not sent as typed.
                    loadData(
                            F.POST,
                            F.USER_LOGIN,
                            new String[] { "email", "loginpass" },
                            new String[]{mEditText_userName.getText().toString().trim(),
                                    Md5.md5(mEditText_pas.getText().toString().trim())},
                            new HttpResponseListener() {

                                @Override
                                public void onSuccess(int statusCode, String content) {
                                    ModelLogin mModelLogin=new Gson().fromJson(content,ModelLogin.class);
                                    // Result 0 means success. Results 1 and 2 show user or
                                    // password error toasts, and any other code does nothing.
                                    switch (mModelLogin.getResult()) {
                                        case 0:
                                            showToast("登录成功");
                                            // finish() only schedules the close, so the
                                            // notifications below still run. The ActHome handler
                                            // must already be registered, because it is fetched
                                            // without a containsKey check. ActWoDe is notified
                                            // only if present.
                                            finish();
                                            F.mHandlers.get("ActHome").sent(0);
                                            if(F.mHandlers.containsKey("ActWoDe")){
                                                F.mHandlers.get("ActWoDe").sent(0);
                                            }
                                            // The whole parsed ModelLogin goes to F.saveUserModel,
                                            // and only on result 0.
                                            F.saveUserModel(ActLoGin.this, mModelLogin);
                                            break;
                                        case 1:
                                            showToast("invalid user");
                                            break;
                                        case 2:
                                            showToast("password error");
                                            break;
                                        default:
                                            break;
                                    }

                                }

                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }

}

/*
 * Feedback form: the publish button checks that the text is not blank, then calls dataLoad(0),
 * which posts the session id and the trimmed text to F.USER_SUGGESTIONADD. The result field of the
 * JSON reply decides what follows. 0 shows success and closes the screen, 1 sends the user to
 * login, and 2 shows an error toast. Any other value, or a reply that cannot be parsed, leaves the
 * form open.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.WK.F;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

import org.json.JSONException;
import org.json.JSONObject;

public class ActFanKui extends ActBase {
    @AbIocView(id = R.id.mHeadlayout)
    private Headlayout mHeadlayout;
    @AbIocView(id = R.id.mButton_fabu)
    private Button mButton_fabu;
    @AbIocView(id = R.id.feedback_edit_yijian)
    private EditText feedback_edit_yijian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fankui);
        initView();
        setOnClick();
        setData();
    }

    @Override
    public void initView() {
        // The header shows a left back button with its own label and icon.
        mHeadlayout.setTitle("意见反馈");
        mHeadlayout.setLeftShow();
        mHeadlayout.setGoBack(this);
        mHeadlayout.getBtn_left().setText("返回");
        mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
    }


    @Override
    public void setOnClick() {
        mButton_fabu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Because of trim(), input of only whitespace counts as empty, and no request is
                // made.
                if (feedback_edit_yijian.getText().toString().trim()
                        .equals("")) {
                    showToast("请输入内容");
                } else {
                    dataLoad(0);
                }
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    public void dataLoad(int flag) {
        // The base class's dataLoad runs first for the same flag.
        super.dataLoad(flag);
        switch (flag) {
            case 0:
                // Names and values are parallel arrays. The session id comes from the first entry
                // of the stored user model's content, and the text is trimmed again when it is
                // sent.
                loadData(F.POST, F.USER_SUGGESTIONADD,
                        new String[]{
                                "sessionid", "content"},
                        new String[]{
                                F.getUserModel(ActFanKui.this).getContent().get(0).getSessionid(),
                                feedback_edit_yijian.getText().toString().trim()},
                        new HttpResponseListener() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                try {
                                    JSONObject mJSONObject = new JSONObject(content);
                                    if (mJSONObject.has("result")) {
                                        switch (mJSONObject.getInt("result")) {
                                            case 0:
                                                showToast("提交成功");
                                                finish();
                                                break;
                                            case 1:
                                                showToast("用户未登录或超时");
                                                F.go2Login(ActFanKui.this);
                                                break;
                                            case 2:
                                                showToast("入库失败");
                                                break;
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is only logged, and the user
                                    // sees no message.
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }
}

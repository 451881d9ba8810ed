/*
 * Screen for composing and posting a text entry with up to 9 photos, in one of three modes chosen
 * by the "from" extra ("a", "b" or "c"). onCreate reads the extras. Then initView sets the header
 * for the mode and creates the add tile, setData seeds the photo grid, and setOnClick wires the
 * publish button. Picked photos are kept both as views in the grid and in mObjects. On publish,
 * mObjects and the text fields are flattened into the parallel Lkeys/Lvalues lists, and dataLoad
 * posts them to the endpoint for the mode; a result of 0 notifies the handler registered under the
 * "fromClass" extra and closes the screen.
 */
package com.WK.act;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelImage;
import com.WK.model.ModelText;
import com.WK.view.FixGridLayout;
import com.WK.view.Headlayout;
import com.ab.util.AbStrUtil;
import com.ab.view.ioc.AbIocView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActFaBu extends ActBase {
    /**
     * Path used for the image seeded from the "url" extra: that image's upload file is set to this
     * fixed path on external storage, so the upload sends whatever file is at this path, not the
     * URL.
     */
    public String file = Environment.getExternalStorageDirectory() + "/fabu.jpg";
    /**
     * Mode key from the intent, "a", "b" or "c"; it picks the header in initView, the fields built
     * on publish and the dataLoad flag (0, 1 or 2).
     */
    private String from;
    /**
     * Sent only in mode "c"; onCreate overwrites this "" default, and it becomes null if the extra
     * is absent.
     */
    private String category_id = "";
    /**
     * The add-photo tile, kept as the last child of the grid and left out of it while 9 images are
     * shown.
     */
    private ModelText mModelText;
    /**
     * Key into F.mHandlers for the screen to notify with 0 after a successful post.
     */
    private String fromClass;

    @AbIocView(id = R.id.mFixGridLayout)
    private FixGridLayout mFixGridLayout;
    @AbIocView(id = R.id.mHeadlayout)
    private Headlayout mHeadlayout;
    @AbIocView(id = R.id.mButton_fabu)
    private Button mButton_fabu;
    @AbIocView(id = R.id.feedback_edit_yijian)
    private EditText feedback_edit_yijian;
    @AbIocView(id = R.id.mEditText_title)
    private EditText mEditText_title;

    /**
     * Picked image views in grid order; position i is uploaded as photo_(i+1), so removing one
     * renumbers the ones after it on the next publish.
     */
    private List<View> mObjects = new ArrayList<View>();

    /**
     * Request parameter names and values as parallel lists: entry i of Lkeys pairs with entry i of
     * Lvalues. Mode "a" with 2 photos gives sessionid, orderurl, comment, photo_1 and photo_2,
     * paired with the session id, "", the text and two File objects.
     */
    private List<String> Lkeys = new ArrayList<String>();
    private List<Object> Lvalues = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_fabu);
        from = getIntent().getStringExtra("from");
        fromClass = getIntent().getStringExtra("fromClass");
        category_id = getIntent().getStringExtra("category_id");
        // initView must run before setData, which adds the mModelText created there to the grid.
        initView();
        setOnClick();
        setData();
    }


    /**
     * Callback that takes the ModelImage to drop; flag is not used here.
     */
    @Override
    public void disMsg(Object obj, int flag) {
        // Removes the image from both the upload list and the grid, so the photos sent always
        // match what is shown. The add tile, gone at 9 images, comes back last.
        mObjects.remove((ModelImage) obj);
        mFixGridLayout.removeView((ModelImage) obj);
        if (mModelText.getParent() == null) {
            mFixGridLayout.addView(mModelText);
        }
    }

    @Override
    public void initView() {
        mModelText = new ModelText(this);
        // Only the three known modes change the header; mode "c" also shows the title field that
        // its publish path requires.
        if (from.equals("a")) {
            mHeadlayout.setTitle("发布晒单");
            feedback_edit_yijian.setHint("请输入您晒单的宝贝介绍，在哪家店铺购买等，给姐妹们更多的帮助哦");
        } else if (from.equals("b")) {
            mHeadlayout.setTitle("发布潮童");
        } else if (from.equals("c")) {
            mHeadlayout.setTitle("发布帖子");
            mEditText_title.setVisibility(View.VISIBLE);
        }
        // Shows the left header button as a back button with its own label and icon.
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
                // Body text is required in every mode; because of trim(), input of only whitespace
                // counts as empty.
                if (feedback_edit_yijian.getText().toString().trim()
                        .equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    F.closeSoftKey(ActFaBu.this);
                    // parameters from an earlier submit must not be sent again
                    Lkeys.clear();
                    Lvalues.clear();
                    if (from.equals("a")) {
                        Lkeys.add("sessionid");
                        Lkeys.add("orderurl");
                        Lkeys.add("comment");

                        // The session id comes from the first entry of the stored user model's
                        // content list.
                        Lvalues.add(F.getUserModel(ActFaBu.this).getContent().get(0).getSessionid());
                        // orderurl is always sent empty in this mode.
                        Lvalues.add("");
                        Lvalues.add(feedback_edit_yijian.getText().toString().trim());

                        // Photos go in as File objects built from each image's stored path,
                        // numbered from 1 in grid order.
                        for (int i = 0; i < mObjects.size(); i++) {
                            Lkeys.add("photo_" + (i + 1));
                            Lvalues.add(new File(((ModelImage) mObjects.get(i)).getFile()));
                        }

                        dataLoad(0);
                    } else if (from.equals("b")) {
                        Lkeys.add("sessionid");
                        Lkeys.add("comment");

                        Lvalues.add(F.getUserModel(ActFaBu.this).getContent().get(0).getSessionid());
                        Lvalues.add(feedback_edit_yijian.getText().toString().trim());

                        for (int i = 0; i < mObjects.size(); i++) {
                            Lkeys.add("photo_" + (i + 1));
                            Lvalues.add(new File(((ModelImage) mObjects.get(i)).getFile()));
                        }
                        dataLoad(1);
                    } else if (from.equals("c")) {
                        // Mode "c" also needs a title; if it is empty nothing is sent, and the
                        // already cleared lists stay empty until the next try.
                        if (mEditText_title.getText().toString().trim().equals("")) {
                            Toast.makeText(getApplicationContext(), "请输入标题", Toast.LENGTH_SHORT).show();
                        } else {
                            Lkeys.add("sessionid");
                            Lkeys.add("category_id");
                            // The title is sent as remark and the body as content.
                            Lkeys.add("remark");
                            Lkeys.add("content");

                            Lvalues.add(F.getUserModel(ActFaBu.this).getContent().get(0).getSessionid());
                            Lvalues.add(category_id);
                            Lvalues.add(mEditText_title.getText().toString().trim());
                            Lvalues.add(feedback_edit_yijian.getText().toString().trim());
                            for (int i = 0; i < mObjects.size(); i++) {
                                Lkeys.add("photo_" + (i + 1));
                                Lvalues.add(new File(((ModelImage) mObjects.get(i)).getFile()));
                            }
                            dataLoad(2);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setData() {
        ModelImage mModelImage = new ModelImage(this);
        // A non-empty "url" extra seeds the grid with one image, which counts toward the 9 and is
        // uploaded from the fixed path in file.
        if (!AbStrUtil.isEmpty(getIntent().getStringExtra("url"))) {
            mModelImage.setData(getIntent().getStringExtra("url"));
            mModelImage.setFile(file);
            mObjects.add(mModelImage);
            mFixGridLayout.addView(mModelImage);
        }
        // Added after any seeded image, so the tile starts as the last child.
        mFixGridLayout.addView(mModelText);
        mModelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PopUpdataPhoto pup = new PopUpdataPhoto(ActFaBu.this, getWindow()
                        .getDecorView());
                // These options are handed to the picker as given; the picked image comes back
                // through onReceiverPhoto.
                pup.putParams("userType", 1);
                pup.putParams("aspectX", 10);
                pup.putParams("aspectY", 10);
                pup.putParams("outputX", 240);
                pup.putParams("outputY", 240);
                pup.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {

                    @Override
                    public void onReceiverPhoto(String path, int w, int h) {
                        // A null path means no photo came back, so the grid is left unchanged.
                        if (path != null) {
                            ModelImage mModelImage = new ModelImage(
                                    ActFaBu.this);
                            // The "file:" prefix is only for display; the raw path is what gets
                            // uploaded.
                            mModelImage.setData("file:" + path);
                            mModelImage.setFile(path);
                            mObjects.add(mModelImage);
                            // Removing the tile before adding the image, then adding it back,
                            // keeps the tile after every image.
                            mFixGridLayout.removeView(mModelText);
                            mFixGridLayout.addView(mModelImage);
                            // The add tile is only put back while fewer than 9 images exist. At 9
                            // it disappears until an image is removed.
                            if (mObjects.size() < 9) {
                                mFixGridLayout.addView(mModelText);
                            }
                        }
                    }
                });
                pup.show();
            }
        });
    }


    /**
     * Empty; the publish button and the add tile have their own listeners.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void dataLoad(int flag) {
        // The base class's dataLoad runs for this flag before the request is started.
        super.dataLoad(flag);
        switch (flag) {
            case 0:
                // Flag 0 (mode "a") posts to F.SETOPENORDERADD. toArray keeps list order, so names
                // and values stay paired by index.
                loadDataCa(F.POST, F.SETOPENORDERADD, Lkeys.toArray(new String[Lkeys.size()]), Lvalues.toArray(new Object[Lvalues.size()]), new HttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            JSONObject mJSONObject = new JSONObject(content);
                            // Only result 0, 1 and 2 are acted on. A missing result or any other
                            // value leaves the screen as it is, and a reply that is not valid JSON
                            // is only logged.
                            if (mJSONObject.has("result")) {
                                switch (mJSONObject.getInt("result")) {
                                    case 0:
                                        showToast("发布成功");
                                        // The caller is notified only if it registered a handler
                                        // under fromClass.
                                        if (F.mHandlers.containsKey(fromClass)) {
                                            F.mHandlers.get(fromClass).sent(0);
                                        }
                                        finish();
                                        break;
                                    case 1:
                                        showToast("用户未登录或超时");
                                        // Result 1 sends the user to login, and this screen stays
                                        // open.
                                        F.go2Login(ActFaBu.this);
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
                // Flag 1 (mode "b") posts the same way to F.SETFCSHOWPOSTADD, with the same result
                // handling.
                loadDataCa(F.POST, F.SETFCSHOWPOSTADD, Lkeys.toArray(new String[Lkeys.size()]), Lvalues.toArray(new Object[Lvalues.size()]), new HttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            JSONObject mJSONObject = new JSONObject(content);
                            if (mJSONObject.has("result")) {
                                switch (mJSONObject.getInt("result")) {
                                    case 0:
                                        showToast("发布成功");
                                        if (F.mHandlers.containsKey(fromClass)) {
                                            F.mHandlers.get(fromClass).sent(0);
                                        }
                                        finish();
                                        break;
                                    case 1:
                                        showToast("用户未登录或超时");
                                        F.go2Login(ActFaBu.this);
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
            case 2:
                // Flag 2 (mode "c") posts to F.SETSHAREPOSTADD; here the screen is finished before
                // the caller's handler is notified.
                loadDataCa(F.POST, F.SETSHAREPOSTADD, Lkeys.toArray(new String[Lkeys.size()]), Lvalues.toArray(new Object[Lvalues.size()]), new HttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            JSONObject mJSONObject = new JSONObject(content);
                            if (mJSONObject.has("result")) {
                                switch (mJSONObject.getInt("result")) {
                                    case 0:
                                        showToast("发布成功");
                                        finish();
                                        if (F.mHandlers.containsKey(fromClass)) {
                                            F.mHandlers.get(fromClass).sent(0);
                                        }
                                        break;
                                    case 1:
                                        showToast("用户未登录或超时");
                                        F.go2Login(ActFaBu.this);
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

}

/*
 * Category screen built as an ActivityGroup: it runs a child activity and shows that activity's
 * window inside mLinearLayout_content. setData loads ActXiHu as the first page, and tapping the
 * search field opens ActTiaoJianSouSuo as a separate activity.
 */
package com.WK.act;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.WK.R;
import com.WK.view.Headlayout;

public class ActFenLei extends ActivityGroup {
    private Headlayout mHeadlayout;
    private LocalActivityManager mLocalActivityManager;
    private LinearLayout mLinearLayout_content;
    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fenlei);
        initView();
        setOnClick();
        setData();
    }

    public void initView() {
        mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
        mEditText = (EditText) findViewById(R.id.mEditText);
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mHeadlayout.setTitle("分类");
        // The manager hosts the embedded child activity that swichPage shows.
        mLocalActivityManager = getLocalActivityManager();
        mHeadlayout.setLeftBackground(R.drawable.select_leftbar);
    }

    public void setOnClick() {
        // Tapping the field starts a separate search activity.
        mEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(ActFenLei.this, ActTiaoJianSouSuo.class));
            }
        });
    }

    public void setData() {
        swichPage(ActXiHu.class);
    }

    /**
     * Clears the container, starts clazz under the fixed id "PAGE_0" and embeds its decor view so
     * it fills the container. Every page shares that id, so the manager tracks one child at a time
     * under it.
     */
    public void swichPage(Class<?> clazz) {
        mLinearLayout_content.removeAllViews();
        mLinearLayout_content
                .addView(
                        mLocalActivityManager.startActivity("PAGE_0",
                                new Intent(ActFenLei.this, clazz)).getDecorView(),
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns false without calling super, so no key, Back included, is handled by this group
     * itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}

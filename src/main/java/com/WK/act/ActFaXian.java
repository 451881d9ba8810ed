/*
 * Discovery screen whose header is titled in initView and whose six entry rows each open a
 * separate activity. setOnClick registers the activity itself as the listener for all six rows,
 * and onClick picks the target activity by the clicked view's id; setData does nothing.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

public class ActFaXian extends ActBase {
    @AbIocView(id = R.id.mLinearLayout_zixun)
    private LinearLayout mLinearLayout_zixun;
    @AbIocView(id = R.id.mLinearLayout_tianxiachaotong)
    private LinearLayout mLinearLayout_tianxiachaotong;
    @AbIocView(id = R.id.mLinearLayout_aifenxiang)
    private LinearLayout mLinearLayout_aifenxiang;
    @AbIocView(id = R.id.mLinearLayout_shaidan)
    private LinearLayout mLinearLayout_shaidan;
    @AbIocView(id = R.id.mLinearLayout_chaotongxiu)
    private LinearLayout mLinearLayout_chaotongxiu;
    @AbIocView(id = R.id.mLinearLayout_huodong)
    private LinearLayout mLinearLayout_huodong;
    @AbIocView(id = R.id.mHeadlayout)
    private Headlayout mHeadlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_faxian);
        initView();
        setOnClick();
        setData();
    }

    @Override
    public void initView() {
        mHeadlayout.setTitle("发现");
    }

    @Override
    public void setOnClick() {
        // All six rows share this one listener, and onClick tells them apart by view id.
        mLinearLayout_zixun.setOnClickListener(this);
        mLinearLayout_tianxiachaotong.setOnClickListener(this);
        mLinearLayout_aifenxiang.setOnClickListener(this);
        mLinearLayout_shaidan.setOnClickListener(this);
        mLinearLayout_chaotongxiu.setOnClickListener(this);
        mLinearLayout_huodong.setOnClickListener(this);
    }

    /**
     * Empty: this screen loads no data.
     */
    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        // An id not listed here matches no case, and nothing opens.
        switch (v.getId()) {
            case R.id.mLinearLayout_aifenxiang:
                startActivity(new Intent(ActFaXian.this, ActAiFenXiang.class));
                break;
            case R.id.mLinearLayout_chaotongxiu:
                startActivity(new Intent(ActFaXian.this, ActChaoTongXiu.class));
                break;
            case R.id.mLinearLayout_shaidan:
                startActivity(new Intent(ActFaXian.this, ActShaiDan.class));
                break;
            case R.id.mLinearLayout_tianxiachaotong:
                startActivity(new Intent(ActFaXian.this, ActTianXiaChaoTong.class));

                break;
            case R.id.mLinearLayout_huodong:
                startActivity(new Intent(ActFaXian.this, ActHuoDong.class));
                break;
            case R.id.mLinearLayout_zixun:
                startActivity(new Intent(ActFaXian.this, ActZiXun.class));
                break;
        }
    }

    /**
     * Returns false without calling super, so this activity consumes no key presses, Back
     * included; each press is reported as unhandled to whatever dispatched it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}

/*
 * Shows a pull grid in the act_tuijian layout, backed by an AdaPeiShi adapter. Apart from building
 * that adapter, click wiring and data loading are left empty.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaPeiShi;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullGridView;

public class ActPeiShi extends ActBase {
    @AbIocView(id = R.id.mGridView)
    private AbPullGridView mGridView;
    private AdaPeiShi mAdaPeiShi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tuijian);
        initView();
        setOnClick();
        setData();
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // The adapter is built with null in place of its data.
        mAdaPeiShi = new AdaPeiShi(this, null);
        mGridView.setAdapter(mAdaPeiShi);
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void setData() {
    }

}

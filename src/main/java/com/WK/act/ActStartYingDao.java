/*
 * Chooses between a five-page guide and going straight to the splash screen. setData reads the
 * string data from the hasFisrt preferences; unless it equals 1, it builds one ModelYingDao per
 * drawable and pages them in the MViewPager, and otherwise it starts ActStart. disMsg closes this
 * screen whatever message it gets.
 */
package com.WK.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.MyViewPagerAdapter2;
import com.WK.model.ModelYingDao;
import com.mdx.framework.widget.MViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActStartYingDao extends ActBase {

	private MyViewPagerAdapter2 mMyViewPagerAdapter2;
	private MViewPager mMViewPager;
	private SharedPreferences mSharedPreferences;

	private int[] data = { R.drawable.wk1, R.drawable.wk2, R.drawable.wk3,
			R.drawable.wk4, R.drawable.wk5 };
	private List<ModelYingDao> mModelYingDaos = new ArrayList<ModelYingDao>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_start_yindao);
		initView();
		setOnClick();
		setData();

	};

	public void disMsg(Object obj, int what) {
			this.finish();
	}

	public void initView() {
		mMViewPager = (MViewPager) findViewById(R.id.mMViewPager);
	}

	public void setOnClick() {
	
	}

	public void setData() {
		mSharedPreferences = getSharedPreferences("hasFisrt", MODE_PRIVATE);
		// A missing key reads as the empty default, so a first run shows the guide.
		if (!mSharedPreferences.getString("data", "").equals("1")) {
			// The bound of 5 matches the five drawables in data; a larger bound would run past the
			// end of the array.
			for (int i = 0; i < 5; i++) {
				ModelYingDao mModelYingDao = new ModelYingDao(this);
				mModelYingDao.setData(data[i], i);
				mModelYingDaos.add(mModelYingDao);
			}
			mMyViewPagerAdapter2 = new MyViewPagerAdapter2(mModelYingDaos, this);

			mMViewPager.setAdapter(mMyViewPagerAdapter2);
		} else {
			startActivity(new Intent(this, ActStart.class));
		}
	}

}

// Stand-in for the mdx framework's PhotoShow: a full-screen dialog showing the given pictures in a
// swipeable pager, opened at the current one. Tapping a picture closes it.
package com.mdx.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mdx.framework.widget.MImageView;

import java.util.List;

public class PhotoShow {
	private final Dialog mDialog;

	public PhotoShow(final Context context, final List<String> urls, String current) {
		mDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				MImageView image = new MImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setObj(urls.get(position));
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(Math.max(0, urls.indexOf(current)));
		mDialog.setContentView(pager);
	}

	public void show() {
		mDialog.show();
	}
}

/*
 * Shows each string of the list as the picture in an item_proc row's top image, and on tap opens a
 * PhotoShow viewer over the full list.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WK.R;
import com.ab.activity.AbActivity;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaZhaoXiang extends MAdapter<String> {
	/**
	 * Overwritten on each bind; it refers only to the image of the row being bound right now.
	 */
	MImageView mMImageView;

	public AdaZhaoXiang(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_proc, null);
		}
		
		mMImageView = ((MImageView) v.findViewById(R.id.mMImageView_top));
		mMImageView.setObj(get(position));
		
		
		// shows the whole list in a photo viewer, starting at the tapped picture
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The cast requires the adapter's context to be an AbActivity; any other context
				// fails here with a ClassCastException when the row is tapped.
				PhotoShow mPhotoShow = new PhotoShow((AbActivity) getContext(),getList(),get(position));
				mPhotoShow.show();
			}
		});
		return v;
	}
}

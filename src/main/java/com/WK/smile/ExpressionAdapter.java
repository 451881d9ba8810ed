/*
 * Turns each string item into an image cell by resolving it as a drawable resource in the app's
 * own package, reusing cells the grid hands back.
 */
package com.WK.smile;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Emoticon grid cells. Each item is a drawable name (ee_N, or delete_expression for the delete
 * key) and is shown as that drawable.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever creates ImageViews, so any recycled view
		// it receives is of that type.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// 40 dp converted to pixels; at density 2.0 this gives a cell 80 px high with 10 px
			// padding on each side, leaving 60 px for the icon.
			int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
					getContext().getResources().getDisplayMetrics());
			imageView = new ImageView(getContext());
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
		}
		imageView.setImageResource(getContext().getResources().getIdentifier(getItem(position),
				"drawable", getContext().getPackageName()));
		return imageView;
	}
}

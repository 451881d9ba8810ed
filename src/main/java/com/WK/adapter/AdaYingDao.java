/*
 * Shows one ModelYingDao view per position, passing it the matching drawable from a fixed table of
 * five images together with the position itself.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.WK.R;
import com.WK.model.ModelYingDao;

import java.util.List;

public class AdaYingDao extends MAdapter<Integer> {

	private int[] data;
	
	public AdaYingDao(Context context, List<Integer> datas) {
		super(context, datas);
		data = new int[] { R.drawable.wk1, R.drawable.wk2,R.drawable.wk3, R.drawable.wk4 , R.drawable.wk5};
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			// Index i of the table feeds position i, so positions must stay in 0 to 4.
			v = new ModelYingDao(getContext());
		}

		((ModelYingDao)v).setData(data[position],position);

		return v;
	}


}

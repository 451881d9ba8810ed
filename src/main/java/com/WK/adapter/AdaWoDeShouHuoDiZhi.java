/*
 * Lists delivery addresses with a default checkbox, an edit link and a delete link on each row.
 * Each change first sends the address id to the handler registered under "ActWodeShouHuoDiZhi"
 * with a code (1 delete, 2 set default, 3 unset default), then changes the local list to match.
 */
package com.WK.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.act.ActBianJiDiZhi;
import com.WK.model.ModelAddressList;

import java.util.List;

public class AdaWoDeShouHuoDiZhi extends MAdapter<ModelAddressList.ModelContent> {
	private TextView mTextView_name, mTextView_bianji, mTextView_area, mTextView_delete;
	private CheckBox mCheckBox;

	public AdaWoDeShouHuoDiZhi(Context context, List<ModelAddressList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_wodeshouhuodizhi, null);
		}
		mTextView_name = (TextView) convertView.findViewById(R.id.mTextView_name);
		mTextView_bianji = (TextView) convertView.findViewById(R.id.mTextView_bianji);
		mTextView_area = (TextView) convertView.findViewById(R.id.mTextView_area);
		mTextView_delete = (TextView) convertView.findViewById(R.id.mTextView_delete);
		mCheckBox = (CheckBox) convertView.findViewById(R.id.mCheckBox);
		mTextView_name.setText(get(position).getReveivername() + "  " + get(position).getReceiverphone());
		mTextView_area.setText(get(position).getArea());
		// Clears the old listener before setting the checked state, since a recycled row still
		// carries the previous row's listener and setChecked would otherwise fire it and report a
		// change the user never made.
		mCheckBox.setOnCheckedChangeListener(null);

		if (get(position).getIsdefault().equals("1")) {
			mCheckBox.setChecked(true);
		} else {
			mCheckBox.setChecked(false);
		}
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {//默认
					F.mHandlers.get("ActWodeShouHuoDiZhi").sent(get(position).getId(),2);
					// Marks this address "1" and every other one "0", so at most one stays
					// default; notifyDataSetChanged then redraws the other rows' boxes.
					for (int i = 0; i < getCount(); i++) {
						if (i == position) {
							get(i).setIsdefault("1");
						} else {
							get(i).setIsdefault("0");
						}
					}
				} else {
					F.mHandlers.get("ActWodeShouHuoDiZhi").sent(get(position).getId(),3);
					get(position).setIsdefault("0");
				}
				notifyDataSetChanged();
			}
		});
		mTextView_bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The item is passed as an extra, so the model type must be Serializable or
				// Parcelable for a putExtra overload to accept it.
				getContext().startActivity(new Intent(getContext(), ActBianJiDiZhi.class).putExtra("model", get(position)));
			}
		});
		mTextView_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				F.mHandlers.get("ActWodeShouHuoDiZhi").sent(get(position).getId(),1);
				// The id is sent before removal, since after remove(position) get(position) would
				// return a different item or fail.
				remove(position);
			}
		});
		return convertView;
	}
}

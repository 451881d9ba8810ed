/*
 * Binds followed-user rows from ModelQuanBuGuanZhuList.ModelContent into item_guanzhu, showing the
 * nickname and wiring a cancel button. The button changes no data here. It sends the row position
 * and 0 to the handler registered in F.mHandlers under "ActQuanBuGuanZhu", and that handler does
 * the work.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelQuanBuGuanZhuList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaGuanZhu extends MAdapter<ModelQuanBuGuanZhuList.ModelContent> {

	public AdaGuanZhu(Context context,
			List<ModelQuanBuGuanZhuList.ModelContent> datas) {
		super(context, datas);

	}

	private MImageView mMImageView;
	private TextView mTextView_name;
	private Button mButton_cancel;
private TextView		mTextView_remark;
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_guanzhu, null);
		mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);
		mTextView_name = (TextView) convertView.findViewById(R.id.mTextView_name);
		mButton_cancel = (Button) convertView
				.findViewById(R.id.mButton_cancel);
		mTextView_remark = (TextView) convertView
				.findViewById(R.id.mTextView_remark);
		mTextView_name.setText(get(position).getNickname());
		mButton_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The handler is looked up when the tap happens, not at bind time, so whichever
				// handler is registered under this key at that moment receives the message. The
				// position comes from this bind.
				F.mHandlers.get("ActQuanBuGuanZhu").sent(position, 0);
			}
		});
		return convertView;
	}

}

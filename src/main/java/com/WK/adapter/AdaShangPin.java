/*
 * Shows each favourited product with title, favourite count, price and main image, and wires two
 * actions per row. The buy label opens the item's order URL in whatever app handles ACTION_VIEW,
 * and a tap on the rest of the row opens the product detail screen. Both listeners are created
 * anew on each bind, so they capture the current position rather than one from an earlier use of
 * the view.
 */
package com.WK.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.R;
import com.WK.act.ActProductDetail;
import com.WK.model.ModelShouCangProductList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaShangPin extends MAdapter<ModelShouCangProductList.ModelContent> {
	private TextView mTextView_remark, mTextView_shoucang, mTextView_mai, mTextView_price;
	private MImageView mMImageView;

	public AdaShangPin(Context context, List<ModelShouCangProductList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_wode, null);
		}
		mTextView_remark = (TextView) convertView.findViewById(R.id.mTextView_remark);
		mTextView_shoucang = (TextView) convertView.findViewById(R.id.mTextView_shoucang);
		mTextView_mai = (TextView) convertView.findViewById(R.id.mTextView_mai);
		mTextView_price = (TextView) convertView.findViewById(R.id.mTextView_price);
		mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);

		mTextView_remark.setText(get(position).getTitle());
		mTextView_shoucang.setText(get(position).getFavcount());
		// The price is shown as stored, with only the yuan sign prepended.
		mTextView_price.setText("￥" + get(position).getPrice());
		mMImageView.setObj(get(position).getMainimage());
		mTextView_mai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty order URL only shows a toast; the URL must not be null, since equals is
				// called on it.
				if (get(position).getOrderurl().equals("")) {
					Toast.makeText(getContext(), "购买地址不存在", Toast.LENGTH_SHORT).show();
				} else {
					Uri uri = Uri.parse(get(position).getOrderurl());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					// NEW_TASK lets startActivity succeed even when the adapter's context is not
					// an Activity.
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(it);
				}
			}
		});
		// Opens detail by product id, not by the entry's own id. The row takes the touch, so it
		// must be long-clickable too for a held press to reach the list's long-click listener.
		convertView.setLongClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getContext().startActivity(new Intent(getContext(), ActProductDetail.class).putExtra("id", get(position).getProduct_id()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		return convertView;
	}
}

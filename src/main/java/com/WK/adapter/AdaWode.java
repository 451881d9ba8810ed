/*
 * Binds each product history entry to an item_wode row with title, favourite count, price and main
 * image, and wires two taps: the buy label opens the entry's order URL, and the whole row opens
 * ActProductDetail with the entry's product_id. Every call rebinds a recycled row in full,
 * listeners included, so the row's listeners act on the entry it now shows.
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
import com.WK.model.ModelProductHistoryList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

/**
 * These fields point only at the row bound by the latest getView call and are overwritten on each
 * call.
 */
public class AdaWode extends MAdapter<ModelProductHistoryList.ModelContent> {
	private TextView mTextView_remark;

	private TextView mTextView_shoucang;

	private TextView mTextView_mai;

	private TextView mTextView_price;

	private MImageView mMImageView;

	public AdaWode(Context context, List<ModelProductHistoryList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_wode, null);
		}

		mTextView_remark = (TextView) v.findViewById(R.id.mTextView_remark);
		mTextView_shoucang = (TextView) v.findViewById(R.id.mTextView_shoucang);
		mTextView_mai = (TextView) v.findViewById(R.id.mTextView_mai);
		mTextView_price = (TextView) v.findViewById(R.id.mTextView_price);
		
		mMImageView = (MImageView) v.findViewById(R.id.mMImageView);
		
		
		mTextView_remark.setText(get(position).getTitle());
		mTextView_shoucang.setText(get(position).getFavcount());
		// The yuan sign is prepended to the raw price string, so "12.5" shows as "￥12.5".
		mTextView_price.setText("￥"+get(position).getPrice());
		mMImageView.setObj(get(position).getMainimage());

		
		
		
		// opens the purchase link in the browser
		mTextView_mai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty order URL only shows a short toast; any other value is parsed and
				// handed to whichever activity handles ACTION_VIEW.
				if(get(position).getOrderurl().equals("")){
					Toast.makeText(getContext(), "购买地址不存在", Toast.LENGTH_SHORT).show();
				}else{
					Uri uri = Uri.parse(get(position).getOrderurl());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an
					// Activity.
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(it);
				}
				
			}
		});
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getContext().startActivity(new Intent(getContext(), ActProductDetail.class).putExtra("id",get(position).getProduct_id()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		
		
		return v;
	}

}

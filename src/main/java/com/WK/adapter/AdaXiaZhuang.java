package com.WK.adapter;

import android.content.Context;

import java.util.List;

/**
 * Placeholder category grid, as AdaShangZhuang: item_remai rows over test data.
 */
public class AdaXiaZhuang extends AdaShangZhuang {

	public AdaXiaZhuang(Context context, List<String> datas) {
		super(context, datas);
	}
}

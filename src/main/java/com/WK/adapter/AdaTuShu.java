package com.WK.adapter;

import android.content.Context;

import java.util.List;

/**
 * Placeholder category grid, as AdaShangZhuang: item_remai rows over test data.
 */
public class AdaTuShu extends AdaShangZhuang {

	public AdaTuShu(Context context, List<String> datas) {
		super(context, datas);
	}
}

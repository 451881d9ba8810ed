package com.WK.adapter;

import android.content.Context;
import com.WK.model.ModelProductList;
import java.util.List;

/**
 * 团购 grid: one product per cell, no date header row, as in AdaFeiLei.
 */
public class AdaTuanGou extends AdaFeiLei {

	public AdaTuanGou(Context context, List<ModelProductList.ModelContent> datas) {
		super(context, datas);
	}
}

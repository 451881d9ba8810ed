package com.WK.model;

/**
 * Reply page of 潮童秀 posts: the same shape as ModelPinLunList.
 */
public class ModelChaoTongXiuXiangQingList extends ModelPinLunList {
	private static final long serialVersionUID = 1L;
}

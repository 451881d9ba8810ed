package com.WK.model;

/**
 * Reply page of 天下潮童 and 活动 posts: the same shape as ModelPinLunList.
 */
public class ModelChaoTongXiangQingList extends ModelPinLunList {
	private static final long serialVersionUID = 1L;
}

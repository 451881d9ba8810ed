package com.WK.model;

/**
 * Reply page of 晒单 posts: the same shape as ModelPinLunList.
 */
public class ModelShaiDanHuiFuList extends ModelPinLunList {
	private static final long serialVersionUID = 1L;
}

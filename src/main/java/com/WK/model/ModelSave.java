package com.WK.model;

/**
 * One checked search option: its value and its group (0 hotsearch, 1 pricetag, 2 agetag,
 * 3 gendertag, 4 typetag, 5 brandtag).
 */
public class ModelSave {
	private int value;
	private int type;

	public ModelSave(int value, int type) {
		this.value = value;
		this.type = type;
	}

	public int getValue() {
		return value;
	}

	public int getType() {
		return type;
	}
}

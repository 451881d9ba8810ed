/*
 * Serializable holder for a response whose content groups tag lists: hot searches, and price, age,
 * gender, type and brand tags. Each tag is a ModelContentSon with a display name and an int value.
 * ModelHisTory keeps Integer lists under the same six group names.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelFenLei implements Serializable {

	private static final long serialVersionUID = 1L;
	private int result;
	/**
	 * Stays null until setContent is called; the result code defaults to 0.
	 */
	private ModelContent content;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public ModelContent getContent() {
		return content;
	}

	public void setContent(ModelContent content) {
		this.content = content;
	}

	/**
	 * ModelContent and ModelContentSon are both inner classes of ModelFenLei, so each instance
	 * needs an enclosing ModelFenLei to be created.
	 */
	public class ModelContent implements Serializable {

		private static final long serialVersionUID = 1L;

		public List<ModelContentSon> getHotsearch() {
			return hotsearch;
		}

		public void setHotsearch(List<ModelContentSon> hotsearch) {
			this.hotsearch = hotsearch;
		}

		public List<ModelContentSon> getPricetag() {
			return pricetag;
		}

		public void setPricetag(List<ModelContentSon> pricetag) {
			this.pricetag = pricetag;
		}

		public List<ModelContentSon> getAgetag() {
			return agetag;
		}

		public void setAgetag(List<ModelContentSon> agetag) {
			this.agetag = agetag;
		}

		public List<ModelContentSon> getGendertag() {
			return gendertag;
		}

		public void setGendertag(List<ModelContentSon> gendertag) {
			this.gendertag = gendertag;
		}

		public List<ModelContentSon> getTypetag() {
			return typetag;
		}

		public void setTypetag(List<ModelContentSon> typetag) {
			this.typetag = typetag;
		}

		public List<ModelContentSon> getBrandtag() {
			return brandtag;
		}

		public void setBrandtag(List<ModelContentSon> brandtag) {
			this.brandtag = brandtag;
		}

		/**
		 * Each of these lists stays null until its setter is called.
		 */
		private List<ModelContentSon> hotsearch;
		private List<ModelContentSon> pricetag;
		private List<ModelContentSon> agetag;
		private List<ModelContentSon> gendertag;
		private List<ModelContentSon> typetag;
		private List<ModelContentSon> brandtag;
	}

	public class ModelContentSon implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name = "";
		/**
		 * Defaults to 0, while name defaults to an empty string.
		 */
		private int value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

	}
}

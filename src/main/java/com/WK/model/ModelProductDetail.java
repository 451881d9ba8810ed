/*
 * Carries the reply for a single product: an int result code and a content list whose first
 * element holds the title, prices, fees, counts, description, shelf time, image list and two
 * links. All scalar fields are text, so prices and counts arrive unparsed, and the class only
 * stores what its setters are given, with no checks.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getproductinfo: content holds the one product.
 */
public class ModelProductDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private int result;
	/**
	 * Null until set; readers expecting the one product should check that it is non-null and
	 * non-empty before taking element 0.
	 */
	private List<ModelContent> content;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<ModelContent> getContent() {
		return content;
	}

	public void setContent(List<ModelContent> content) {
		this.content = content;
	}

	/**
	 * Inner, not static: an entry cannot exist without an enclosing ModelProductDetail, and
	 * serializing it also writes that enclosing reply.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title = "";
		private String referees = "";
		/**
		 * Unlike the String fields, the image array has no default and stays null when it is never
		 * set, so loops over it need a null check.
		 */
		private String[] mainimages;
		private String shipfee = "";
		private String greatcount = "";
		private String discount = "";
		/**
		 * price, currprice and discount are three independent strings; nothing here keeps them
		 * consistent with one another.
		 */
		private String price = "";
		private String currprice = "";
		private String description = "";
		private String shelftimestart = "";
		private String favurl = "";
		private String orderurl = "";
		private String remarkcount = "";

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getReferees() {
			return referees;
		}

		public void setReferees(String referees) {
			this.referees = referees;
		}

		public String[] getMainimages() {
			return mainimages;
		}

		public void setMainimages(String[] mainimages) {
			this.mainimages = mainimages;
		}

		public String getShipfee() {
			return shipfee;
		}

		public void setShipfee(String shipfee) {
			this.shipfee = shipfee;
		}

		public String getGreatcount() {
			return greatcount;
		}

		public void setGreatcount(String greatcount) {
			this.greatcount = greatcount;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getCurrprice() {
			return currprice;
		}

		public void setCurrprice(String currprice) {
			this.currprice = currprice;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getShelftimestart() {
			return shelftimestart;
		}

		public void setShelftimestart(String shelftimestart) {
			this.shelftimestart = shelftimestart;
		}

		public String getFavurl() {
			return favurl;
		}

		public void setFavurl(String favurl) {
			this.favurl = favurl;
		}

		public String getOrderurl() {
			return orderurl;
		}

		public void setOrderurl(String orderurl) {
			this.orderurl = orderurl;
		}

		public String getRemarkcount() {
			return remarkcount;
		}

		public void setRemarkcount(String remarkcount) {
			this.remarkcount = remarkcount;
		}
	}
}

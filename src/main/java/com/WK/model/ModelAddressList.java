/*
 * Carries the reply's result code and two counts beside the address rows; list and rows are
 * Serializable, so they can travel in an Intent extra.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getuseraddresslist: one ModelContent per receiving address.
 */
public class ModelAddressList implements Serializable {
	/**
	 * A fixed id keeps serialized copies readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private int result;
	private String total_counts = "";
	private String result_counts = "";
	/**
	 * Null until set.
	 */
	private List<ModelContent> content;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getTotal_counts() {
		return total_counts;
	}

	public void setTotal_counts(String total_counts) {
		this.total_counts = total_counts;
	}

	public String getResult_counts() {
		return result_counts;
	}

	public void setResult_counts(String result_counts) {
		this.result_counts = result_counts;
	}

	public List<ModelContent> getContent() {
		return content;
	}

	public void setContent(List<ModelContent> content) {
		this.content = content;
	}

	/**
	 * Not static, so serializing a ModelContent also writes the ModelAddressList that holds it,
	 * through the hidden reference to the outer object.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id = "";
		/**
		 * When read with Gson's default field naming, each JSON key fills the field of the same
		 * name, so renaming reveivername or any other field changes which key fills it.
		 */
		private String reveivername = "";
		private String receiverphone = "";
		private String area = "";
		private String address = "";
		/**
		 * Kept as a string, holding whatever the reply sends.
		 */
		private String isdefault = "";

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getReveivername() {
			return reveivername;
		}

		public void setReveivername(String reveivername) {
			this.reveivername = reveivername;
		}

		public String getReceiverphone() {
			return receiverphone;
		}

		public void setReceiverphone(String receiverphone) {
			this.receiverphone = receiverphone;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getIsdefault() {
			return isdefault;
		}

		public void setIsdefault(String isdefault) {
			this.isdefault = isdefault;
		}
	}
}

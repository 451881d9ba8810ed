/*
 * Holds one page of news-item records: a numeric result code, two counts kept as text, and a list
 * of ModelContent items, each with ids, text, two time values, tallies and a sender. Like the
 * other list models here, it only stores and returns values through getter/setter pairs and
 * converts nothing.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelZiXunList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 until set.
	 */
	private int result;
	/**
	 * Both counts are text starting at "", so they must be parsed before numeric use and never
	 * read as null unless a setter is passed null.
	 */
	private String total_counts = "";
	private String result_counts = "";
	/**
	 * Stays null until setContent runs, so callers must check before iterating.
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
	 * A non-static inner class, created only through an outer instance.
	 */
	public class ModelContent implements Serializable {
		/**
		 * Every field starts as "", so an item whose setters were never called returns empty text
		 * rather than null; serializing an item also writes its enclosing list through the hidden
		 * outer reference.
		 */
		private String id = "";
		private String category_id = "";
		private String remark = "";
		private String infotime = "";
		private String posttime = "";
		private String praisecount = "";
		private String replycount = "";
		private String sender = "";

		public String getSender() {
			return sender;
		}

		public void setSender(String sender) {
			this.sender = sender;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCategory_id() {
			return category_id;
		}

		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getInfotime() {
			return infotime;
		}

		public void setInfotime(String infotime) {
			this.infotime = infotime;
		}

		public String getPosttime() {
			return posttime;
		}

		public void setPosttime(String posttime) {
			this.posttime = posttime;
		}

		public String getPraisecount() {
			return praisecount;
		}

		public void setPraisecount(String praisecount) {
			this.praisecount = praisecount;
		}

		public String getReplycount() {
			return replycount;
		}

		public void setReplycount(String replycount) {
			this.replycount = replycount;
		}

	}
}

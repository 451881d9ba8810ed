/*
 * Serializable holder for a response with a numeric result code, two counts kept as strings and a
 * list of entries. Each entry is a set of string fields: sender, content, remark, times, and
 * praise and reply counts. String fields default to empty, so their getters return "" rather than
 * null until set. The result is 0 and the list is null until set. ModelContent is an inner
 * (non-static) class, so each entry must be created through an enclosing ModelChaoTongXiangQing.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelChaoTongXiangQing implements Serializable {

	private static final long serialVersionUID = 1L;
	private int result;
	private String total_counts = "";
	private String result_counts = "";
	/**
	 * Stays null until setContent is called; getContent hands back this same list object, so
	 * changes made through it show up in this holder.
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
	 * Being non-static, each instance also holds its enclosing object.
	 */
	public class ModelContent implements Serializable {
		public String getPraised() {
			return praised;
		}

		public void setPraised(String praised) {
			this.praised = praised;
		}

		public String getSender() {
			return sender;
		}

		public void setSender(String sender) {
			this.sender = sender;
		}

		private String id = "";
		private String remark = "";
		private String infotime = "";
		private String content ="";
		private String posttime = "";
		/**
		 * Praise and reply counts are held as text, so callers must parse them before doing any
		 * arithmetic.
		 */
		private String praisecount = "";
		private String replycount = "";
		private String sender = "";
		private String praised = "";
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}     
                    
		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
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

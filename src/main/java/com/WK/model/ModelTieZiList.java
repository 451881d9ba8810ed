/*
 * Holds one page of post records: a numeric result code, two count values kept as text, and a list
 * of ModelContent entries, each a post with its author and tallies. Every value goes through a
 * plain getter/setter pair with no checks or conversion, so whatever a caller stores is exactly
 * what it reads back.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelTieZiList implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when never set.
	 */
	private int result;
	/**
	 * The counts are strings, not numbers, and start as "", so the getters return empty text
	 * rather than null until set; callers must parse them before doing arithmetic.
	 */
	private String total_counts="";
	private String result_counts="";
	/**
	 * Stays null until setContent is called, so readers must check it before iterating.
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
	 * Non-static, so each entry holds a hidden reference to its outer ModelTieZiList and can only
	 * be created through an outer instance; serializing an entry also writes that outer list.
	 */
	public class ModelContent implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Every field starts as "", so unset values read as empty text, never null, unless a
		 * setter is passed null.
		 */
		private String sharepost_id="";
		private String remark="";
		private String posttime="";
		private String praisecount="";
		private String replycount="";
		private String useremail="";
		private String usernickname="";
		private String categoryname="";
		private String user_headicon="";
		public String getUser_headicon() {
			return user_headicon;
		}
		public void setUser_headicon(String user_headicon) {
			this.user_headicon = user_headicon;
		}
		public String getSharepost_id() {
			return sharepost_id;
		}
		public void setSharepost_id(String sharepost_id) {
			this.sharepost_id = sharepost_id;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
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
		public String getUseremail() {
			return useremail;
		}
		public void setUseremail(String useremail) {
			this.useremail = useremail;
		}
		public String getUsernickname() {
			return usernickname;
		}
		public void setUsernickname(String usernickname) {
			this.usernickname = usernickname;
		}
		public String getCategoryname() {
			return categoryname;
		}
		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}
		
	}
}

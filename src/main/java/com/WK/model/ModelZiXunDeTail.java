/*
 * Carries the reply for one info post: an int result code and a content list whose entries hold
 * the text, praise and reply counts, sender, post time and a link, all Strings that default to
 * empty.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getinfopostinfo: content holds the one post; remark is its text.
 */
public class ModelZiXunDeTail implements Serializable {
	private static final long serialVersionUID = 1L;
	private int result;
	/**
	 * Null until set; a reply that sets neither field leaves result 0 and content null.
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
	 * Non-static inner class, so it cannot be created without an enclosing ModelZiXunDeTail.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String remark = "";
		/**
		 * Counts are text like the other fields and are never parsed here.
		 */
		private String praisecount = "";
		private String replycount = "";
		private String sender = "";
		private String posttime = "";
		private String favurl = "";

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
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

		public String getSender() {
			return sender;
		}

		public void setSender(String sender) {
			this.sender = sender;
		}

		public String getPosttime() {
			return posttime;
		}

		public void setPosttime(String posttime) {
			this.posttime = posttime;
		}

		public String getFavurl() {
			return favurl;
		}

		public void setFavurl(String favurl) {
			this.favurl = favurl;
		}
	}
}

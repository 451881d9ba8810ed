/*
 * Holds one page of favourited news records: a result code, two counts kept as text, and a list of
 * ModelContent entries. Each entry carries the favourite's id and link, the item's text and times,
 * its praise, reply and favourite tallies, its category, and the author's email, nickname and head
 * icon. Values pass through getter/setter pairs unchanged, with no validation.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelZiXunShouCangList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when never set.
	 */
	private int result;
	/**
	 * Both counts are strings starting as "", so callers must parse them before arithmetic and get
	 * empty text rather than null until they are set.
	 */
	private String total_counts = "";
	private String result_counts = "";
	/**
	 * Stays null until setContent is called, so a page with no entries needs a check before
	 * iterating.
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
	 * A non-static inner class, so instances need an outer ModelZiXunShouCangList.
	 */
	public class ModelContent implements Serializable {
		/**
		 * Every field starts as "", so an entry built without calling all its setters still
		 * returns empty text instead of null; because the class is inner, serializing one entry
		 * also writes the enclosing list.
		 */
		private String fav_id = "";
		private String remark = "";
		private String infotime = "";
		private String posttime = "";
		private String praisecount = "";
		private String replycount = "";
		/**
		 * A third tally beside praisecount and replycount, kept as text like them.
		 */
		private String favcount = "";
		private String category = "";
		private String useremail = "";
		private String usernickname = "";
		private String user_headicon = "";

		/**
		 * Stored separately from fav_id; neither value is derived from the other.
		 */
		private String favurl = "";

		public String getUser_headicon() {
			return user_headicon;
		}

		public void setUser_headicon(String user_headicon) {
			this.user_headicon = user_headicon;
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

		public String getFavurl() {
			return favurl;
		}

		public void setFavurl(String favurl) {
			this.favurl = favurl;
		}

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getFav_id() {
			return fav_id;
		}

		public void setFav_id(String fav_id) {
			this.fav_id = fav_id;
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

		public String getFavcount() {
			return favcount;
		}

		public void setFavcount(String favcount) {
			this.favcount = favcount;
		}
	}
}

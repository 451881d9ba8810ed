/*
 * Carries one page of a favourites listing: an int result code, the total and returned counts as
 * text, and a list of entries with a favourite id, text, author nickname, post time, reply count
 * and head icon. Every String starts as "", so only result and content can come back unset, as 0
 * and null.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getuserfavsharepostlist: the favourite share posts.
 */
public class ModelTieZiShouCangList implements Serializable {
	private static final long serialVersionUID = 1L;
	private int result;
	/**
	 * Counts are kept as text with "" as the unset value, so parse them with a fallback, because
	 * Integer.parseInt throws on an empty string.
	 */
	private String total_counts = "";
	private String result_counts = "";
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
	 * Non-static inner class: creating one needs an enclosing list instance, and serialization
	 * writes that instance along with it.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String fav_id = "";
		private String remark = "";
		private String usernickname = "";
		private String posttime = "";
		private String replycount = "";
		private String user_headicon = "";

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

		public String getUsernickname() {
			return usernickname;
		}

		public void setUsernickname(String usernickname) {
			this.usernickname = usernickname;
		}

		public String getPosttime() {
			return posttime;
		}

		public void setPosttime(String posttime) {
			this.posttime = posttime;
		}

		public String getReplycount() {
			return replycount;
		}

		public void setReplycount(String replycount) {
			this.replycount = replycount;
		}

		public String getUser_headicon() {
			return user_headicon;
		}

		public void setUser_headicon(String user_headicon) {
			this.user_headicon = user_headicon;
		}
	}
}

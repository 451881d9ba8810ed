/*
 * Carries a result code and the share-category rows, each with an id, a remark and three counts
 * kept as strings.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getsharecategory: one ModelContent per share category.
 */
public class ModelAiFenXiang implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The result code is the only int here; every count below is a string.
	 */
	private int result;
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
	 * Not static, so serializing a row also writes its enclosing ModelAiFenXiang.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id = "";
		private String remark = "";
		/**
		 * postcount, replycount and usercount are strings, so any arithmetic on them needs parsing
		 * first.
		 */
		private String postcount = "";
		private String replycount = "";
		private String usercount = "";

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getPostcount() {
			return postcount;
		}

		public void setPostcount(String postcount) {
			this.postcount = postcount;
		}

		public String getReplycount() {
			return replycount;
		}

		public void setReplycount(String replycount) {
			this.replycount = replycount;
		}

		public String getUsercount() {
			return usercount;
		}

		public void setUsercount(String usercount) {
			this.usercount = usercount;
		}
	}
}

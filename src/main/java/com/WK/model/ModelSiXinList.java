/*
 * Carries one page of a message-list reply: an int result code, the total and returned counts as
 * text, and a list of entries, each with a direction flag, nickname, head icon and text. It is a
 * plain Serializable data holder with no logic.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getprivatemsgalllist: type 1 is a received message, any other value a sent one.
 */
public class ModelSiXinList implements Serializable {
	private static final long serialVersionUID = 1L;
	private int result;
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
	 * Non-static inner class, so each entry keeps a reference to its enclosing list.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * An int, so an entry whose flag was never set reads 0 and, by the rule in the class
		 * comment, counts as sent rather than received.
		 */
		private int type;
		private String user_nickname = "";
		private String user_headicon = "";
		private String content = "";

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUser_nickname() {
			return user_nickname;
		}

		public void setUser_nickname(String user_nickname) {
			this.user_nickname = user_nickname;
		}

		public String getUser_headicon() {
			return user_headicon;
		}

		public void setUser_headicon(String user_headicon) {
			this.user_headicon = user_headicon;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}

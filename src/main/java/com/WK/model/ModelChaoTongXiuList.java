/*
 * Serializable holder for a list response: a numeric result code, total and returned counts as
 * strings, and a list of post entries. Each ModelContent entry describes one post: who posted it,
 * when, its text, its photos, and its counters and flags. Every field is a string except the
 * photos array. ModelChaoTongXiu and ModelChaoTongXiu2 read these entries to fill their cells.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelChaoTongXiuList implements Serializable {

	private static final long serialVersionUID = 1L;
	private int result;
	private String total_counts = "";
	private String result_counts = "";
	/**
	 * Stays null until setContent is called; the getter hands out this same list object.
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
	 * Non-static inner class, so each entry keeps a reference to its enclosing list object and
	 * needs one in order to be created.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String user_nickname = "";
		private String user_email = "";
		private String user_id = "";
		private String fcshowpost_id = "";
		/**
		 * A single photo string kept apart from the photos array; the cell views in this code read
		 * only photos.
		 */
		private String photo = "";
		private String publishtime = "";
		private String comment = "";
		private String visitcount = "";
		/**
		 * Counts and flags are text; the cells pass praisecount and replycount straight to
		 * TextView.setText.
		 */
		private String praisecount = "";
		private String istop = "";
		private String ispretty = "";
		private String replycount = "";
		private String user_headicon = "";
		/**
		 * Unlike the string fields, photos has no default and stays null until setPhotos is
		 * called; the cell views read its length directly, so they require it to be non-null.
		 */
		private String[] photos;

		public String getUser_headicon() {
			return user_headicon;
		}

		public void setUser_headicon(String user_headicon) {
			this.user_headicon = user_headicon;
		}

		public String getUser_nickname() {
			return user_nickname;
		}

		public String[] getPhotos() {
			return photos;
		}

		public void setPhotos(String[] photos) {
			this.photos = photos;
		}

		public void setUser_nickname(String user_nickname) {
			this.user_nickname = user_nickname;
		}

		public String getUser_email() {
			return user_email;
		}

		public void setUser_email(String user_email) {
			this.user_email = user_email;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getFcshowpost_id() {
			return fcshowpost_id;
		}

		public void setFcshowpost_id(String fcshowpost_id) {
			this.fcshowpost_id = fcshowpost_id;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getPublishtime() {
			return publishtime;
		}

		public void setPublishtime(String publishtime) {
			this.publishtime = publishtime;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getVisitcount() {
			return visitcount;
		}

		public void setVisitcount(String visitcount) {
			this.visitcount = visitcount;
		}

		public String getPraisecount() {
			return praisecount;
		}

		public void setPraisecount(String praisecount) {
			this.praisecount = praisecount;
		}

		public String getIstop() {
			return istop;
		}

		public void setIstop(String istop) {
			this.istop = istop;
		}

		public String getIspretty() {
			return ispretty;
		}

		public void setIspretty(String ispretty) {
			this.ispretty = ispretty;
		}

		public String getReplycount() {
			return replycount;
		}

		public void setReplycount(String replycount) {
			this.replycount = replycount;
		}
	}
}

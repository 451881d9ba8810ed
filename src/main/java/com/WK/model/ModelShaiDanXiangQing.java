/*
 * Holds the result of a detail query for posts: a result code and a list of entries in the inner
 * ModelContent type, with no total or returned counts unlike the paged list classes. The entry
 * fields match ModelShaiDanList.ModelContent, but the two types are separate, so one cannot be
 * passed where the other is expected. Accessors only read or replace fields; strings default to
 * empty, while content and photos default to null.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelShaiDanXiangQing implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An instance never given a result reads 0, the success code.
	 */
	private int result;// 查询结果 0-成功 1-会话超时 2-未知异常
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
	 * Declares no serialVersionUID, so the serialization runtime derives one from the class
	 * structure and any change to its members changes that id. As a non-static inner class it also
	 * holds, and serializes, a reference to its enclosing object.
	 */
	public class ModelContent implements Serializable {
		private String openorder_id = "";// 开团单编号
		private String photo = "";// 商品图片
		private String orderurl = "";// 下单链接
		private String user_loginname = "";// 发表晒单用户账号
		private String user_email = "";// 发表晒单用户绑定 email
		private String user_id = "";// 发表晒单用户编号
		private String user_nickname = "";// 发表晒单用户昵称
		private String showtime = "";// 发表时间
		private String replycount = "";// 回复数[有几个人给这个晒单点过说好看]
		private String comment = "";// 评论
		private String user_headicon = "";// 头像

		public String getUser_headicon() {
			return user_headicon;
		}

		public void setUser_headicon(String user_headicon) {
			this.user_headicon = user_headicon;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		/**
		 * No default, so it stays null until setPhotos, and the getter hands out the same array.
		 */
		private String[] photos;// 晒单多图

		public String[] getPhotos() {
			return photos;
		}

		public void setPhotos(String[] photos) {
			this.photos = photos;
		}

		public String getOpenorder_id() {
			return openorder_id;
		}

		public void setOpenorder_id(String openorder_id) {
			this.openorder_id = openorder_id;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getOrderurl() {
			return orderurl;
		}

		public void setOrderurl(String orderurl) {
			this.orderurl = orderurl;
		}

		public String getUser_loginname() {
			return user_loginname;
		}

		public void setUser_loginname(String user_loginname) {
			this.user_loginname = user_loginname;
		}

		public String getUser_email() {
			return user_email;
		}

		public void setUser_email(String user_email) {
			this.user_email = user_email;
		}

		public String getUser_nickname() {
			return user_nickname;
		}

		public void setUser_nickname(String user_nickname) {
			this.user_nickname = user_nickname;
		}

		public String getShowtime() {
			return showtime;
		}

		public void setShowtime(String showtime) {
			this.showtime = showtime;
		}

		public String getReplycount() {
			return replycount;
		}

		public void setReplycount(String replycount) {
			this.replycount = replycount;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}
	}
}

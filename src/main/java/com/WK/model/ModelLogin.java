/*
 * Carries a server reply as an int result code plus a list of user profiles whose fields are all
 * Strings; both classes are plain beans filled and read through their setters and getters. Both
 * are Serializable with serialVersionUID fixed at 1, so objects written earlier still read back
 * after edits that keep the fields compatible, while removing or retyping a field can break that.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user_login, also read for the bare result of delete and mail replies. The profile
 * item is a static class, so F can build one from the stored login.
 */
public class ModelLogin implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays 0 when a reply carries no result, since an int field cannot be null.
	 */
	private int result;
	/**
	 * Null until set, so callers reading the first profile must check for both null and an empty
	 * list.
	 */
	private List<ModelLoginContent> content;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<ModelLoginContent> getContent() {
		return content;
	}

	public void setContent(List<ModelLoginContent> content) {
		this.content = content;
	}

	/**
	 * Being static, it holds no reference to a ModelLogin, so it can be created and serialized on
	 * its own, unlike the inner ModelContent classes of the other reply types.
	 */
	public static class ModelLoginContent implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Every field starts as an empty string, so getters return "" rather than null unless a
		 * setter is passed null; counts and level are kept as text and must be parsed by callers.
		 */
		private String sessionid = "";
		private String id = "";
		private String nickname = "";
		private String mobile = "";
		private String babygender = "";
		private String babybirthday = "";
		private String email = "";
		private String gender = "";
		private String remark = "";
		private String score = "";
		private String lastlogintime = "";
		private String userlevel = "";
		private String focusoncount = "";
		private String fanscount = "";
		private String photo = "";

		public String getSessionid() {
			return sessionid;
		}

		public void setSessionid(String sessionid) {
			this.sessionid = sessionid;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getBabygender() {
			return babygender;
		}

		public void setBabygender(String babygender) {
			this.babygender = babygender;
		}

		public String getBabybirthday() {
			return babybirthday;
		}

		public void setBabybirthday(String babybirthday) {
			this.babybirthday = babybirthday;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getLastlogintime() {
			return lastlogintime;
		}

		public void setLastlogintime(String lastlogintime) {
			this.lastlogintime = lastlogintime;
		}

		public String getUserlevel() {
			return userlevel;
		}

		public void setUserlevel(String userlevel) {
			this.userlevel = userlevel;
		}

		public String getFocusoncount() {
			return focusoncount;
		}

		public void setFocusoncount(String focusoncount) {
			this.focusoncount = focusoncount;
		}

		public String getFanscount() {
			return fanscount;
		}

		public void setFanscount(String fanscount) {
			this.fanscount = fanscount;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}
	}
}

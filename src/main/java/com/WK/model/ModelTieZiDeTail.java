/*
 * Carries the reply for one share post: an int result code and a content list whose first element
 * holds the post's text, praise and reply counts, author nickname, post time, a link and photo
 * URLs. It only stores what its setters are given.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getsharepostinfo: content holds the one post.
 */
public class ModelTieZiDeTail implements Serializable {
	private static final long serialVersionUID = 1L;
	private int result;
	/**
	 * Null until set; check that it is non-null and non-empty before reading element 0.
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
	 * Inner class, so each entry holds a reference to the enclosing reply.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String content = "";
		private String praisecount = "";
		private String replycount = "";
		private String usernickname = "";
		private String posttime = "";
		private String favurl = "";
		/**
		 * The only field with no default: it stays null when no photos are set, while all String
		 * fields start as empty strings.
		 */
		private String[] photos;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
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

		public String getFavurl() {
			return favurl;
		}

		public void setFavurl(String favurl) {
			this.favurl = favurl;
		}

		public String[] getPhotos() {
			return photos;
		}

		public void setPhotos(String[] photos) {
			this.photos = photos;
		}
	}
}

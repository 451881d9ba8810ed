/*
 * Carries an int result code and a content list whose entries each hold one photo URL string.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of usersetheadicon: photo is the new avatar URL.
 */
public class ModelTouXiang implements Serializable {
	private static final long serialVersionUID = 1L;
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

	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Starts as "", so an entry whose photo is never set gives an empty string, not null.
		 */
		private String photo = "";

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}
	}
}

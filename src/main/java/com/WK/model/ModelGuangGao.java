/*
 * Carries a result code and the banner rows, each an image and a link.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gettopbanner: one ModelContent per banner; an empty link opens nothing.
 */
public class ModelGuangGao implements Serializable {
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

	/**
	 * Not static, so serializing one banner also writes the enclosing reply.
	 */
	public class ModelContent implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * mainimage and link start as empty strings rather than null when built with new.
		 */
		private String mainimage = "";
		private String link = "";

		public String getMainimage() {
			return mainimage;
		}

		public void setMainimage(String mainimage) {
			this.mainimage = mainimage;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
}

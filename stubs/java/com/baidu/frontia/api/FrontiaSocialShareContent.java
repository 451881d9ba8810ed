// Stand-in for Baidu Frontia's FrontiaSocialShareContent: the title, text and link of a share.
package com.baidu.frontia.api;

public class FrontiaSocialShareContent {
	private String title;
	private String content;
	private String linkUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}

// Stand-in for the WeChat SDK's WXMediaMessage: a message wrapping one media object.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public IMediaObject mediaObject;
	public String description;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** The kinds of content a message can carry. */
	public interface IMediaObject {
	}
}

// Stand-in for the WeChat SDK's SendMessageToWX: holds the request that sends a message to a chat.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;

		public WXMediaMessage message;
		public int scene;
	}
}

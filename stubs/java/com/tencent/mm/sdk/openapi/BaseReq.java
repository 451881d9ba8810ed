// Stand-in for the WeChat SDK's BaseReq: the base of the requests passed to IWXAPI.sendReq.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}

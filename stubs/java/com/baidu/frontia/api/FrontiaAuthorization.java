// Stand-in for Baidu Frontia's FrontiaAuthorization: only the share platform names are used.
package com.baidu.frontia.api;

public class FrontiaAuthorization {

	public enum MediaType {
		QQFRIEND
	}
}

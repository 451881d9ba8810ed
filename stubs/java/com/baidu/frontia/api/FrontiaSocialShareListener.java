// Stand-in for Baidu Frontia's FrontiaSocialShareListener: the share result callbacks.
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errCode, String errMsg);

	void onCancel();
}

// Stand-in for Baidu Frontia's FrontiaSocialShare: nothing is sent anywhere; share keeps what it
// was given in public fields and reports success to the listener.
package com.baidu.frontia.api;

import android.content.Context;

public class FrontiaSocialShare {
	/** The content and platform of the last share. */
	public FrontiaSocialShareContent content;
	public String mediaType;

	public void setContext(Context context) {
	}

	public void setClientId(String mediaType, String clientId) {
	}

	public void setClientName(String mediaType, String clientName) {
	}

	public void share(FrontiaSocialShareContent content, String mediaType,
			FrontiaSocialShareListener listener, boolean showUI) {
		this.content = content;
		this.mediaType = mediaType;
		listener.onSuccess();
	}
}

// Stand-in for the andbase library's AbMd5: MD5 of the UTF-8 bytes as 32 lowercase hex characters,
// computed by the mdx Md5 stand-in, so a password registered here logs in there.
package com.ab.util;

import com.mdx.framework.commons.verify.Md5;

import java.security.NoSuchAlgorithmException;

public class AbMd5 {

	public static String MD5(String str) {
		try {
			return Md5.md5(str);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

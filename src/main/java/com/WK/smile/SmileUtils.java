/*
 * Maps text tokens to drawables: a static block pairs each ee_N field with the drawable name ee_N
 * and builds one regex matching any token. getSmiledText scans text with that regex and lays an
 * image over each match, and containsKey checks for an exact token.
 */
package com.WK.smile;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticon tokens. Field ee_N holds the text token of drawable ee_N (FraXiaoXi reads the fields
 * by name); getSmiledText shows each token as its picture.
 */
public class SmileUtils {

	/**
	 * Public and not final, but read only once, when the class is first loaded; reassigning a
	 * field afterwards changes neither the map nor the pattern.
	 */
	public static String ee_1 = "[):]";
	public static String ee_2 = "[:)]";
	public static String ee_3 = "[:D]";
	public static String ee_4 = "[;)]";
	public static String ee_5 = "[:(]";
	public static String ee_6 = "[:P]";
	public static String ee_7 = "[:O]";
	public static String ee_8 = "[:|]";
	public static String ee_9 = "[:*]";
	public static String ee_10 = "[:$]";
	public static String ee_11 = "[:@]";
	public static String ee_12 = "[:S]";
	public static String ee_13 = "[B)]";
	public static String ee_14 = "[8)]";
	public static String ee_15 = "[:'(]";
	public static String ee_16 = "[>:(]";
	public static String ee_17 = "[^_^]";
	public static String ee_18 = "[-_-]";
	public static String ee_19 = "[T_T]";
	public static String ee_20 = "[o_O]";
	public static String ee_21 = "[=)]";
	public static String ee_22 = "[:3]";
	public static String ee_23 = "[<3]";
	public static String ee_24 = "[</3]";
	public static String ee_25 = "[zz]";
	public static String ee_26 = "[ok]";
	public static String ee_27 = "[no]";
	public static String ee_28 = "[up]";
	public static String ee_29 = "[down]";
	public static String ee_30 = "[sun]";
	public static String ee_31 = "[moon]";
	public static String ee_32 = "[star]";
	public static String ee_33 = "[gift]";
	public static String ee_34 = "[cake]";
	public static String ee_35 = "[rose]";

	/** token -> drawable name */
	private static final Map<String, String> emoticons = new HashMap<String, String>();
	private static final Pattern pattern;

	static {
		// The array order must follow the field numbers, since position i is named ee_(i+1): index
		// 2, "[:D]", becomes "ee_3".
		String[] tokens = { ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11,
				ee_12, ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23,
				ee_24, ee_25, ee_26, ee_27, ee_28, ee_29, ee_30, ee_31, ee_32, ee_33, ee_34, ee_35 };
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < tokens.length; i++) {
			emoticons.put(tokens[i], "ee_" + (i + 1));
			if (i > 0) {
				regex.append('|');
			}
			// Quoting is needed because tokens hold regex characters such as [ ) * $ ^ |; each
			// token ends at its only ']', so none is a prefix of another and the order of the
			// alternatives does not matter.
			regex.append(Pattern.quote(tokens[i]));
		}
		pattern = Pattern.compile(regex.toString());
	}

	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		Matcher matcher = pattern.matcher(spannable);
		while (matcher.find()) {
			int resId = context.getResources().getIdentifier(emoticons.get(matcher.group()),
					"drawable", context.getPackageName());
			// getIdentifier gives 0 when no drawable of that name exists, and the token is then
			// left as plain text.
			if (resId != 0) {
				// For "hi [:)]" the match runs from 3 to 7, so those four characters are drawn as
				// one image.
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	public static boolean containsKey(String key) {
		return emoticons.containsKey(key);
	}
}

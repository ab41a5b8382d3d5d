package com.hw.sourceworld.lib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static regex helpers. Each method compiles its pattern on every call.
 */
public class RegularUtil {

	/**
	 * 返回字符串中第一个匹配正则表达式的部分，没有匹配时返回 null
	 *
	 */
	public static String getRegularExpression(String str,String regular){
		String strOut = null;
		Pattern pattern = Pattern.compile(regular);
		Matcher ma = pattern.matcher(str);
		// find() accepts a match anywhere in str, not only the whole string. Only the first hit is
		// returned.
		if(ma.find()){
			strOut = ma.group();
		}
		return strOut;
	}


	/**
	 * 利用正则表达式判断字符串是否是数字
	 *
	 */
	public static boolean isNumeric(String str){
		if(str==null||str.equals("")){
			return false;
		}else{
			// "[0-9]*" also matches an empty string, so the check above is what returns false for
			// "".
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(str);
			if(!isNum.matches()){
				return false;
			}
			return true;
		}
	}


	/**
	 * 验证手机号码
	 * @Title: isMobile
	 * @param mobile
	 * @return boolean
	 */
	public static boolean isMobile(String mobile){
		// A null argument throws NullPointerException, since matches is called on it.
		return mobile.matches("^1\\d{10}$");
	}

	/**
	 * 验证一串字符串是否全为数字
	 * @Title: checkAllNum
	 * @param text
	 * @return boolean
	 */
	public static boolean checkAllNum(String text) {
		// "\\d+" needs at least one digit, so "" returns false.
		return text.matches("\\d+");
	}




	/**
	 * 验证邮箱
	 * @Title: isEmail
	 * @param email
	 * @return boolean
	 */
	public static boolean isEmail(String email){
		return email.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
	}

	/**
	 * 将字符串中的中文转化为unicode编码
	 * @param encodeStr  字符串
	 */
	public static String chinaToUnicode(String encodeStr) {
		int codePoint=0;
		String strOut="";
		try {
			for(int i=0;i<encodeStr.length();i+=Character.charCount(codePoint)){
				codePoint=encodeStr.codePointAt(i);
				String chr=new String(Character.toChars(codePoint));
				if (codePoint>=19968&&codePoint<=171941){// 码位 19968 起的字符按 utf-8 编码
					// Characters in range are replaced by their percent-escaped UTF-8 bytes. All
					// other characters are copied unchanged. A character outside the basic plane
					// (a surrogate pair) is taken whole.
					strOut+= URLEncoder.encode(chr,"utf-8");
				}else{
					strOut+=chr;
				}
			}

		} catch (UnsupportedEncodingException e) {
			// On failure the text built so far is returned.
			e.printStackTrace();
		}
		return strOut;
	}



	/**
	 * 将html格式的内容转换成以§分段的正文
	 * @param cmContent
	 */
	public static String cmHtml2GGContent(String cmContent) {
		String result = "";
		if (cmContent==null||cmContent.equals("")){
			return result;
		}
		String resluecontent = "";
		String p1 = ".*";
		String p2 = "</p><p>";
		// Lower-case <p> is checked first, so content holding both cases is split only on <p>.
		if (cmContent.contains("<p>")) {
			p1 = "<p>.*</p>";
			p2 = "</p>\\s*<p>";
		} else if (cmContent.contains("<P>")) {
			p1 = "<P>.*</P>";
			p2 = "</P>\\s*<P>";
		}
		// With DOTALL, ".*" crosses line breaks: the kept text runs from the first <p> to the last
		// </p>, or is the whole content when it has no paragraph tags.
		Pattern p = Pattern.compile(p1,Pattern.COMMENTS|Pattern.DOTALL);
		Matcher m = p.matcher(cmContent);
		if (m.find()) {
			resluecontent = m.group();
		}
		resluecontent=resluecontent.replaceAll(p2, "§");// 标点段落
		// Example: "<p>a</p> <p>b</p>" becomes "<p>a§b</p>" and then "a§b".
		result = resluecontent.replaceAll("(<[^>]*>)", "");// 过滤所有的标签
		return result;
	}

}

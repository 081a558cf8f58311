/*
 * Static string helpers grouped by purpose: emptiness checks, some of which show a toast on the
 * first empty value, and regex checks for email, phone and username formats. Further helpers cover
 * digit extraction, null-safe basics, URL encoding, anchor-text extraction, HTML unescaping and
 * full/half-width conversion. The regex validators return false for null input because the
 * exception is swallowed.
 */
package cn.com.galvevio.ent.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {


    public static boolean isAnyEmpty(String... ss){

        // A null or zero-length argument array counts as nothing empty and returns false.
        if (ss!=null&&ss.length>0){
            for (String str:ss){
                if (TextUtils.isEmpty(str)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean showToastIfAnyEmpty(String msg,String... ss){

        // Stops at the first empty value, so the toast appears at most once per call.
        if (ss!=null&&ss.length>0){
            for (String str:ss){
                if (TextUtils.isEmpty(str)){
                    ToastUtils.showToast(msg);
                    return true;
                }
            }
        }
        return false;
    }
    public static boolean showIncompleteInfoIfAnyEmpty( String... ss){

        if (ss!=null&&ss.length>0){
            for (String str:ss){
                if (TextUtils.isEmpty(str)){
                    ToastUtils.showToast("信息不完整!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same check as above, but the message is a string resource id.
     */
    public static boolean showResToastIfAnyEmpty(int msg,String... ss){

        if (ss!=null&&ss.length>0){
            for (String str:ss){
                if (TextUtils.isEmpty(str)){
                    ToastUtils.showToast(msg);
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEmail(String strEmail) {
        boolean res = false;
        String strPattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        try {
            res = Pattern.compile(strPattern).matcher(strEmail).matches();
        } catch (Exception e) {
        }
        return res;
    }
    /**
     * 判断电话号码是否有效
     *
     * @param str 输入
     * @return true: 有效 false: 无效
     */
    public static boolean isPhone(final String str) {
        // Requires 11 digits: 13 then any digit, 15 then any digit except 4, or 18 then 0 or 5–9,
        // followed by eight more digits.
        boolean res = false;
        try {
            res = Pattern
                    .compile(
                            "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")
                    .matcher(str).matches();
        } catch (Exception e) {
        }
        return res;
    }

    public static boolean isUsername(final String str) {
        boolean res = false;
        try {
            // Accepts 6 to 12 ASCII letters or digits only.
            res = Pattern
                    .compile(
                            "^[0-9a-zA-Z]{6,12}$")
                    .matcher(str).matches();
        } catch (Exception e) {
        }
        return res;
    }



    /**
     * 提取第一个数字
     */
    public static String extractFirstNumber(String str){
        // Returns the first run of digits as written, so "abc12d34" gives "12". If there are no
        // digits it returns "0"; a null str throws.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher m = pattern.matcher(str);
        if (m.find()) {
            return  m.group(0).toString();
        }
        return "0";
    }
    /** trim */
    public static boolean isBlank(String str) {
        // A string made only of whitespace counts as blank.
        return str == null || str.trim().length() == 0;
    }

    /** is empty */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** is equal */
    public static boolean isEqual(String str1, String str2) {
        return ObjectUtils.equal(str1, str2);
    }

    /** length */
    public static int length(CharSequence str) {
        return str == null ? 0 : str.length();
    }

    /**
     * change to String
     *
     * @param obj
     *            target object
     * @return if object is null, return "", else return object.toString()
     */
    public static String asString(Object obj) {
        return obj == null ? "" : (obj instanceof String ? (String) obj : obj
                .toString());
    }

    /**
     * Returns the string with first char upper case, but does not trim.
     */
    public static String capitalize(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        char firstChar = str.charAt(0);
        // Only a letter that is not already upper case is changed; leading spaces stop any change
        // because a space is not a letter.
        if (Character.isLetter(firstChar) && !Character.isUpperCase(firstChar)) {
            str = new StringBuilder(str.length())
                    .append(Character.toUpperCase(firstChar))
                    .append(str.substring(1)).toString();
        }
        return str;
    }

    /**
     * URL-encodes the string as UTF-8 if it contains non-ASCII characters,
     * otherwise returns it unchanged.
     */
    public static String urlEncode(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        // Compares byte and char counts under the platform default charset. Equal counts are taken
        // to mean the string has no multi-byte characters, and it is returned unencoded.
        if (str.getBytes().length == str.length()) {
            return str;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(
                    "UnsupportedEncodingException occurred. ", e);
        }
    }

    /**
     * Like urlEncode, but returns the second argument if encoding fails.
     */
    public static String urlEncodeTo(String str, String charset) {
        // Encoding always uses UTF-8; the charset argument is only the value returned if encoding
        // fails.
        String encodeStr;
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        if (str.getBytes().length == str.length()) {
            return str;
        }
        try {
            encodeStr = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodeStr = charset;
        }
        return encodeStr;
    }

    /**
     * extract anchor text
     */
    public static String extractAnchorText(String str) {
        String text;
        if (StringUtils.isEmpty(str)) {
            text = "";
        } else {
            // The greedy leading .* makes the last anchor win, so "<a>one</a><a>two</a>" gives
            // "two". Because . does not match line breaks, multi-line input returns str unchanged.
            Matcher ma = Pattern.compile(
                    ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*",
                    Pattern.CASE_INSENSITIVE).matcher(str);
            if (ma.matches()) {
                text = ma.group(1);
            } else {
                text = str;
            }
        }
        return text;
    }

    /**
     * unescape html
     */
    public static String unescapeHtml(String content) {
        // Only these four entities are handled; any other entity is left as written.
        if (!isEmpty(content)) {
            content = content.replaceAll("&lt;", "<");
            content = content.replaceAll("&gt;", ">");
            // &amp; is replaced after &lt; and &gt;, so "&amp;lt;" ends as "&lt;" rather than "<".
            // Moving this line first would double-unescape.
            content = content.replaceAll("&amp;", "&");
            content = content.replaceAll("&quot;", "\"");
        }
        return content;
    }


    public static String toHalfWidth(String src) {
        if (isEmpty(src)) {
            return src;
        }

        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 (12288), the ideographic space, becomes an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01–U+FF5E are shifted down by 65248 to ASCII 33–126; for
            // example 'Ａ' (65313) becomes 'A' (65).
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }


    public static String toFullWidth(String src) {
        if (isEmpty(src)) {
            return src;
        }

        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The inverse of toHalfWidth: a space becomes U+3000 and ASCII 33–126 shift up by
            // 65248, so 'A' (65) becomes 65313.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] >= 33 && c[i] <= 126) {
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);

    }

}

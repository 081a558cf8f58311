/*
 * Static string helpers for article text: Chinese detection, width-weighted truncation and
 * splitting, sorting, control-character display, Java serialization to and from bytes, URL
 * encoding, image spans, tag stripping, substring search and joining. getSubStr and splitEqual
 * share one width rule, where a char above 127 weighs two units and any other weighs one;
 * getCharNum counts the same split as one and a half. subStr depends on trimGBK to turn a GBK byte
 * budget into a char count. match loops over indexOf_KMP, which rebuilds its fallback table from
 * next_KMP on every call. The sort overloads reuse two comparators held in static fields and sort
 * the given array or list in place.
 */
package com.sina.news.article.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleTextUtils {

	/**
	 * @descrition: Java去除多个空格
	 * @param: str 多个中间有空格的字符串
	 * @return:
	 */
	public static String[] trim(String[] str) {
		// Trims each element in place and returns the same array, so callers holding the array see
		// the change; a null element throws NullPointerException.
		int count = str.length;
		for (int i = 0; i < count; i++) {
			str[i] = str[i].trim();
		}
		return str;
	}
	
	/**
	 * @descrition: 判断是否包含中文
	 * @param: 字符串str
	 * @return:
	 */
	public static final boolean hasChinese(String str) {
		boolean result = false;
		char[] cs = str.toCharArray();
		// Stops at the first char in the range below, so an empty string returns false and a null
		// string throws on toCharArray.
		for (int i = 0; i < cs.length; i++) {
			// 0X9FBB 为最后一个汉字，这样的方式不够严谨，是把一些中文符号也转化了
			if (cs[i] >= '\u4e00' && cs[i] <= '\u9fbb') {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * @descrition: 获取指定字节范围的字符串
	 * @param: 字符串str 范围length
	 * @return:
	 */
	public static String getSubStr(String str, int length) {
		// Null input, or a string whose total width fits, is returned unchanged.
		if (str != null) {
			int len = str.length();
			char[] ch = new char[len];// 将字符串转换为char数组
			str.getChars(0, len, ch, 0);// 字符串从索引0开始复制，复制len个字符到数组ch从索引0开始的地方。
			int totalCount = 0;// 统计当前的字符串长度
			for (int i = 0; i < len; i++) {
				if (ch[i] > 127) {// ascll码1-127之间是数字等符号，每个占1个字节，而汉字占2个字节
					totalCount = totalCount + 2;
				} else {
					totalCount++;
				}
				// The char that pushes the total past length is excluded. Example: "ab中d" with
				// length 3 counts a=1, b=2, 中=4, so the result is "ab".
				if (totalCount > length) {
					str = new String(ch, 0, i);// 当统计的字符串长度大于想要的长度时，利用构造函数重新构造一个字符串
					break;
				}
			}
		}
		return str;
	}
	
	/**
	 * description:Java 字符串 忽略大小写排序
	 */
	private static StringComparatorIgnoreCase stringComparatorIgnoreCase = new StringComparatorIgnoreCase();
	
	/**
	 * Sorts the passed array in place and returns it; a null element makes the comparator throw.
	 */
	public static String[] sortIgnoreCase(String[] strings) { 
		Arrays.sort(strings, stringComparatorIgnoreCase); 
		return strings; 
	}
	
	/**
	 * The list must be modifiable because Collections.sort writes back into it.
	 */
	public static List<String> sortIgnoreCase(List<String> list) { 
		Collections.sort(list, stringComparatorIgnoreCase); 
		return list; 
	}
	
	/**
	 * description:Java 字符串 排序
	 */
	private static StringComparator stringComparator = new StringComparator();
	
	public static String[] sort(String[] strings) { 
		Arrays.sort(strings, stringComparator); 
		return strings; 
	}
	
	public static List<String> sort(List<String> list) { 
		Collections.sort(list, stringComparator); 
		return list; 
	}
	
	/**
	 * Orders case-insensitively through compareToIgnoreCase, so "apple" sorts before "Banana".
	 */
	private static class StringComparatorIgnoreCase implements Serializable,  Comparator<String>{ 
		private static final long serialVersionUID = -7885288744567606076L;
		@Override 
		public int compare(String str1, String str2) { 
			return str1.compareToIgnoreCase(str2); 
		} 
	}
	
	/**
	 * Orders by UTF-16 code unit, so uppercase precedes lowercase: "Banana" sorts before "apple".
	 */
	private static class StringComparator implements Serializable,  Comparator<String>{ 
		private static final long serialVersionUID = 4900701236481733031L;
		@Override 
		public int compare(String str1, String str2) { 
			return str1.compareTo(str2); 
		} 
	}

	/**
	 * @descrition: 显示控制字符的值，比如\n、\t等，以及比如unicode的0x09等转义字符
	 * @param: 字符串s
	 * @return:
	 */
	public static String showControlCharacters(String s) {
		char[] cs = s.toCharArray();
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : cs) {
			if (c == 127 || c >= 0 && c <= 32) {
				sb.append("[\\u").append((int) c).append("]");
			} else {
				sb.append("[").append(c).append("]");
			}
		}
		return sb.toString();
	}

	/**
	 * @descrition: 显示字符串charry中指定的字符ch重复了多少次
	 * @param: 字符串charry 字符ch
	 * @return:
	 */
	public static int showCharNum(String charry, char ch) {
		int count = 0;
		// Null or empty input returns 0.
		if (!isEmpty(charry)) {
			char[] cs = charry.toCharArray();
			for (char c : cs) {
				if (ch == c) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * @descrition: 判断字符串是否为空
	 * @param: 字符串cs
	 * @return:是空就返回true，不是空就返回false
	 */
	public static boolean isEmpty(CharSequence cs) {
		// Going through toString() lets any CharSequence, such as a Spanned, be checked.
		return cs == null || cs.toString().length() == 0;
	}

	/**
	 * @descrition: 判断字符串是否为空或空格
	 * @param: 字符串cs
	 * @return:是空或空格，就返回true，不是空或空格就返回false
	 */
	public static boolean isEmptyOrBlank(CharSequence cs) {
		// Blank means the string holds only chars that String.trim strips, that is code units at
		// or below a space.
		return isEmpty(cs) || cs.toString().trim().length() == 0;
	}

	/**
	 * @descrition: 判断两个字符串都不是空或空格，且内容相同
	 * @param:字符串1cs1  字符串2cs2 
	 * @return:满足条件返回true，如果不满足就返回false
	 */
	public static boolean equalsNotBlank(CharSequence cs1, CharSequence cs2) {
		// Both values need non-whitespace content, so two blank values count as not equal here.
		return !(isEmptyOrBlank(cs1) || isEmptyOrBlank(cs2)) && TextUtils.equals(cs1, cs2);
	}

	/**
	 * @descrition: 将字符串charry按照指定的length分割成子字符串
	 * @param: 字符串charry  需长度length
	 * @return:
	 */
	public static List<String> splitEqual(String charry, int length) {
		List<String> picTypeList = new ArrayList<String>();
		// Null or empty input, or a length of zero or less, returns an empty list.
		if (!isEmpty(charry) && length > 0) {
			int len = charry.length();
			char[] ch = new char[len];// 将字符串转换为char数组
			charry.getChars(0, len, ch, 0);// 字符串从索引0开始复制，复制len个字符到数组ch从索引0开始的地方。
			int totalCount = 0;// 统计当前的字符串长度
			int start = 0;
			for (int i = 0; i < len; i++) {
				if (ch[i] > 127) {// ascll码1-127之间是数字等符号，每个占1个字节，而汉字占2个字节
					totalCount = totalCount + 2;
				} else {
					totalCount++;
				}
				// The char that overflows the budget closes the current piece and opens the next
				// one with its own width already counted. Example: "ab中d" with length 3 emits "ab"
				// when 中 brings the count to 4, restarts at 2, and d brings it to 3.
				if (totalCount > length) {
					picTypeList.add(new String(ch, start, i - start));// 当统计的字符串长度大于想要的长度时，利用构造函数重新构造一个字符串
					start = i;
					totalCount = 0;
					if (ch[i] > 127) {// ascll码1-127之间是数字等符号，每个占1个字节，而汉字占2个字节
						totalCount = totalCount + 2;
					} else {
						totalCount++;
					}
				}
			}
			// The remainder is always added, so the example above ends with "中d" and non-empty
			// input yields at least one piece.
			picTypeList.add(new String(ch, start, len - start));
		}
		return picTypeList;
	}

	/**
	 * @descrition: 获取str字符串的长度，为兼容一个英文字母和半角，计算长度时中文为1,英文字母、数字均为0.5
	 * @param: 字符串str
	 * @return:
	 */
	public static float getCharNum(String str) {
		float count = 0;
		if (str != null) {
			int len = str.length();
			char[] ch = new char[len];// 将字符串转换为char数组
			str.getChars(0, len, ch, 0);// 字符串从索引0开始复制，复制len个字符到数组ch从索引0开始的地方。
			// Example: "中ab" counts 1 + 0.5 + 0.5 = 2.0; null returns 0.
			for (char c : ch) {
				if (c > 127) {// ascll码1-127之间是数字等符号，按每0.5个字节来，而汉字每1个来计算
					count = count + 1f;
				} else {
					count = count + 0.5f;
				}
			}
		}
		return count;
	}

	/**
	 * @descrition: 将object 转成 byte[]
	 * @param: 对象object
	 * @return:
	 */
	public static byte[] objectToByte(Object object) {
		byte[] bytes = null;
		ByteArrayOutputStream bo = null;
		ObjectOutputStream oo = null;
		// Null input, or any failure while writing such as an object that is not Serializable,
		// returns null after printing the stack trace.
		if (object != null) {
			try {
				// object to bytearray
				bo = new ByteArrayOutputStream();
				oo = new ObjectOutputStream(bo);
				oo.writeObject(object);
				bytes = bo.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Close failures are swallowed so they cannot replace the bytes already taken.
				if (oo != null) {
					try {
						oo.close();
					} catch (IOException e) {
					}
				}
				if (bo != null) {
					try {
						bo.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return bytes;
	}

	/**
	 * @descrition: 将byte[] 转成 object
	 * @param: 字节数组bytes
	 * @return:
	 */
	public static Object byteToObject(byte[] bytes) {
		Object o = null;
		ByteArrayInputStream bi = null;
		ObjectInputStream oi = null;
		// Null input, or any read failure including an unknown class or a corrupt stream, returns
		// null.
		if (bytes != null) {
			try {
				// bytearry to object
				bi = new ByteArrayInputStream(bytes);
				oi = new ObjectInputStream(bi);
				o = oi.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				if (oi != null) {
					try {
						oi.close();
					} catch (IOException e) {
					}
				}
				if (bi != null) {
					try {
						bi.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return o;
	}
	
	/**
	 * 截取字符串 多余的用 "..." 代替
	 * 
	 * @param str 要截断的字符串
	 * @param subLength 截取的长度
	 * @return
	 */
	public static String subStr(String str, int subLength) {
		if (str != null) {
			try {
				// Turns the byte budget into a char count from the GBK encoding; if GBK is
				// unavailable, subLength stays a plain char count.
				subLength = trimGBK(str.getBytes("GBK"), subLength);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Strings no longer than the count are returned as is. Example: "中文abc" with 4 encodes to
		// 7 bytes, trimGBK gives 2, and the result is "中文...". Null returns an empty string.
		if (str != null && str.length() > subLength) {
			StringBuilder sb = new StringBuilder(subLength);
			int count = 0;
			char c;
			for (int i = 0; i < str.length(); i++) {
				c = str.charAt(i);
				++count;
				if (count <= subLength) {
					sb.append((char) c);
				} else {
					break;
				}
			}
			sb.append("...");
			str = sb.toString();
		}
		return (str == null ? "" : str);
	}

	/**
	 * 第一个是按字数来计算的,最后一个是按字节来计算的
	 * 
	 * @param b
	 * @param maxLen
	 * @return
	 */
	public static int trimGBK(byte[] b, int maxLen) {
		int len = 0; // 第一个是按字数来计算的,最后一个是按字节来计算的
		boolean isCode = false;
		// A shorter array returns its byte length, not a char count.
		if (b.length < maxLen) {
			return b.length;
		}
		// Within the first maxLen bytes, a negative byte opens a pair and the next byte closes it;
		// each closed pair or single non-negative byte counts one char, and a pair cut by the
		// limit is not counted. Example: "中文" with maxLen 3 gives 1.
		for (int i = 0; i < maxLen; i++) {
			if (b[i] < 0 && !isCode) { // 判断是否为汉字，如果是，前一个字节为负数
				isCode = true;
			} else {
				len++;
				isCode = false;
			}
		}
		return len;
	}

	public static String encodeStr(String src, String charset) {
		String raw = "";
		// Null or empty source returns an empty string.
		if (isEmpty(src)) {
			return raw;
		}

		try {
			// URLEncoder uses form encoding, so spaces become '+'.
			raw = URLEncoder.encode(src, charset);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// 编码失败时返回原字符串
			raw = src;
		}

		return raw;
	}

	/**
	 * @descrition: 为指定的str中的subStr字符串加上image图片
	 * @param: 原始字符串str 匹配字符串subStr 图片image
	 * @return:
	 */
	public static SpannableString getImgSpannableStr(String str, String subStr, Drawable image) {
		SpannableString spannable = null;
		// Returns null if any argument is null.
		if (str != null && subStr != null && image != null) {
			// ImageSpan sizes the image from the drawable's bounds, so they are set to its
			// intrinsic size.
			image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
			spannable = new SpannableString(str);
			ImageSpan span = new ImageSpan(image, android.text.style.DynamicDrawableSpan.ALIGN_BASELINE);
			// Only the first occurrence of subStr is covered, and the image is drawn in place of
			// those characters.
			int start = str.indexOf(subStr);
			int end = start + subStr.length();
			spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/**
	 * @descrition: 为指定的ori字符串后面添加图片image，为了美化一般在图片和文字前面添加了一个空格
	 * @param: 原始字符串ori 图片
	 * @return:
	 */
	public static SpannableString addDrawableAfterStr(String ori, Drawable image, int type) {
		SpannableString spannable = null;
		// Returns null if the text or the image is null.
		if (ori != null && image != null) {
			image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
			// Two spaces are appended and the span covers only the first, at index ori.length(),
			// so the image follows the text with one plain space after it; type is the ImageSpan
			// vertical alignment.
			spannable = new SpannableString(ori + "  ");
			ImageSpan span = new ImageSpan(image, type);// type为对齐方式
			spannable.setSpan(span, ori.length(), ori.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/**
	 * @Description: 过滤掉文本中指定的超链接tag
	 * @param srcStr
	 * @param tagName
	 * @return String 过滤掉指定的超链接tag之后的文本
	 */
	public static String fiterHtmlTag(String srcStr, String tagName) {
		// tagName goes into the regex as is. At least one whitespace must follow the name, so only
		// opening tags with attributes match, e.g. <a href="x"> but not <a> or </a>. Matching is
		// case-sensitive and the text between tags is kept.
		String regexp = "<\\s*" + tagName + "\\s+([^>]*)\\s*>";
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(srcStr);
		// Each matched tag is replaced with nothing; with no match the input is returned
		// unchanged.
		if(matcher.find()){
			StringBuffer sb = new StringBuffer();
			do{
				matcher.appendReplacement(sb, "");
			}while(matcher.find());
			matcher.appendTail(sb);
			srcStr = sb.toString();
		}
		return srcStr;
	}
	
	/**
	 * @Description: 字符串匹配(KMP算法)
	 * @param src_str
	 * @param reg_str
	 * @return ArrayList<Integer>
	 */
	public static ArrayList<Integer> match(String src_str, String reg_str) {
		ArrayList<Integer> pos_list = null;
		// Null, empty or blank source or pattern returns null rather than an empty list.
		if (isEmptyOrBlank(src_str) || isEmptyOrBlank(reg_str))
			return pos_list;
		pos_list = new ArrayList<Integer>();
		char[] src_chr = src_str.toCharArray();
		char[] reg_chr = reg_str.toCharArray();
		int reg_len = reg_str.length();
		int src_chr_start = 0;
		int pos = 0;
		while (pos >= 0) {
			pos = indexOf_KMP(src_chr, reg_chr, src_chr_start);
			if (pos >= 0) {
				pos_list.add(pos);
				// Searching resumes after the end of each hit, so matches never overlap: "aaaa"
				// with "aa" gives [0, 2].
				src_chr_start = pos + reg_len;
			}
		}
		return pos_list;
	}	

	/**
	 * @Description: KMP算法的实现
	 * @param src_chr 源串
	 * @param reg_chr 模式串
	 * @param start 开始位置
	 * @return int
	 */
	public static int indexOf_KMP(char[] src_chr, char[] reg_chr, int start) {
		int src_len = src_chr.length;
		int reg_len = reg_chr.length;
		int next[] = next_KMP(reg_chr);

		int i = start;
		int j = 0;
		// j counts pattern chars matched so far; on a mismatch it falls back to next[j], and -1
		// means advance the source with nothing matched.
		while (i <= src_len - 1 && j <= reg_len - 1) {
			if (j == -1 || src_chr[i] == reg_chr[j]) {
				i++;
				j++;
			} else {
				j = next[j];
			}
		}
		// j reaching reg_len means a full match that ends just before i, so the match starts at i
		// - reg_len.
		return j < reg_len ? -1 : i - reg_len;
	}

	/**
	 * @Description: 生成next数组
	 * @param reg_chr
	 * @return int[]
	 */
	private static int[] next_KMP(char[] reg_chr) {
		int j = 0;
		int k = -1;
		int next[] = new int[reg_chr.length];
		// next[j] is the pattern index to retry after a mismatch at j, with -1 meaning move past
		// the current source char.
		next[0] = -1;
		while (j < reg_chr.length - 1) {
			if (k == -1 || reg_chr[j] == reg_chr[k]) {
				j++;
				k++;
				// If the fallback char equals the char that just failed it would fail too, so
				// next[j] takes next[k] instead. Example: "aaab" yields [-1, -1, -1, 2].
				if (reg_chr[j] != reg_chr[k]) {
					next[j] = k;
				} else {
					next[j] = next[k];
				}
			} else {
				k = next[k];
			}
		}
		return next;
	}
	
	/**
	 * @Description: 把一个字符串列表以分隔符组合起来
	 * @param strlist
	 * @param conncatChar 分隔符
	 * @return String 组合起来的字符串
	 */
	public static String join(List<String> strlist, String conncatChar) {
		StringBuilder sb = new StringBuilder(128);
		// Null or empty list, or a null separator, returns an empty string.
		if(strlist == null || strlist.size() == 0 || conncatChar == null)
			return sb.toString();		
		for (String temp : strlist) {
			// The separator is added only once the builder is non-empty, so leading empty strings
			// get none: ["", "a"] with "," gives "a"; a null item appends "null".
			if (sb.length() > 0)
				sb.append(conncatChar);
			sb.append(temp);
		}
		return sb.toString();
	}
}

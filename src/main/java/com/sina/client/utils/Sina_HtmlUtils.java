/*
 * Prepares article HTML for display. repliceSinaHtml fills a page template's bracketed
 * placeholders and font-size class. The two preResolve methods rewrite an article's body and
 * publish time in place on the model, so they must run before the content is put into that
 * template. The remaining helpers recognise slideshow URLs and copy their ids into a news item.
 */
package com.sina.client.utils;

import android.annotation.SuppressLint;

import com.nostra13.universalimageloader.utils.ImageUrl;
import com.sina.client.Sina_Application;
import com.sina.client.model.Sina_Article;
import com.sina.client.model.Sina_ArticleZhuanlan;
import com.sina.client.model.Sina_News;
import com.sina.client.set.GlobeSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

@SuppressLint("DefaultLocale")
public class Sina_HtmlUtils {
	public static final int MODE_PRE_RESLOVE_NOMAL = 0X0001;
	public static final int MODE_PRE_RESLOVE_BEAUTY = 0X0001;
	public static final int MODE_PRE_RESLOVE_ZHUANLAN = 0X0001;
	/**
	 * These are regex patterns, so the brackets are escaped to match the literal placeholder text
	 * in the template.
	 */
	static final String NEWS_TITILE = "\\[NEWSTITLE\\]";
	static final String NEWS_TIME = "\\[NEWSTIME\\]";
	static final String NEWS_SOURCE = "\\[NEWSSOURCE\\]";
	static final String NEWS_CONTENT = "\\[NEWSCONTENTS\\]";
	static final String NEWS_COMMENT = "\\[NEWHOTCOMMENT\\]";
	static final String FONT_SIZE = "\\[FONTSIZE\\]";

	/**
	 * Fills the template's placeholders. The values are inserted literally; a null value throws.
	 */
	public final static String repliceSinaHtml(String sina, String title,
			String time, String source, String content, String comment) {
		String string = sina;
		string = string.replaceAll(NEWS_TITILE, Matcher.quoteReplacement(title))
				.replaceAll(NEWS_TIME, Matcher.quoteReplacement(time)).replaceAll(NEWS_SOURCE, Matcher.quoteReplacement(source))
				.replaceAll(NEWS_CONTENT, Matcher.quoteReplacement(content))
				.replaceAll(NEWS_COMMENT, Matcher.quoteReplacement(comment));

		// Setting 1 to 4 picks a CSS class. Any other value leaves the font-size placeholder in
		// the output.
		int size = GlobeSet.fontSize();
		if (size == 1)
			string = string.replaceAll(FONT_SIZE, "s_small");
		else if (size == 2)
			string = string.replaceAll(FONT_SIZE, "s_middle");
		else if (size == 3)
			string = string.replaceAll(FONT_SIZE, "s_large");
		else if (size == 4)
			string = string.replaceAll(FONT_SIZE, "s_largemore");
		return string;
	}

	/**
	 * Only the first image branch below is used while this stays true.
	 */
	static boolean is3G = true;

	@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
	public final static void preResloveSinaHtml(Sina_Article mArticle) {
		String content = mArticle.getmArticle_Data().getContent();
		String time = mArticle.getmArticle_Data().getPubDate();
		
		String videoString = "";

		List<Sina_Article.Sina_Article_Data.Sina_Article_Data_Imgs> imgs = mArticle
				.getmArticle_Data().imgs;
		// Wraps the body in a paragraph and turns each <br/> into a paragraph break, so "a<br/>b"
		// becomes two sejietext paragraphs. The content must not be null.
		content = String.format(
				"<p class=sejietext>%s</p>",
				content.replaceAll("<br/>",
						"</p><p class=sejietext >"));

		List<Sina_Article.Sina_Article_Data.Sina_Article_Data_Videos> mVideos = mArticle
				.getmArticle_Data().mVideos;

		// The time is taken as Unix seconds: "1000" becomes a Date at 1,000,000 ms. If the text is
		// not a number, the catch keeps the original string.
		if (time != null && !time.equals("")) {
			try {
				DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date realTime = new Date(Long.parseLong(time) * 1000);
				time = formatter.format(realTime);
			} catch (Exception e) {

			}
		}

		// A video gets a picture block only if its original-size image is already cached locally.
		// It is shown from that file path with the caption "视频", and videos without a cached image
		// are skipped.
		if (mVideos != null) {
			for (int i = 0; i < mVideos.size(); i++) {
				String url = mVideos.get(i).getPic();

				mVideos.get(i).getUrls5();

				// replaceAll treats the pattern as a regex, so the dot matches any character.
				boolean isExist= ImageUrl.isImageExsit(
						Sina_Application.getGlobeContext(),
						url.replaceAll("auto.jpg", "original.jpg"));
				if (isExist) {
					String path = ImageUrl
							.getImagePath(
									Sina_Application.getGlobeContext(),
									url.replaceAll("auto.jpg", "original.jpg"));
					String imgstring = "file://" + path;
					imgstring = String
							.format("<div class='pic_article'><div class='bigphoto'><img id=%d src='%s' border= '0' /></div><span class='pic_article_mate'>%s</span></div>",
									i + 1, imgstring, "视频");

					videoString = videoString+imgstring;
					
				}
				else{
					System.out.println("Sina_HtmlUtils.preResloveSinaHtml(-->)-->"+"notexsit" );

				}
			}

			System.out.println("Sina_HtmlUtils.preResloveSinaHtml()-->"
					+ videoString);

		}

		if (imgs != null) {

			for (int i = 0; i < imgs.size(); i++) {
				Sina_Article.Sina_Article_Data.Sina_Article_Data_Imgs dc = imgs.get(i);

				String url = dc.getPic();
				url = url.replace("auto.jpg", "original.jpg");

				String imgstring;
				// The image block replaces the body's <!--{IMG_n}--> marker. Numbering starts at 1
				// and follows the list order, so imgs[0] fills <!--{IMG_1}-->. A marker with no
				// matching image stays in the text.
				if (is3G) {
					imgstring = String
							.format("<div class='pic_article'><div class='bigphoto'><img id=%d src='%s' border= '0' /></div><span class='pic_article_mate'>%s</span></div>",
									i + 1, url, dc.getAlt());
				} else {
					imgstring = String
							.format("<div class='pic_article'><div class='bigphoto'><div class='loading'><img id=%d src='' border= '0' width='320' height='%s' /></div></div></div>",
									i + 1, url);
				}
				content = content.replace(
						String.format("<!--{IMG_%d}-->", i + 1), imgstring);
			}
		}

		// The video blocks go ahead of the body, not at any marker.
		content = videoString+content;
		
		mArticle.getmArticle_Data().setContent(content);
		mArticle.getmArticle_Data().setPubDate(time);
	}

	public final static void preResloveSinaZhuanlanHtml(
			Sina_ArticleZhuanlan mArticle) {
		// Reads and writes only the first list entry, so the list must be non-empty.
		String content = mArticle.mList.get(0).getContent();
		String time = mArticle.mList.get(0).getPubDate();

		// This chain strips escaped line breaks, backslashes and every </div>, and restyles
		// left-aligned paragraphs. The two-character \r and \n sequences are removed before the
		// lone backslashes; in the other order, a stray r or n letter would be left behind.
		content = content.replaceAll("\\\\r", "").replaceAll("\\\\n", "")
				.replaceAll("\\\\", "")
				.replaceAll("<div class=\"img_wrapper\">r", "")
				.replaceAll("</div>", "")
				.replaceAll("<p style=\"text-align: left;\">",
						"<p class='sejietext'>");

		if (time != null && !time.equals("")) {
			try {
				DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date realTime = new Date(Long.parseLong(time) * 1000);
				time = formatter.format(realTime);
			} catch (Exception e) {

			}
		}
		System.out.println("Sina_HtmlUtils.preResloveSinaHtml()->" + content);

		mArticle.mList.get(0).setContent(content);
		mArticle.mList.get(0).setPubDate(time);

	}

	/**
	 * Returns false for null; otherwise returns true if the URL contains either slideshow host
	 * prefix.
	 */
	public static final boolean isImgGroup(String URL) {
		return URL != null && (URL
				.indexOf("http://slide.ent.galvevio.com.cn") != -1
				|| URL.indexOf("http://slide.mn.galvevio.com.cn") != -1);
	}

	public static final void updataImgGroup(String url, Sina_News to) {
		String string = url;
		try {
			// Drops the first 30 characters, cuts at the first dot and splits on underscores. The
			// third and fourth parts become sid and id, so a remainder "a_b_12_345.html" gives sid
			// 12 and id 345.
			String[] id = string.substring(30).split("\\.")[0].split("_");
			to.setSlidesSid(id[2]);
			to.setSlidesId(id[3]);
			to.setImageGroup(true);
		} catch (Exception e) {
			to.setSlidesSid("703");
			to.setSlidesId("36268");
			to.setImageGroup(true);
		}
	}
}

/*
 * Builds the HTML string a WebView loads for an article. It reads a template from the app's assets
 * and fills its placeholder tags with a night-mode class, a top margin, the platform name, the
 * article JSON, a font-size class and an OS flag. getNewsHtml is the only public entry and always
 * uses the compindex.html template. getHtml walks the template once, copying the text between tags
 * and writing a value in place of each tag.
 */
package com.sina.news.article.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sina.news.article.ArticleSDK;

import java.io.IOException;
import java.io.InputStream;

public class ArticleNewsHtmlUtil {

    private static final String NEWS_HTML_PATH = "html/compindex.html";

    private static final String HTML_TAG_NIGHT_MODE = "[PAGE_NIGHT]";

    private static final String HTML_TAG_JSON_DATA = "[JSON_DATA]";

    private static final String HTML_TAG_FONT_SIZE = "[FONT_SIZE]";

    private static final String HTML_TAG_OS_VERSION = "[OS_VERSION]";

    private static final String HTML_TAG_ARTICLE_CONTENT_MARGIN_TOP = "[ARTICLE_CONTENT_MARGIN_TOP]";

    private static final String HTML_TAG_PLATFORM = "[PLATFORM]";

    public static String getNewsHtml(Context context, String jsonData, boolean isShowCommentNum,
            boolean isShowCommentAndShareBtn) {
        return getHtml(context, jsonData, NEWS_HTML_PATH, isShowCommentNum, isShowCommentAndShareBtn);
    }

    /**
     * Returns 1 when the release string starts with "2", for example "2.3.7", and 0 otherwise,
     * including an empty release; the value is written in place of the OS version tag.
     */
    private static int getOsVersionJS() {
        String sdkVersion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(sdkVersion) && sdkVersion.startsWith("2")) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取需要webview加载的html页面，返回String类型
     */
    private static String getHtml(Context context, String jsonData, String htmlFilePath, boolean isShowCommentNum,
            boolean isShowCommentAndShareBtn) {
        // Null or empty JSON is replaced by {} so the data placeholder always receives a JSON
        // object.
        String json = TextUtils.isEmpty(jsonData) ? "{}" : jsonData;

        StringBuilder htmlTemp = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(htmlFilePath);
            String html = ArticleIoUtils.readStream(is);
            // Each search starts at the previous tag's index, so the template must contain the
            // tags in this order: night mode, margin top, platform, JSON data, font size, OS
            // version. A tag that is absent makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            int nightTagIndex = html.indexOf(HTML_TAG_NIGHT_MODE);
            htmlTemp.append(html.substring(0, nightTagIndex));
            boolean isViewBeautifyOpen = ArticleSDK.getInstance().getSdkConfig().isNightMode();
            // 是否夜间模式
            if (isViewBeautifyOpen) {
                htmlTemp.append("N_night");
            }

            int detailContainerIndex = html.indexOf(HTML_TAG_ARTICLE_CONTENT_MARGIN_TOP, nightTagIndex);
            htmlTemp.append(html.substring(nightTagIndex + HTML_TAG_NIGHT_MODE.length(), detailContainerIndex));
            ArticleSDK.getInstance().getSdkConfig();
            // The int 69 is appended as its decimal text only when the comment count is hidden and
            // the comment and share buttons are shown; in every other case the margin-top tag is
            // simply removed.
            if (!isShowCommentNum && isShowCommentAndShareBtn) {
                htmlTemp.append(69);
            }
            int platformIndex = html.indexOf(HTML_TAG_PLATFORM, detailContainerIndex);
            htmlTemp.append(html.substring(detailContainerIndex + HTML_TAG_ARTICLE_CONTENT_MARGIN_TOP.length(),
                    platformIndex));
            htmlTemp.append("android");
            int jsonIndex = html.indexOf(HTML_TAG_JSON_DATA, platformIndex);
            htmlTemp.append(html.substring(platformIndex + HTML_TAG_PLATFORM.length(), jsonIndex));
            htmlTemp.append(json);
            int fontSizeIndex = html.indexOf(HTML_TAG_FONT_SIZE, jsonIndex);
            htmlTemp.append(html.substring(jsonIndex + HTML_TAG_JSON_DATA.length(), fontSizeIndex));
            String fontSizePref = ArticleSDK.getInstance().getSdkConfig().getFontSize();
            if (TextUtils.isEmpty(fontSizePref))
                fontSizePref = "s_middle";
            // Night mode adds N_night both at the night-mode tag and after the font class, for
            // example "s_middle N_night" when no font size is configured.
            htmlTemp.append(isViewBeautifyOpen ? fontSizePref + " N_night" : fontSizePref);
            int osVersionIndex = html.indexOf(HTML_TAG_OS_VERSION, fontSizeIndex);
            htmlTemp.append(html.substring(fontSizeIndex + HTML_TAG_FONT_SIZE.length(), osVersionIndex));
            htmlTemp.append(getOsVersionJS());
            htmlTemp.append(html.substring(osVersionIndex + HTML_TAG_OS_VERSION.length()));
        } catch (IOException e) {
            // A failed asset read returns an empty string rather than a partial page.
            e.printStackTrace();
            return "";
        }

        return htmlTemp.toString();
    }
}

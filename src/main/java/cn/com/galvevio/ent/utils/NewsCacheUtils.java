/*
 * Caches the home news list as JSON in a file named "mainnews" in the app's cache directory.
 * saveNews serializes it, and loadNews reads it back and parses it.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;

import cn.com.galvevio.ent.model.News;

import com.sina.news.article.util.ArticleGsonHelper;

import java.io.File;

/**
 * 首页新闻列表缓存
 */
public class NewsCacheUtils {
    public static final String KEY_RESPONSE = "response";

    public static void saveNews(News news, Context context) {
        // A null news object or context writes nothing.
        if (news != null && context != null) {
            String sb = ArticleGsonHelper.toString(news);
            FileUtils.writeFile(new File(context.getCacheDir().getAbsolutePath(), "mainnews").getAbsolutePath(), sb);
        }
    }

    public static News loadNews(Context context) {
        News news = null;
        if (context != null) {
            StringBuilder response = FileUtils.readFile(new File(context.getCacheDir().getAbsolutePath(), "mainnews").getAbsolutePath(), "utf-8");
            // When the file cannot be read, readFile's null result leaves news null, so callers
            // must handle a null return.
            if (response != null) {
                news = ArticleGsonHelper.parse(response.toString(), News.class);
            }
        }

        return news;
    }
}

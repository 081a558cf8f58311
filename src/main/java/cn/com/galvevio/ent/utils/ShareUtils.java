/*
 * Prepares values for social sharing: image URLs, URL-encoded text, share scenes that carry the
 * app's title and an attribution line, and a comma-joined URL list.
 */
package cn.com.galvevio.ent.utils;

import android.text.TextUtils;

import com.vellebex.android.socialsdk.model.SocialShareScene;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShareUtils {

    public static String buildImageUrl(String url) {
        String imageUrl = url;
        if (!TextUtils.isEmpty(imageUrl)) {
            String prefix = "http://";
            if (!url.startsWith(prefix)) {
                imageUrl = "http://img.example/bmiddle/" + imageUrl + ".jpg";
            }
        }
        return imageUrl;
    }

    public static String urlEncode(String data) {
        String encoded;
        try {
            // Null gives an empty string; otherwise the text is form-encoded as UTF-8, so spaces
            // become +.
            encoded = data == null ? "" : URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            encoded = "";
        }
        return encoded;
    }

    public static SocialShareScene buildDefaultShareScene(String summary, String imageUrl, String url) {
        return new SocialShareScene(0, "示例资讯", "(分享来自＃示例资讯客户端＃)", summary, imageUrl, url);
    }

    /**
     * Here the attribution is appended to a non-empty summary and the third argument is left
     * empty, whereas the default scene passes the attribution in that slot.
     */
    public static SocialShareScene buildSuffixedShareScene(String summary, String imageUrl, String url) {
        String shareContent = summary;
        if (!TextUtils.isEmpty(summary)) {
            shareContent += " (分享来自 ＃示例资讯客户端＃)";
        }
        return new SocialShareScene(0, "示例资讯", "", shareContent, imageUrl, url);
    }

    public static SocialShareScene buildTitledShareScene(String title, String summary, String imageUrl, String url) {
        String shareContent = summary;
        if (!TextUtils.isEmpty(summary)) {
            shareContent += "(分享来自 ＃示例资讯客户端＃)";
        }
        return new SocialShareScene(0, "示例资讯", title, shareContent, imageUrl, url);
    }

    public static String joinWithCommas(List<String> urls) {
        String joined = "";
        if (!ListUtils.isEmpty(urls)) {
            String tmpJoined = "";
            for (String pic : urls) {
                tmpJoined += pic + ",";
            }
            // Drops the trailing comma, so [a, b] gives a,b; a list that ListUtils reports empty
            // gives an empty string.
            joined = tmpJoined.substring(0, tmpJoined.length() - 1);
        }
        return joined;
    }
}

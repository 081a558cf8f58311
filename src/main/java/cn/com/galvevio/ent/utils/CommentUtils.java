/*
 * Links comment-list response data together in place. Each top-level comment whose mid equals a
 * key in the reply map gets that key's reply list. In the second method, each comment whose newsid
 * equals a key in the news map also gets that news entry. Both methods check every map entry
 * against every comment, so the work grows with keys times comments. They return the same list
 * object they changed, or null when there is nothing to return.
 */
package cn.com.galvevio.ent.utils;

import android.text.TextUtils;

import cn.com.galvevio.ent.model.CommentList;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.model.entity.ReplyNewsEntity;

import java.util.List;
import java.util.Map;

public class CommentUtils {

    /**
     * Returns null when data is null, replydict is null or cmntlist is empty, so replydict must be
     * present even when the list has comments.
     */
    public static List<CommentEntity> attachReplies(CommentList.CommentListBean data) {
        List<CommentEntity> commentList = null;
        if (data != null) {
            Map<String, List<CommentEntity>> replyMap = data.replydict;
            List<CommentEntity> comments = data.cmntlist;
            if (replyMap != null && !ListUtils.isEmpty(comments)) {
                for (Map.Entry<String, List<CommentEntity>> entry : replyMap.entrySet()) {
                    String toMid = entry.getKey();
                    List<CommentEntity> replies = entry.getValue();
                    for (CommentEntity item : comments) {
                        // Several comments that share one mid all receive the same list object,
                        // and reply keys that match no comment are ignored.
                        if (TextUtils.equals(item.mid, toMid)) {
                            item.replyList = replies;
                        }
                    }
                }
                commentList = comments;
            }
        }
        return commentList;
    }

    public static List<CommentEntity> attachRepliesAndNews(CommentList result) {
        List<CommentEntity> commentList = null;
        if (result != null) {
            CommentList.CommentListBean data = result.data;
            if (data != null) {
                Map<String, List<CommentEntity>> replyMap = data.replydict;
                List<CommentEntity> comments = data.cmntlist;
                Map<String, ReplyNewsEntity> replyNewsMap = data.newsdict;
                // Unlike attachReplies, a missing reply map or news map does not make the result
                // null; only a null result, null data or an empty comment list does.
                if (!ListUtils.isEmpty(comments)) {
                    if (replyMap != null && replyMap.size() > 0) {
                        for (Map.Entry<String, List<CommentEntity>> entry : replyMap.entrySet()) {
                            String toMid = entry.getKey();
                            List<CommentEntity> replies = entry.getValue();
                            for (CommentEntity item : comments) {
                                if (TextUtils.equals(item.mid, toMid)) {
                                    item.replyList = replies;
                                }
                            }
                        }
                    }
                    if (replyNewsMap != null && replyNewsMap.size() > 0) {
                        for (Map.Entry<String, ReplyNewsEntity> entry : replyNewsMap.entrySet()) {
                            String newsId = entry.getKey();
                            ReplyNewsEntity newsEntity = entry.getValue();
                            for (CommentEntity item : comments) {
                                // Matches by newsid rather than mid, so replies and news are
                                // attached independently and either map may be absent.
                                if (TextUtils.equals(item.newsid, newsId)) {
                                    item.reply_news = newsEntity;
                                }
                            }
                        }
                    }
                    commentList = comments;
                }
            }
        }
        return commentList;
    }
}

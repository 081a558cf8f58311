/*
 * Stand-in for the article SDK's NewsCommentBean (com.sina.news.article, not in the tree): the comment summary of an article (count, hot comments, the reader's own).
 */
package com.sina.news.article.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int cmntCount;
        private List<CommentItemBean> vlist = new ArrayList<>();
        private List<CommentItemBean> cmntHotList = new ArrayList<>();
        private CareConfigBean careConfig;

        public int getCmntCount() {
            return cmntCount;
        }

        public List<CommentItemBean> getVlist() {
            return vlist;
        }

        public List<CommentItemBean> getCmntHotList() {
            return cmntHotList;
        }

        public CareConfigBean getCareConfig() {
            return careConfig;
        }

        public static class CommentItemBean {
            private String mid;
            private String nick;
            private String content;
            private String wbProfileImg;
            private String localWbProfileImg;
            private long time;
            private String jsTime;
            private int agree;

            public String getMid() {
                return mid;
            }

            public String getNick() {
                return nick;
            }

            public String getContent() {
                return content;
            }

            public String getWbProfileImg() {
                return wbProfileImg;
            }

            public String getLocalWbProfileImg() {
                return localWbProfileImg;
            }

            public void setLocalWbProfileImg(String localWbProfileImg) {
                this.localWbProfileImg = localWbProfileImg;
            }

            public long getTime() {
                return time;
            }

            public String getJsTime() {
                return jsTime;
            }

            public void setJsTime(String jsTime) {
                this.jsTime = jsTime;
            }

            public int getAgree() {
                return agree;
            }

        }

        public static class CareConfigBean {
            private String showIcon;
            private String showStyle;
            private String showStyleNight;
            private String showText;

            public String getShowIcon() {
                return showIcon;
            }

            public String getShowStyle() {
                return showStyle;
            }

            public String getShowStyleNight() {
                return showStyleNight;
            }

            public String getShowText() {
                return showText;
            }

        }
    }

}

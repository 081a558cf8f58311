/*
 * Stand-in for the article SDK's JsRequestCallBack (com.sina.news.article, not in the tree): an action of the page (share, subscribe, comment like) with its callback name.
 */
package com.sina.news.article.bean;

public class JsRequestCallBack {
    private String callback;
    private Data data;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String action;
        private String shareType;
        private String target;
        private String extra;
        private Params params;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

    }
    public static class Params {
        private String id;
        private Pos pos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Pos getPos() {
            return pos;
        }

        public void setPos(Pos pos) {
            this.pos = pos;
        }

    }
    public static class Pos {
        private float left;
        private float top;

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

    }
    public static final String DO_SHARE = "doShare";
    public static final String SUBSCRIBED = "subscribed";
    public static final String COMMENT_LIKE = "commentLike";

}

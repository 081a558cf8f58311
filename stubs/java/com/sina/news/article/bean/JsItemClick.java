/*
 * Stand-in for the article SDK's JsItemClick (com.sina.news.article, not in the tree): a tap on an element of the article page, as the page script reports it.
 */
package com.sina.news.article.bean;

public class JsItemClick {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String type;
        private String id;
        private String index;
        private String groupIndex;
        private String from;
        private String pic;
        private String keyword;
        private String wapUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(String groupIndex) {
            this.groupIndex = groupIndex;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getWapUrl() {
            return wapUrl;
        }

        public void setWapUrl(String wapUrl) {
            this.wapUrl = wapUrl;
        }

    }

}

/*
 * Stand-in for the article SDK's JsLoadImage (com.sina.news.article, not in the tree): the page asks for one image.
 */
package com.sina.news.article.bean;

public class JsLoadImage {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String target;
        private String gif;
        private String local;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public String getLocal() {
            return local;
        }

        public void setLocal(String local) {
            this.local = local;
        }

    }

}

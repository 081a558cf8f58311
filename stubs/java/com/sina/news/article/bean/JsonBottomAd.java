/*
 * Stand-in for the article SDK's JsonBottomAd (com.sina.news.article, not in the tree): the text and picture ads under an article, as sent to the page.
 */
package com.sina.news.article.bean;

import java.util.List;

public class JsonBottomAd {
    private List<JsonBottomTextAd> text;
    private List<JsonBottomBannerAd> pic;

    public List<JsonBottomTextAd> getText() {
        return text;
    }

    public void setText(List<JsonBottomTextAd> text) {
        this.text = text;
    }

    public List<JsonBottomBannerAd> getPic() {
        return pic;
    }

    public void setPic(List<JsonBottomBannerAd> pic) {
        this.pic = pic;
    }

    public static class JsonBottomTextAd {
        private String title;
        private int index;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

    }
    public static class JsonBottomBannerAd {
        private String pic;
        private String localPic;
        private int height;
        private int index;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLocalPic() {
            return localPic;
        }

        public void setLocalPic(String localPic) {
            this.localPic = localPic;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

    }

}

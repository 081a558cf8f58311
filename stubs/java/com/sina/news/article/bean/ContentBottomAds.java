/*
 * Stand-in for the article SDK's ContentBottomAds (com.sina.news.article, not in the tree): the ads shown under an article.
 */
package com.sina.news.article.bean;

import java.util.ArrayList;
import java.util.List;

public class ContentBottomAds extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private AdsList ads = new AdsList();

        public AdsList getAds() {
            return ads;
        }

        public void setAds(AdsList ads) {
            this.ads = ads;
        }

    }
    public static class AdsList {
        private List<AdsContent> bottomText = new ArrayList<>();
        private List<AdsContent> bottomBanner = new ArrayList<>();

        public List<AdsContent> getBottomText() {
            return bottomText;
        }

        public void setBottomText(List<AdsContent> bottomText) {
            this.bottomText = bottomText;
        }

        public List<AdsContent> getBottomBanner() {
            return bottomBanner;
        }

        public void setBottomBanner(List<AdsContent> bottomBanner) {
            this.bottomBanner = bottomBanner;
        }

    }
    public static class AdsContent {
        private String ktitle;
        private String link;
        private String pic;

        public String getKtitle() {
            return ktitle;
        }

        public void setKtitle(String ktitle) {
            this.ktitle = ktitle;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

    }

}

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

    public static class Data {
        private AdsList ads = new AdsList();

        public AdsList getAds() {
            return ads;
        }

    }
    public static class AdsList {
        private List<AdsContent> bottomText = new ArrayList<>();
        private List<AdsContent> bottomBanner = new ArrayList<>();

        public List<AdsContent> getBottomText() {
            return bottomText;
        }

        public List<AdsContent> getBottomBanner() {
            return bottomBanner;
        }

    }
    public static class AdsContent {
        private String ktitle;
        private String link;
        private String pic;

        public String getKtitle() {
            return ktitle;
        }

        public String getLink() {
            return link;
        }

        public String getPic() {
            return pic;
        }

    }

}

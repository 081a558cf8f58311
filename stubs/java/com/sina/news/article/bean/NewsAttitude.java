/*
 * Stand-in for the article SDK's NewsAttitude (com.sina.news.article, not in the tree): the "support" button of an article and its tap.
 */
package com.sina.news.article.bean;

public class NewsAttitude {

    public static class SupportH5JsonData {
        private String title;
        private String buttonPic;
        private String localButtonPic;
        private String dayAnimatePic;
        private String localDayAnimatePic;
        private String nightAnimatePic;
        private String localNightAnimatePic;
        private int total;
        private int current;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButtonPic() {
            return buttonPic;
        }

        public void setButtonPic(String buttonPic) {
            this.buttonPic = buttonPic;
        }

        public String getLocalButtonPic() {
            return localButtonPic;
        }

        public void setLocalButtonPic(String localButtonPic) {
            this.localButtonPic = localButtonPic;
        }

        public String getDayAnimatePic() {
            return dayAnimatePic;
        }

        public void setDayAnimatePic(String dayAnimatePic) {
            this.dayAnimatePic = dayAnimatePic;
        }

        public String getLocalDayAnimatePic() {
            return localDayAnimatePic;
        }

        public void setLocalDayAnimatePic(String localDayAnimatePic) {
            this.localDayAnimatePic = localDayAnimatePic;
        }

        public String getNightAnimatePic() {
            return nightAnimatePic;
        }

        public void setNightAnimatePic(String nightAnimatePic) {
            this.nightAnimatePic = nightAnimatePic;
        }

        public String getLocalNightAnimatePic() {
            return localNightAnimatePic;
        }

        public void setLocalNightAnimatePic(String localNightAnimatePic) {
            this.localNightAnimatePic = localNightAnimatePic;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

    }
    public static class JsDiggerSendWeiboClick {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }
    public static class Data {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

}

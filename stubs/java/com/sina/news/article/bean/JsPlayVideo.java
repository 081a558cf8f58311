/*
 * Stand-in for the article SDK's JsPlayVideo (com.sina.news.article, not in the tree): the page asks to play a video at the given place.
 */
package com.sina.news.article.bean;

public class JsPlayVideo {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int index;
        private int groupIndex;
        private JsVideoPosData pos;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public JsVideoPosData getPos() {
            return pos;
        }

        public void setPos(JsVideoPosData pos) {
            this.pos = pos;
        }

    }
    public static class JsVideoPosData {
        private float top;
        private float left;
        private float width;
        private float height;

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

    }

}

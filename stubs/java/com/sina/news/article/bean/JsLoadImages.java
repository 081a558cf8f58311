/*
 * Stand-in for the article SDK's JsLoadImages (com.sina.news.article, not in the tree): the page asks for several images.
 */
package com.sina.news.article.bean;

import java.util.ArrayList;

public class JsLoadImages {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private ArrayList<String> target;

        public ArrayList<String> getTarget() {
            return target;
        }

        public void setTarget(ArrayList<String> target) {
            this.target = target;
        }

    }

}

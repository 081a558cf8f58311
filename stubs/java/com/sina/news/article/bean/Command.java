/*
 * Stand-in for the article SDK's Command (com.sina.news.article, not in the tree): a message from the article page; its method names the command.
 */
package com.sina.news.article.bean;

public class Command {
    private String method;
    private String params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

}

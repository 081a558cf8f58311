/*
 * Holds a numeric status code; isStatusOK is true only when the status equals STATUS_OK, 0.
 */
package com.sina.news.article.bean;

public class BaseBean {
    public static final int STATUS_OK = 0;
    private int status;

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }

    public boolean isStatusOK() {
        return this.status == 0;
    }
}

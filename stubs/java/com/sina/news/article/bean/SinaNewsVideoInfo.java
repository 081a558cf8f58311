/*
 * Stand-in for the article SDK's SinaNewsVideoInfo (com.sina.news.article, not in the tree): one
 * video of an article, handed to the player screen in an Intent.
 */
package com.sina.news.article.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SinaNewsVideoInfo implements Parcelable {
    private String videoTitle;
    private String videoUrl;
    private String videoId;
    private boolean isLive;

    public SinaNewsVideoInfo() {
    }

    protected SinaNewsVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoUrl = in.readString();
        videoId = in.readString();
        isLive = in.readInt() != 0;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean getIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoUrl);
        dest.writeString(videoId);
        dest.writeInt(isLive ? 1 : 0);
    }

    public static final Creator<SinaNewsVideoInfo> CREATOR = new Creator<SinaNewsVideoInfo>() {
        @Override
        public SinaNewsVideoInfo createFromParcel(Parcel in) {
            return new SinaNewsVideoInfo(in);
        }

        @Override
        public SinaNewsVideoInfo[] newArray(int size) {
            return new SinaNewsVideoInfo[size];
        }
    };
}

/*
 * Star detail response: the star entity, a picture list whose Img entries pair an image with a
 * URL, and a video list.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.StarEntity;
import cn.com.galvevio.ent.model.entity.VideoEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable throughout, which also requires StarEntity and VideoEntity to be serializable when
 * written out.
 */
public class StarInfo extends BaseJson implements Serializable {
    public DataBean data;

    public static class Img implements Serializable {
        public String img;
        public String url;
    }

    public static class DataBean implements Serializable {
        public ArrayList<Img> pic_list;
        public StarEntity star_info;
        public ArrayList<VideoEntity> video_list;
    }
}

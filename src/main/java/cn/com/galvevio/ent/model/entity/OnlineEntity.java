/*
 * Online sessions for one date: each OnlineBean holds on and off times, a duration and display
 * text, all as strings.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OnlineEntity implements Serializable{

    public String date;
    public ArrayList<OnlineBean> online;

    public static class OnlineBean implements Serializable{
        public String on;
        public String off;
        public String duration;
        public String online_show;
    }
}

/*
 * One job or interest entry, used in both lists of UserEditInfo; order is a string, not a number.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;

public class JobInterEneity implements Serializable{


    /**
     * kind : 词作
     * order : 1
     */

    public String kind;
    public String order;
    public String content;
    public String pic;
    public String id;


}

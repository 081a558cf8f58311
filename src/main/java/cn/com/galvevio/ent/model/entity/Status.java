package cn.com.galvevio.ent.model.entity;

public class Status {

    /**
     * msg : null
     * code : 200
     */

    public String msg;
    /**
     * The sample shows code 200, not the 0 that BaseResponse checks for.
     */
    public int code;
}

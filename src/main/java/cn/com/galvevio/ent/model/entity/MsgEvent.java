/*
 * Event data naming a type, a message id, a position and the user to reply to.
 */
package cn.com.galvevio.ent.model.entity;

public class MsgEvent {
    public int type;
    public String mid;
    public int pos;
    public String replyUid;
    public String replyname;
}

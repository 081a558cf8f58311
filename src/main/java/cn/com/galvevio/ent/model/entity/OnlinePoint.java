/*
 * Pairs a start and end position with one online session; the constructor leaves online null until
 * it is set.
 */
package cn.com.galvevio.ent.model.entity;

public class OnlinePoint {
    public int startPos;
    public int endPos;
    public OnlineEntity.OnlineBean online;

    public OnlinePoint(int startPos, int endPos) {
        this.startPos = startPos;
        this.endPos = endPos;
    }
}

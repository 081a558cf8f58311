/*
 * One answer choice of a vote question, with its text, id, share and counts.
 */
package cn.com.galvevio.ent.model.entity;

public class AnswerEntity {
    
    public String answer;
    
    public float percent;
    
    public String answer_id;

    public String var_count;//场外投票数
    public String trust_digit;
}

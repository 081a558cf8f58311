/*
 * One vote question with its state, whether the user voted, the answer options and count fields.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class VoteEntity {

    //问卷调查

    public int state;

    public int is_vote;

    public String survey_id;
    public String order;

    public int question_id;
    public String question;

    public String max_answer;
    public String max_view;

    public String var_sum;

    public String var_digit;


    public String trust_sum;
    public String count_by;
    public String trust_digit;


    public int question_state;
    public List<AnswerEntity> answer;
    public String answer_id;

    /**
     * Any state other than 1, including 0, is treated as ended.
     */
    public boolean isEnd() {
        return state != 1;//是否已结束投票
    }

    public boolean isVoted() {
        return is_vote == 1;//用户是否已投票
    }


    /**
     * Only sets the local flag so isVoted returns true; nothing else changes.
     */
    public void setVoted() {
        is_vote = 1;
    }

}

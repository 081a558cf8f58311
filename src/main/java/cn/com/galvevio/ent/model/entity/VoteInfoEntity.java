/*
 * Settings of a survey: name, id, voter and question counts, and display switches held as strings,
 * plus the int vote_state and max_answer_amount.
 */
package cn.com.galvevio.ent.model.entity;

public class VoteInfoEntity {

    public String survey_name;
    public String show_comment;
    public String show_num;
    public String show_column;
    public String answer_is_order;

    public String var_voter_num;
    public String trust_voter_num;
    public String question_num;
    public String show_pie;
    public String show_person_js;

    public String show_num_js;
    public String show_graph;
    public int vote_state;
    public String show_from;
    public String survey_id;

    public String show_percent;
    public String answer_maxlen;
    public String show_person;
    /**
     * max_answer_amount is an int while answer_maxlen stays a string.
     */
    public int max_answer_amount;
}

/*
 * One grade threshold; grade is an int, while its score stays a string.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;

public class LevelEntity implements Serializable{
    /**
     * grade : 3
     * score : 100
     */
    public int grade;
    public String score;
}

/*
 * A user profile with ids, name, gender, age, description, location, picture, birthday, job,
 * credit and interests.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class UserEntity {

    public String gender;
    public String user_id;
    public String nick_name;
    public String description;
    public String location;

    public String pic;
    public String age;

    public String uid;
    public String id;
    public String status;
    public String create_time;


    public String birthday;
    public String job;

    /**
     * interest is a list of strings, while job is a single string.
     */
    public List<String> interest;
    public String credit;

}

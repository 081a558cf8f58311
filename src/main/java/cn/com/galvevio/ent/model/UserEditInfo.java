/*
 * Holds a user's editable profile: the BaseJson status fields plus a DataBean carrying the user
 * record and two lists of job and interest entries.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JobInterEneity;
import cn.com.galvevio.ent.model.entity.UserEntity;

import java.util.ArrayList;

public class UserEditInfo extends BaseJson {

    public DataBean data;

    public static class DataBean {

        public UserEntity user_info;

        public ArrayList<JobInterEneity> job;
        public ArrayList<JobInterEneity> interest;
    }
}

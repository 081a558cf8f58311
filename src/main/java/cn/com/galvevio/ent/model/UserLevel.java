/*
 * Carries a user's level data under the BaseJson status fields: the current credit, grade,
 * progress text and credit for the next grade, plus the list of grade thresholds. DataBean is
 * Serializable too, and so is LevelEntity, so the whole tree can be serialized.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.LevelEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserLevel extends BaseJson implements Serializable {


    /**
     * data : {"credit":"25","need":"75","grade":"1","per":"23%","next_credit":"100","grade_list":[{"grade":"3","score":"100"},{"grade":"2","score":"50"},{"grade":"1","score":"25"},{"grade":"0","score":"0"}]}
     */

    public DataBean data;

    public static class DataBean implements Serializable{
        /**
         * credit : 25
         * need : 75
         * grade : 1
         * per : 23%
         * next_credit : 100
         * grade_list : [{"grade":"3","score":"100"},{"grade":"2","score":"50"},{"grade":"1","score":"25"},{"grade":"0","score":"0"}]
         */

        public int credit;
        /**
         * In the documented sample, need is next_credit minus credit: 100 - 25 = 75.
         */
        public int need;
        public int grade;
        /**
         * per is kept as text with its percent sign, as in "23%", so it is not a number here.
         */
        public String per;
        public int next_credit;
        public ArrayList<LevelEntity> grade_list;
    }


}

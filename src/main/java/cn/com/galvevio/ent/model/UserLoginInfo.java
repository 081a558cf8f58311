/*
 * Login result: the BaseJson status fields with the user record directly in data.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.UserEntity;

public class UserLoginInfo extends BaseJson {

    public UserEntity data;


}

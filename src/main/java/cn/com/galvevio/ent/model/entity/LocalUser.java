/*
 * A SocialUser with an added location and birthday.
 */
package cn.com.galvevio.ent.model.entity;

import com.vellebex.android.socialsdk.model.SocialUser;

public class LocalUser extends SocialUser {

    public String location;
    public String birthDay;

    public LocalUser() {
    }

    /**
     * Copies token, avatar, desc and name from the given user; location and birthDay stay null,
     * and a null argument throws NullPointerException.
     */
    public LocalUser(SocialUser socialUser) {
        setToken(socialUser.getToken());
        setAvatar(socialUser.getAvatar());
        setDesc(socialUser.getDesc());
        setName(socialUser.getName());
    }
}

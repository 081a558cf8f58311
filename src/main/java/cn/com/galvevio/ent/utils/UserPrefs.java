/*
 * Stores the login token, avatar, aid, user id and the JSON-serialized user through
 * AppInitializer's key-value calls. A user counts as logged in when the stored token is non-empty,
 * and string getters default to "". saveUser writes both the JSON and the uid. clear removes four
 * keys, and checkLogin opens the login screen when no token is stored.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.model.entity.UserEntity;

/**
 * 用户信息 shared prefs
 */
public class UserPrefs {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_HEAD = "head";
    public static final String KEY_USER = "user";
    public static final String KEY_AID = "aid";
    public static final String KEY_USERID = "userid";

    private static Gson gson = new Gson();

    public static void saveToken(String token) {
        AppInitializer.putString(KEY_TOKEN, token);
    }
    public static void saveAid(String aid) {
        AppInitializer.putString(KEY_AID, aid);
    }
    public static String getAid() {
        return AppInitializer.getString(KEY_AID, "");
    }

    public static String getToken() {
        return AppInitializer.getString(KEY_TOKEN, "");
    }
    public static void saveHead(String head) {
        AppInitializer.putString(KEY_HEAD, head);
    }
    public static String getHead() {
        return AppInitializer.getString(KEY_HEAD, "");
    }


    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppInitializer.getString(KEY_TOKEN, ""));
    }

    /**
     * KEY_HEAD is not removed here, so the avatar value survives clear.
     */
    public static void clear() {
        AppInitializer.remove(KEY_TOKEN);
        AppInitializer.remove(KEY_USER);
        AppInitializer.remove(KEY_AID);
        AppInitializer.remove(KEY_USERID);
    }

    public static void saveUser(UserEntity user) {
        // A null user writes nothing, and any previously saved user stays.
        if (user != null) {
            AppInitializer.putString(KEY_USER, gson.toJson(user));
            AppInitializer.putString(KEY_USERID, user.uid);
        }
    }
    public static String getUserId() {
        return AppInitializer.getString(KEY_USERID, "");
    }
    public static UserEntity getUser() {
        final String s = AppInitializer.getString(KEY_USER, "");
        UserEntity userEntity = null;
        // An absent or empty value yields null rather than an object.
        if (!TextUtils.isEmpty(s)) {
            userEntity = gson.fromJson(s, UserEntity.class);
        }
        return userEntity;
    }

    public static boolean checkLogin(Context context){
        boolean result;
        if (UserPrefs.isLoggedIn()) {
            result = true;
        } else {
            // Starts the login screen and returns false, so callers should stop the action that
            // needed a login.
            context.startActivity(new Intent(context, LoginActivity.class));
            result = false;
        }
        return result;
    }


}

/*
 * Links the login reply to the prefs_wdt store: the session id it saves is the one BaseRequest
 * reads for every later request, and the user it loads gives pages the login flag.
 */
package com.quasarel.wdt.dataservice.response;

import android.content.Context;
import android.content.SharedPreferences;

import com.quasarel.wdt.dataservice.entity.User;

/**
 * 登录的应答：会话id与会员资料。登录成功后saveData保存到偏好设置（prefs_wdt），
 * 以Context构造时从偏好设置读出当前会员，clearData清除
 */
public class UserLoginResponse extends BaseResponse {

    private String sessionid;
    private User user;

    public UserLoginResponse(Context context) {
        SharedPreferences sp = context.getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE);
        // Missing keys default to empty strings and false, so before any login or after clearData
        // this yields an empty user whose peekIsLogin is false.
        user = new User(sp.getString("username", ""), sp.getString("nickname", ""), sp.getString("gender", ""),
                sp.getString("birth", ""), sp.getString("headportraiturl", ""), sp.getBoolean("isUserLoginSuccess", false));
    }

    public User getUser() {
        return user;
    }

    /**
     * Needs a non-null user, as set by a parsed reply, because each profile field is read from it;
     * headPortraitPath is reset to empty.
     */
    public void saveData(Context context) {
        context.getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE).edit()
                .putString("prefs_str_sessionid", sessionid)
                .putBoolean("isUserLoginSuccess", true)
                .putString("username", user.getUsername())
                .putString("nickname", user.getNickname())
                .putString("gender", user.getGender())
                .putString("birth", user.getBirth())
                .putString("headportraiturl", user.getHeadportraiturl())
                .putString("headPortraitPath", "")
                .commit();
    }

    public void clearData(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE).edit();
        for (String key : new String[]{"prefs_str_sessionid", "isUserLoginSuccess", "username", "nickname", "gender",
                "birth", "headportraiturl", "headPortraitPath"}) {
            // Removes the same eight keys saveData writes, so BaseRequest then falls back to an
            // empty session id.
            editor.remove(key);
        }
        editor.commit();
    }
}

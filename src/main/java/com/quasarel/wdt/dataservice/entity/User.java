/*
 * Member profile with getters only plus a login flag; UserLoginResponse builds it from the
 * prefs_wdt preferences and writes its fields back there after login.
 */
package com.quasarel.wdt.dataservice.entity;

/**
 * 会员：手机号（用户名）及资料，isLogin为是否已登录
 */
public class User {

    private String username;
    private String nickname;
    private String gender;
    private String birth;
    private String headportraiturl;
    private boolean isLogin;

    public User(String username, String nickname, String gender, String birth, String headportraiturl, boolean isLogin) {
        this.username = username;
        this.nickname = nickname;
        this.gender = gender;
        this.birth = birth;
        this.headportraiturl = headportraiturl;
        this.isLogin = isLogin;
    }

    /**
     * When built from preferences this is the isUserLoginSuccess value, which is false after
     * clearData or before any login.
     */
    public boolean peekIsLogin() {
        return isLogin;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getBirth() {
        return birth;
    }

    public String getHeadportraiturl() {
        return headportraiturl;
    }
}

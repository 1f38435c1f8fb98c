/*
 * Request body for userlogin carrying username and password; it is built before login, so its
 * inherited sessionid is whatever the preferences held at that moment, or empty.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 会员登录的请求参数：手机号与密码
 */
public class UserLoginRequest extends BaseRequest {

    @Expose
    private String username;
    @Expose
    private String password;

    public UserLoginRequest(Context mContext, String username, String password) {
        super(mContext);
        this.username = username;
        this.password = password;
    }

    @Override
    public String getCmd() {
        return "userlogin";
    }
}

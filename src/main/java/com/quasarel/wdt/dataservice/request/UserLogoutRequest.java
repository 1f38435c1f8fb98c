/*
 * Request body for userlogout; it adds nothing, so only the shared parameters, including the
 * stored session id, are sent.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

/**
 * 退出登录：结束会话
 */
public class UserLogoutRequest extends BaseRequest {

    public UserLogoutRequest(Context mContext) {
        super(mContext);
    }

    @Override
    public String getCmd() {
        return "userlogout";
    }
}

/*
 * Base of every request body: the constructor fills the shared parameters from string resources
 * and the stored session id, and each subclass names its command by overriding getCmd.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.quasarel.wdt.dataservice.R;

/**
 * 请求的公共参数：命令、pid、商户id、会话id
 */
public abstract class BaseRequest {

    @Expose
    protected String cmd;
    @Expose
    protected String pid;
    @Expose
    protected String merchantid;
    @Expose
    protected String sessionid;

    private String url;

    public BaseRequest(Context mContext) {
        // getCmd runs here before the subclass constructor body, so an override must return a
        // constant and never read subclass fields, which are still unset.
        cmd = getCmd();
        pid = mContext.getString(R.string.pid);
        merchantid = mContext.getString(R.string.merchantid);
        sessionid = mContext.getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE).getString("prefs_str_sessionid", "");
        url = mContext.getString(R.string.server_url_local);
    }

    public abstract String getCmd();

    public String getUrl() {
        return url;
    }
}

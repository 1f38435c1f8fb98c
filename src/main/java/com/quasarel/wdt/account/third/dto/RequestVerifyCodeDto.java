/*
 * Asks the server to send an SMS code. WebServiceImpl.GetSmsCode posts it as JSON through send,
 * with field names as keys and unset fields left out.
 */
package com.quasarel.wdt.account.third.dto;

/**
 * 获取短信验证码请求参数Dto，flag：2找回密码，3验证当前手机号，4新手机号
 */
public class RequestVerifyCodeDto {
    private String cmd = "GetSmsCode";
    private String pid;
    private String merchantid;
    private String sessionid;
    private String phone;
    /**
     * Passed through as a string; nothing here checks it against the listed values.
     */
    private String flag;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "cmd:" + cmd + ",pid:" + pid + ",merchantid:" + merchantid + ",sessionid:" + sessionid + ",phone:" + phone + ",flag:" + flag;
    }
}

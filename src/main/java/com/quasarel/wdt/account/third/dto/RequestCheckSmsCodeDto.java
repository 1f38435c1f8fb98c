/*
 * Holds the fields for checking an SMS code, which WebServiceImpl.CheckSmsCode posts as JSON
 * through send. Field names become the JSON keys, and the default Gson omits null fields. Besides
 * cmd, only the fields the caller sets are sent.
 */
package com.quasarel.wdt.account.third.dto;

/**
 * 验证短信验证码请求参数Dto
 */
public class RequestCheckSmsCodeDto {
    /**
     * The command value is fixed and, having no setter, always serialized.
     */
    private String cmd = "CheckSmsCode";
    private String pid;
    private String merchantid;
    private String sessionid;
    private String phone;
    private String flag;
    private String smscode;
    private String verifycode;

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

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    @Override
    public String toString() {
        return "cmd:" + cmd + ",pid:" + pid + ",merchantid:" + merchantid + ",sessionid:" + sessionid + ",phone:" + phone + ",flag:" + flag + ",smscode:" + smscode + ",verifycode:" + verifycode;
    }
}

/*
 * Holds the fields of a phone-number change. WebServiceImpl.ChangeMobile copies only phone,
 * newphone and smscode into a ModifyPhoneRequest. The cmd, pid, merchantid, sessionid and
 * verifycode set here are therefore not sent on that path; they show up only in toString.
 */
package com.quasarel.wdt.account.third.dto;

/**
 * 更换手机号请求参数Dto：以ModifyPhoneRequest提交
 */
public class RequestChangeMobDto {
    /**
     * Fixed command name with no setter, and ChangeMobile does not read it.
     */
    private String cmd = "ModifyPhone";
    private String pid;
    private String merchantid;
    private String sessionid;
    private String phone;
    private String newphone;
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

    public String getPhone() {
        return phone;
    }

    public void setNewphone(String newphone) {
        this.newphone = newphone;
    }

    public String getNewphone() {
        return newphone;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    /**
     * Joins every field as name:value pairs, the SMS code included.
     */
    @Override
    public String toString() {
        return "cmd:" + cmd + ",pid:" + pid + ",merchantid:" + merchantid + ",sessionid:" + sessionid + ",phone:" + phone + ",newphone:" + newphone + ",smscode:" + smscode + ",verifycode:" + verifycode;
    }
}

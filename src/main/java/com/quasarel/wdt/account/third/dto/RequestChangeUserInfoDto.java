/*
 * Carries a profile change that WebServiceImpl.send turns into JSON with a plain Gson. Every field
 * becomes a key under its own name, cmd included. Gson leaves out null fields by default, so an
 * unset flag or sessionid is simply absent from the request.
 */
package com.quasarel.wdt.account.third.dto;

/**
 * 修改会员资料请求参数Dto：昵称、性别、生日
 */
public class RequestChangeUserInfoDto {
    /**
     * Sent as the command. Renaming the field changes the JSON key.
     */
    private String cmd = "ChangeUserInfo";
    private String pid;
    private String merchantid;
    private String sessionid;
    private String nickname;
    private String sex;
    private String birthday;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "cmd:" + cmd + ",pid:" + pid + ",merchantid:" + merchantid + ",sessionid:" + sessionid + ",nickname:"
                + nickname + ",sex:" + sex + ",birthday:" + birthday + ",flag:" + flag;
    }
}

/*
 * Request parameters for the UserScoreDetails command, held as a mutable string bean; only cmd has
 * a default, and every other field stays null until its setter is called.
 */
package com.elreza.appfactory.dto;

/**
 * 积分明细请求参数Dto
 * 
 */
public class RequestScoreDetailDto {
    private String cmd = "UserScoreDetails";
    private String pid;
    
    private String merchantid;
    private String p;
    
    private String sessionid;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    @Override
    public String toString() {
        // Joins each field as name:value separated by commas and prints null for unset fields,
        // e.g. cmd:UserScoreDetails,pid:null,merchantid:null,p:null,sessionid:null for a fresh
        // object.
        return "cmd:"+cmd+",pid:"+pid+",merchantid:"+merchantid+",p:"+p+",sessionid:"+sessionid;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getP() {
        return p;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSessionid() {
        return sessionid;
    }

}

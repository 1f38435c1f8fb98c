/*
 * Request body for the ClientUpdate command: a mutable bean whose getters and setters expose cmd,
 * pid, merchantid, vid and mobileType as plain strings, all null until set except cmd.
 */
package com.elreza.appfactory.dto;

public class RequestClientUpdateDto {
    /**
     * Preset to the command name, so callers only fill the other fields; setCmd can still
     * overwrite it.
     */
    private String cmd = "ClientUpdate";
    private String pid;
    private String merchantid;
    private String vid;
    private String mobileType;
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
    public String getVid() {
        return vid;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }
    public String getMobileType() {
        return mobileType;
    }
    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
    
}

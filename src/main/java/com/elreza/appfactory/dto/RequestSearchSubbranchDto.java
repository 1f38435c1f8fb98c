/*
 * Request parameters for the BranchSearch command: the same shape as the goods search request plus
 * a location string, with every field a mutable string read through getters.
 */
package com.elreza.appfactory.dto;

public class RequestSearchSubbranchDto {
    /**
     * Preset command name; callers fill pid, merchantid, searchtext, sessionid and location.
     */
    private String cmd = "BranchSearch";
    private String pid;
    private String merchantid;

    private String searchtext;
    private String sessionid;
    private String location;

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
        // Lists all six fields as name:value pairs in declaration order, ending with location, and
        // writes null for any field never set.
        return "cmd:" + cmd + ",pid:" + pid + ",merchantid:" + merchantid + ",searchtext:" + searchtext + ",sessionid:" + sessionid +",location:"+location;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }

    public String getSearchtext() {
        return searchtext;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSessionid() {
        return sessionid;
    }
    
    public void setLocation(String location){
    	this.location = location;
    }
    public String getLocation(){
    	return location;
    }

}

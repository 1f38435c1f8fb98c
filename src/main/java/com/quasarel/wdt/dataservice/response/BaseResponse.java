/*
 * Common status fields of every response, kept as strings; HeartBeatAsync compares them with
 * "0".equals, so a missing value counts as failure instead of throwing.
 */
package com.quasarel.wdt.dataservice.response;

/**
 * 应答的公共部分：ret为"0"表示请求被受理，rcode为"0"表示成功，否则txt为提示文字
 */
public class BaseResponse {

    private String ret;
    private String rcode;
    private String txt;

    public String getRet() {
        return ret;
    }

    public String getRcode() {
        return rcode;
    }

    public String getTxt() {
        return txt;
    }
}

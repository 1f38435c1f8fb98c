package com.quasarel.wdt.dataservice.entity;

import java.io.Serializable;

/**
 * 模块的样式：标题，以及要打开的模块内容id
 */
public class IStyle implements Serializable {

    private String title;
    private String appmoduleid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppmoduleid() {
        return appmoduleid;
    }

    public void setAppmoduleid(String appmoduleid) {
        this.appmoduleid = appmoduleid;
    }
}

/*
 * Describes how a home module is shown: title, module id to open, list style code and item colors;
 * it is Serializable because Toolbar writes it into its Parcel with writeSerializable.
 */
package com.quasarel.wdt.dataservice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 模块的样式：标题、要打开的模块内容id、列表样式代码和列表项的颜色
 */
public class IStyle implements Serializable {

    private String title;
    private String appmoduleid;
    private String liststylecode;
    private List<String> itemcolors;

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

    public String getListstylecode() {
        return liststylecode;
    }

    /**
     * liststylecode has no setter, so it is only filled by parsing or deserialization.
     */
    public List<String> getItemcolors() {
        return itemcolors;
    }

    public void setItemcolors(List<String> itemcolors) {
        this.itemcolors = itemcolors;
    }
}

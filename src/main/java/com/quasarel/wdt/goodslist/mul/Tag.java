/*
 * Plain holder for a tag row's id and display name; both fields start null until their setters are
 * called.
 */
package com.quasarel.wdt.goodslist.mul;

/**
 * 分组列表中的标签行
 */
public class Tag {

    private String tagid;
    private String tagname;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }
}

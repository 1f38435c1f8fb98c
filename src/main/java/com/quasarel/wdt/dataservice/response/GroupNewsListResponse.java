/*
 * Response listing tag groups; getTagNewsLists returns the parsed taglist field itself, one
 * TagNewsList per group.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.TagNewsList;

import java.util.List;

/**
 * 分组商品列表的应答
 */
public class GroupNewsListResponse extends BaseResponse {

    private List<TagNewsList> taglist;

    public List<TagNewsList> getTagNewsLists() {
        return taglist;
    }
}

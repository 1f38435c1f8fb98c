/*
 * Starts the goods detail page or the full goods list for a module. The toolbar is passed as a
 * Parcelable under key toolbar, inside a Bundle under extra bundle, and the started pages read it
 * back from there.
 */
package com.quasarel.wdt.goodslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasarel.wdt.dataservice.entity.Goods;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.gooddetail.NewGoodDetailActivity;

import java.util.List;

/**
 * 商品列表项的点击处理
 */
public class ListItem {

    /** 打开商品详情；调用方先把所点商品写入toolbar的istyle.appmoduleid */
    public static void onclick(Context context, Toolbar toolbar, List<Goods> goodses, int position) {
        Bundle b = new Bundle();
        b.putParcelable("toolbar", toolbar);
        Intent intent = new Intent(context, NewGoodDetailActivity.class);
        intent.putExtra("bundle", b);
        context.startActivity(intent);
    }

    /** 打开模块的全部商品列表，模块为toolbar的ikey */
    public static void onclickAll(Context context, Toolbar toolbar) {
        // Same bundle layout as onclick, so both pages unpack the toolbar the same way.
        Bundle b = new Bundle();
        b.putParcelable("toolbar", toolbar);
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("bundle", b);
        context.startActivity(intent);
    }
}

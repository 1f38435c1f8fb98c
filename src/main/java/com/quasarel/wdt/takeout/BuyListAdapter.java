/*
 * Read-only adapter for an order's dishes that shows each dish's name, price and count in a
 * recycled row.
 */
package com.quasarel.wdt.takeout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.entity.DishInfo;
import com.quasarel.wdt.takeorder.R;

import java.util.List;

/**
 * 订单详情页的菜品列表：名称、单价、份数
 */
public class BuyListAdapter extends BaseAdapter {

    private Context context;
    private List<DishInfo> lDishInfos;

    public BuyListAdapter(Context context, List<DishInfo> lDishInfos) {
        this.context = context;
        this.lDishInfos = lDishInfos;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because unlike PostListAdapter there is no null guard.
        return lDishInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return lDishInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no row is offered for reuse. Every field is rewritten below, so a
            // recycled row shows no stale data.
            convertView = LayoutInflater.from(context).inflate(R.layout.buy_dishesitem, parent, false);
        }
        // A price of 18 and a buycount of 2 show as ￥18 and x2.
        DishInfo dishInfo = lDishInfos.get(position);
        ((TextView) convertView.findViewById(R.id.goodsname)).setText(dishInfo.getDishname());
        ((TextView) convertView.findViewById(R.id.goodsprice)).setText("￥" + dishInfo.getPrice());
        ((TextView) convertView.findViewById(R.id.num)).setText("x" + dishInfo.getBuycount());
        return convertView;
    }
}

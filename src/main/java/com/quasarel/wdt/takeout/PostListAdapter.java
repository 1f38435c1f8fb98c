/*
 * Adapter for the dishes being ordered that never changes counts itself. The add and reduce
 * buttons send a GOODSNUM_CHANGE message to the page's handler with the row position and the
 * proposed count. Any update of the Dish and of the list is left to that handler.
 */
package com.quasarel.wdt.takeout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.entity.Dish;
import com.quasarel.wdt.takeorder.R;

import java.util.List;

/**
 * 下单页的菜品列表：名称、单价、份数，加减份数时通知页面的handler（item_goodsposition、item_goodsnum）
 */
public class PostListAdapter extends BaseAdapter {

    /** 与下单页的TakeOut_GOODSNUM_CHANGE相同 */
    public static final int GOODSNUM_CHANGE = 1;

    /**
     * Public and may be null, in which case getCount reports zero rows.
     */
    public List<Dish> lDishs;
    private Context context;
    private Handler handler;

    public PostListAdapter(Context context, List<Dish> lDishs, Handler handler) {
        this.context = context;
        this.lDishs = lDishs;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return lDishs == null ? 0 : lDishs.size();
    }

    @Override
    public Object getItem(int position) {
        return lDishs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.takeout_dishesitem, parent, false);
        }
        final Dish dish = lDishs.get(position);
        ((TextView) convertView.findViewById(R.id.goodsname)).setText(dish.getName());
        ((TextView) convertView.findViewById(R.id.goodsprice)).setText("￥" + dish.getPrice());
        ((TextView) convertView.findViewById(R.id.num)).setText(String.valueOf(dish.getNum()));
        // Listeners are reattached on every getView because rows are recycled; each binding
        // captures this row's current position and dish.
        convertView.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No lower bound is applied here: a dish at 0 sends -1, so any clamping is up to
                // the handler.
                changeNum(position, dish.getNum() - 1);
            }
        });
        convertView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the dish at click time, so a tap at position 2 with num 3
                // sends position 2 and "4".
                changeNum(position, dish.getNum() + 1);
            }
        });
        return convertView;
    }

    private void changeNum(int position, int num) {
        Message msg = handler.obtainMessage(GOODSNUM_CHANGE);
        Bundle bundle = new Bundle();
        bundle.putInt("item_goodsposition", position);
        // The count is sent as a string under item_goodsnum and the position as an int under
        // item_goodsposition; the receiving handler must read the same types.
        bundle.putString("item_goodsnum", String.valueOf(num));
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}

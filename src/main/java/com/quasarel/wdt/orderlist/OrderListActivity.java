/*
 * Shows the member's orders of one kind. location decides everything that differs: "0" gives the
 * takeout title, request type "3" and the takeout detail page, and any other value gives the other
 * title, type "2" and the take-order detail page. load() resets the layouts and starts
 * OrderListAsync. Its result either fills orders and attaches OrderAdapter or goes through
 * error(). A receiver registered in onCreate and unregistered in onDestroy reloads the list,
 * optionally switching location, whenever the close broadcast arrives.
 */
package com.quasarel.wdt.orderlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.OrderDishInfo;
import com.quasarel.wdt.dataservice.response.OrderListResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.publicresource.util.TakeIntentHandler;

import java.util.List;

/**
 * 会员的订单列表：location为"0"时外卖订单，"1"时点餐订单；点击打开订单详情，
 * 详情页返回时（Config.RECEIVER_BACKFROM广播）重新加载
 */
public class OrderListActivity extends BaseActivity {

    private Context context;
    /**
     * Defaults to "1" when there is no bundle. A bundle lacking "location" leaves it null, which
     * is treated like any value other than "0".
     */
    private String location;
    private ListView listview;
    private LinearLayout loadinglayout;
    private LinearLayout reloadlayout;
    private TextView error_tv;
    private TextView nav_title_tv;
    /**
     * Shared by the adapter and the item click handler; it is set only on a successful non-empty
     * load and cleared by error().
     */
    private List<OrderDishInfo> orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderlist);
        context = this;
        Configs configs = ((WDTContext) getApplication()).getConfigs();
        RelativeLayout nav_bar = (RelativeLayout) findViewById(R.id.nav_bar);
        nav_bar.setBackgroundColor(configs.getBannerColor());
        nav_title_tv = (TextView) findViewById(R.id.order_nav_title);
        nav_title_tv.setTextColor(configs.getTextColor());
        ImageView close_iv = (ImageView) findViewById(R.id.order_closeiv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.orders_list);
        loadinglayout = (LinearLayout) findViewById(R.id.orders_loading);
        reloadlayout = (LinearLayout) findViewById(R.id.orders_reload);
        error_tv = (TextView) findViewById(R.id.orderempty);
        reloadlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes orders directly, as this code adds no header view to the
                // list.
                OrderDishInfo order = orders.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("transfer_orderid", order.getId());
                bundle.putString("transfer_shopid", order.getVendorid());
                // With location "0" the takeout detail opens with key_word_takeout set to
                // takeout_from_orderlist; anything else opens the take-order detail.
                if ("0".equals(location)) {
                    bundle.putString("key_word_takeout", "takeout_from_orderlist");
                    TakeIntentHandler.startTakeOutSuccessActivity(context, bundle);
                } else {
                    bundle.putString("key_word_takeorder", "takeorder_from_orderlist");
                    TakeIntentHandler.startTakeOrderSuccessActivity(context, bundle);
                }
            }
        });
        // Must stay paired with the unregisterReceiver in onDestroy, or the receiver outlives the
        // activity.
        registerReceiver(backFromReceiver, new IntentFilter(Config.RECEIVER_BACKFROM));

        Bundle b = getIntent().getBundleExtra("bundle");
        location = b == null ? "1" : b.getString("location");
        load();
    }

    BroadcastReceiver backFromReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a non-null extra replaces location, so a broadcast without it reloads the
            // current kind of orders.
            if (intent.getStringExtra("location") != null) {
                location = intent.getStringExtra("location");
            }
            load();
        }
    };

    private void load() {
        // The title is refreshed on every load because a broadcast may have switched location.
        nav_title_tv.setText("0".equals(location) ? R.string.myorderleft : R.string.myordermiddle);
        reloadlayout.setVisibility(View.GONE);
        loadinglayout.setVisibility(View.VISIBLE);
        // A new task per load, since an AsyncTask runs only once.
        new OrderListAsync().execute((Void) null);
    }

    class OrderListAsync extends AsyncTask<Void, Void, OrderListResponse> {

        @Override
        protected OrderListResponse doInBackground(Void... params) {
            try {
                // Type "3" for takeout (location "0") and "2" otherwise. Exceptions become a null
                // result, which is reported as a network error.
                return RequestManager.getInstance().doGetOrderList(context, "0".equals(location) ? "3" : "2");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(OrderListResponse result) {
            loadinglayout.setVisibility(View.GONE);
            // Checks run in order: no response, then a ret or rcode other than "0", then a null or
            // empty order list, and only then success.
            if (result == null) {
                error(getString(R.string.net_erro));
            } else if (!"0".equals(result.getRet()) || !"0".equals(result.getRcode())) {
                error(TextUtils.isEmpty(result.getTxt()) ? getString(R.string.server_erro) : result.getTxt());
            } else if (result.getOrders() == null || result.getOrders().isEmpty()) {
                // An empty list is shown through the same reload layout, with the no-orders text.
                error(getString(R.string.orderemptytext));
            } else {
                orders = result.getOrders();
                listview.setAdapter(new OrderAdapter());
            }
        }
    }

    private void error(String txt) {
        // Clears orders and detaches the adapter together, since OrderAdapter and the click
        // handler read the field directly and would otherwise index the old list.
        orders = null;
        listview.setAdapter(null);
        reloadlayout.setVisibility(View.VISIBLE);
        error_tv.setText(txt);
    }

    /**
     * Reads the activity's orders field on every call, so it is valid only while that field is
     * non-null.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when the list offers no recycled row; a recycled row has every field
            // overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.orderlistitem, parent, false);
            }
            // Each text goes through isEmputy, so a null field shows as empty. The amount gets a
            // yuan prefix, so "30" shows as ￥30.
            OrderDishInfo order = orders.get(position);
            ((TextView) convertView.findViewById(R.id.vendorname)).setText(Config.isEmputy(order.getBranchname()));
            ((TextView) convertView.findViewById(R.id.ordernum)).setText(Config.isEmputy(order.getId()));
            ((TextView) convertView.findViewById(R.id.orderprice)).setText("￥" + Config.isEmputy(order.getOrderamount()));
            ((TextView) convertView.findViewById(R.id.ordertime)).setText(Config.isEmputy(order.getOrdercreatetime()));
            ((TextView) convertView.findViewById(R.id.orderstatus)).setText(Config.isEmputy(order.getStatusremark()));
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(backFromReceiver);
    }
}

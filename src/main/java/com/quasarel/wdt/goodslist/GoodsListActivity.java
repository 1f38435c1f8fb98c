/*
 * Lists every product of one module. onCreate themes the nav bar from Configs, sets the title from
 * the toolbar's istyle, and starts GetGoodsListAsync with the toolbar's ikey. onPostExecute picks
 * a two-column adapter for list style codes 12005 and 12007 and a single-column adapter for any
 * other code, and passes the toolbar to either one. Failures show the error layout; tapping it
 * hides the error, shows loading and runs a new task.
 */
package com.quasarel.wdt.goodslist;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.adapter.DoubleGoodsListAdapter;
import com.quasarel.wdt.adapter.GoodsListAdapter;
import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.GoodsList;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.dataservice.response.GoodsListResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Config;

/**
 * 模块的全部商品列表，双列样式（12005、12007）以两列显示，其他样式单列显示
 */
public class GoodsListActivity extends BaseActivity {

    /**
     * List style codes that select DoubleGoodsListAdapter instead of the single-column
     * GoodsListAdapter.
     */
    private static final String TYPE_DOUBLE = "12005";
    private static final String TYPE_DOUBLE_PICOLOR = "12007";

    private Context context;
    /**
     * Null when the intent has no bundle; the request then goes out with a null key and the title
     * keeps its layout text.
     */
    private Toolbar toolbar;
    private ListView listview;
    private LinearLayout loadinglayout;
    private LinearLayout loading_errorlayout;
    private TextView error_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodslist_main);
        context = this;
        Configs configs = ((WDTContext) getApplication()).getConfigs();
        RelativeLayout nav_bar_re = (RelativeLayout) findViewById(R.id.nav_bar);
        nav_bar_re.setBackgroundColor(configs.getBannerColor());
        TextView nav_title_tv = (TextView) findViewById(R.id.nav_titletv);
        nav_title_tv.setTextColor(configs.getTextColor());
        ImageView nav_close_iv = (ImageView) findViewById(R.id.nav_closeiv);
        nav_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.goods_list);
        loadinglayout = (LinearLayout) findViewById(R.id.loading_layout);
        loading_errorlayout = (LinearLayout) findViewById(R.id.loading_error_layout_id);
        error_tv = (TextView) findViewById(R.id.loading_error_txt);

        Bundle b = getIntent().getBundleExtra("bundle");
        toolbar = b == null ? null : (Toolbar) b.getParcelable("toolbar");
        if (toolbar != null && toolbar.getIstyle() != null) {
            // isEmputy turns a null title into an empty string, so the nav title is blanked rather
            // than left at its layout text.
            nav_title_tv.setText(Config.isEmputy(toolbar.getIstyle().getTitle()));
        }
        loading_errorlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading_errorlayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
                // A fresh task each time, because one AsyncTask instance cannot be executed twice.
                new GetGoodsListAsync().execute((Void) null);
            }
        });
        new GetGoodsListAsync().execute((Void) null);
    }

    class GetGoodsListAsync extends AsyncTask<Void, Void, GoodsListResponse> {

        @Override
        protected GoodsListResponse doInBackground(Void... params) {
            try {
                // Exceptions are swallowed into a null result, which onPostExecute reports as a
                // network error.
                return RequestManager.getInstance().doGetGoodsList(context, toolbar == null ? null : toolbar.getIkey());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(GoodsListResponse result) {
            loadinglayout.setVisibility(View.GONE);
            if (result == null) {
                error(getString(R.string.net_erro));
            } else if ("0".equals(result.getRet()) && "0".equals(result.getRcode()) && result.getGoodslist() != null) {
                GoodsList goodsList = result.getGoodslist();
                String style = goodsList.getListstylecode();
                // Compared with equals on the constants, so "12007" gets the two-column adapter
                // while any other code, including null, gets the single-column one.
                if (TYPE_DOUBLE.equals(style) || TYPE_DOUBLE_PICOLOR.equals(style)) {
                    listview.setAdapter(new DoubleGoodsListAdapter(context, goodsList, style, toolbar));
                } else {
                    listview.setAdapter(new GoodsListAdapter(context, goodsList, style, toolbar));
                }
            } else {
                error(TextUtils.isEmpty(result.getTxt()) ? getString(R.string.server_erro) : result.getTxt());
            }
        }
    }

    private void error(String txt) {
        loading_errorlayout.setVisibility(View.VISIBLE);
        error_tv.setText(txt);
    }
}

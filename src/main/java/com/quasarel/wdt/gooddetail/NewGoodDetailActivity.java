/*
 * Shows one product's detail page. onCreate themes the header from the app-wide Configs, reads the
 * product id from the "toolbar" parcelable in the "bundle" extra, and starts a background fetch.
 * GetGoodsDetailAsync runs the request off the main thread. Its onPostExecute then either fills
 * the image, name, price and description and reveals the scroll view, or hands a message to
 * error(). Tapping the error layout hides it, shows the loading layout and starts a fresh task, so
 * a failed load can be retried any number of times.
 */
package com.quasarel.wdt.gooddetail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.Goods;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.dataservice.image.AsyncImageView;
import com.quasarel.wdt.dataservice.response.GoodsDetailResponse;
import com.quasarel.wdt.publicresource.BaseActivity;

import java.util.Map;

/**
 * 商品详情，商品id为toolbar的istyle.appmoduleid
 */
public class NewGoodDetailActivity extends BaseActivity {

    private Context context;
    /**
     * Product id from the toolbar's istyle.appmoduleid; it is read by the background task on its
     * worker thread.
     */
    private String goodsid;
    private ScrollView scrollView;
    private AsyncImageView goodsImage;
    private TextView goodname_tv, goodprice_tv, goodsdesc_tv;
    private LinearLayout loadinglayout;
    private LinearLayout loading_errorlayout;
    private TextView error_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newgooddetail);
        context = this;
        Configs configs = ((WDTContext) getApplication()).getConfigs();
        RelativeLayout top = (RelativeLayout) findViewById(R.id.goodsdetails_top);
        top.setBackgroundColor(configs.getBannerColor());
        TextView title_tv = (TextView) findViewById(R.id.goodsdetails_title);
        title_tv.setTextColor(configs.getTextColor());
        ImageView return_iv = (ImageView) findViewById(R.id.goodsdetails_return);
        return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView = (ScrollView) findViewById(R.id.goodsdetails_scroll);
        goodsImage = (AsyncImageView) findViewById(R.id.goods_image);
        goodname_tv = (TextView) findViewById(R.id.goodname);
        goodprice_tv = (TextView) findViewById(R.id.goodprice);
        goodprice_tv.setTextColor(configs.getOtherColor());
        goodsdesc_tv = (TextView) findViewById(R.id.goods_description);
        loadinglayout = (LinearLayout) findViewById(R.id.loading_layout);
        loading_errorlayout = (LinearLayout) findViewById(R.id.loading_error_layout_id);
        error_tv = (TextView) findViewById(R.id.loading_error_txt);

        Bundle b = getIntent().getBundleExtra("bundle");
        // A missing bundle gives a null toolbar rather than an exception, and goodsid then keeps
        // its null default while the fetch still starts.
        Toolbar toolbar = b == null ? null : (Toolbar) b.getParcelable("toolbar");
        if (toolbar != null && toolbar.getIstyle() != null) {
            goodsid = toolbar.getIstyle().getAppmoduleid();
        }
        loading_errorlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading_errorlayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
                // A new task is built each time, since an AsyncTask instance can be executed only
                // once.
                new GetGoodsDetailAsync().execute((Void) null);
            }
        });
        new GetGoodsDetailAsync().execute((Void) null);
    }

    /**
     * Loads the detail for goodsid. Any exception from the request becomes a null result, which
     * onPostExecute reports as a network error.
     */
    class GetGoodsDetailAsync extends AsyncTask<Void, Void, GoodsDetailResponse> {

        @Override
        protected GoodsDetailResponse doInBackground(Void... params) {
            try {
                return RequestManager.getInstance().doGetGoodsDetail(context, goodsid);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(GoodsDetailResponse result) {
            // The loading layout is hidden first on every outcome, so the spinner never stays up
            // once a response or failure arrives.
            loadinglayout.setVisibility(View.GONE);
            if (result == null) {
                error(getString(R.string.net_erro));
            } else if ("0".equals(result.getRet()) && "0".equals(result.getRcode()) && result.getGoods() != null) {
                Goods goods = result.getGoods();
                Map<String, String> imgs = goods.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    // Prefers the "big" URL and falls back to "small" when big is missing or
                    // empty; a map holding only small loads the small image.
                    goodsImage.loadUrl(TextUtils.isEmpty(imgs.get("big")) ? imgs.get("small") : imgs.get("big"));
                }
                goodname_tv.setText(goods.getGoodsname());
                // Prefixes the yuan sign, so a showprice of "12.50" displays as ￥12.50.
                goodprice_tv.setText("￥" + goods.getShowprice());
                goodsdesc_tv.setText(goods.getGoodsdesc());
                scrollView.setVisibility(View.VISIBLE);
            } else {
                // result is non-null here. The server's txt is shown when present, otherwise the
                // generic server_erro string.
                error(TextUtils.isEmpty(result.getTxt()) ? getString(R.string.server_erro) : result.getTxt());
            }
        }
    }

    /**
     * Shows the error layout with the given text; the same layout acts as the retry button.
     */
    private void error(String txt) {
        loading_errorlayout.setVisibility(View.VISIBLE);
        error_tv.setText(txt);
    }
}

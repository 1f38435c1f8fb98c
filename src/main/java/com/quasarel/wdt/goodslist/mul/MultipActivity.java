/*
 * Screen that loads tag-grouped goods from the server and shows them as one list with a floating
 * section header. onCreate reads the theme colors from the application's Configs before initial()
 * binds the views, because initial paints with those colors. It then takes an optional Toolbar
 * from the launching intent and starts a GetGroupNewsListAsync, which is run again on
 * pull-to-refresh and when the error panel is tapped. On success, getList flattens the groups into
 * rows for a new MulAdapter, and a scroll listener keeps the floating header in step with the top
 * visible row.
 */
package com.quasarel.wdt.goodslist.mul;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.Goods;
import com.quasarel.wdt.dataservice.entity.IStyle;
import com.quasarel.wdt.dataservice.entity.TagNewsList;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.dataservice.response.GroupNewsListResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.publicresource.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class MultipActivity extends BaseActivity {


    RelativeLayout nav_bar_re;
    ImageView nav_close_iv;
    TextView nav_title_tv;
    LinearLayout myheaderlayout;
    TextView myheaderflag_tv, myheadertext_tv;


    /**
     * Last response from a background fetch; it is written on the worker thread and not read
     * anywhere in this class.
     */
    GroupNewsListResponse gnlr;

    private Context context;
    CustomListView listview;
    /**
     * publiColor paints the navigation bar; otherColor paints the header flags, both here and in
     * MulAdapter.
     */
    int publiColor, otherColor;
    MulAdapter mulAdapter;
    Toolbar toolbar;

    private LinearLayout loadinglayout;
    private LinearLayout loading_errorlayout;
    private TextView error_tv;
    Configs configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodslist_mul_main);
        // Must run before initial(), which applies these colors; if initial ran first, the int
        // fields would still hold 0.
        configs = ((WDTContext) getApplication()).getConfigs();
        publiColor = configs.getBannerColor();
        otherColor = configs.getOtherColor();


        initial();


        // The toolbar is optional: without the bundle or its parcelable, the title stays as laid
        // out and MulAdapter gets a null toolbar, so its row clicks do nothing.
        Bundle b = getIntent().getBundleExtra("bundle");
        if (b != null) {
            toolbar = b.getParcelable("toolbar");
            if (toolbar != null) {
                IStyle istyle = toolbar.getIstyle();
                if (istyle != null) {
                    nav_title_tv.setText(Config.isEmputy(istyle.getTitle()));

                }
            }
        }

        new GetGroupNewsListAsync().execute((Void) null);
        listview.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetGroupNewsListAsync().execute((Void) null);
            }
        });

        nav_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The error panel works as a retry button; the loading panel is shown again because
        // onPostExecute hides it when the fetch completes.
        loading_errorlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading_errorlayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
                new GetGroupNewsListAsync().execute((Void) null);
            }
        });
    }

    private void initial() {
        context = this;
        listview = (CustomListView) findViewById(R.id.listview);
        myheaderlayout = (LinearLayout) findViewById(R.id.my_headerlayout);
        myheaderflag_tv = (TextView) findViewById(R.id.my_headerflag);
        myheadertext_tv = (TextView) findViewById(R.id.my_headertext);


        nav_bar_re = (RelativeLayout) findViewById(R.id.nav_bar);
        nav_close_iv = (ImageView) findViewById(R.id.nav_closeiv);
        // isHideBackBtn is inherited from BaseActivity.
        if (isHideBackBtn) {
            nav_close_iv.setVisibility(View.GONE);
        }
        nav_title_tv = (TextView) findViewById(R.id.nav_titletv);
        nav_bar_re.setBackgroundColor(publiColor);
        nav_title_tv.setTextColor(configs.getTextColor());
        myheaderflag_tv.setBackgroundColor(otherColor);

        loadinglayout = (LinearLayout) findViewById(R.id.loading_layout);
        loading_errorlayout = (LinearLayout) findViewById(R.id.loading_error_layout_id);
        error_tv = (TextView) findViewById(R.id.loading_error_txt);
    }

    /**
     * Fetches on a worker thread and updates the views in onPostExecute; every run builds a fresh
     * adapter, so a refresh replaces the list instead of appending to it.
     */
    class GetGroupNewsListAsync extends AsyncTask<Void, Void, GroupNewsListResponse> {

        RequestManager requestmanger = RequestManager.getInstance();

        @Override
        protected GroupNewsListResponse doInBackground(Void... params) {
            GroupNewsListResponse lr = null;
            try {
                gnlr = lr = requestmanger.doGetGroupNewsList(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return lr;
        }

        @Override
        protected void onPostExecute(final GroupNewsListResponse result) {
            // The loading panel is hidden on every outcome, success or failure.
            loadinglayout.setVisibility(View.GONE);
            if (result != null) {
                String ret = result.getRet();
                String rcode = result.getRcode();
                String txt = result.getTxt();
                // Success needs both ret and rcode to equal "0"; any other value, including a
                // missing one, shows the server's txt through error.
                if (!TextUtils.isEmpty(ret) && "0".equals(ret) && !TextUtils.isEmpty(rcode) && "0".equals(rcode)) {
                    List<TagNewsList> lTagNewsLists = result.getTagNewsLists();
                    if (lTagNewsLists != null && lTagNewsLists.size() > 0) {
                        myheaderlayout.setVisibility(View.VISIBLE);
                        List tagList = getList(lTagNewsLists);

                        mulAdapter = new MulAdapter(context, tagList, otherColor, toolbar);
                        listview.setAdapter(mulAdapter);

                        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // getList puts a Tag header first, so the floating copy is hidden
                                // at position 0 and shown for every later top row.
                                if (firstVisibleItem == 0) {
                                    myheaderlayout.setVisibility(View.GONE);

                                } else {
                                    myheaderlayout.setVisibility(View.VISIBLE);

                                }
                                if (mulAdapter != null && mulAdapter.list != null) {

                                    // Takes the tag name from the top row: a Tag row gives its own
                                    // name and a goods row gives the name of its group, so the
                                    // header names the section being scrolled.
                                    Object object = mulAdapter.list.get(firstVisibleItem);
                                    if (object instanceof Tag) {
                                        myheadertext_tv.setText(((Tag) object).getTagname());
                                    }
                                    if (object instanceof SingleTagItem) {
                                        myheadertext_tv.setText(((SingleTagItem) object).getTagname());
                                    }
                                }

                            }
                        });

                    } else {
                        // A successful reply with no groups is still treated as an error, with a
                        // default message when the server sent none.
                        txt = TextUtils.isEmpty(txt) ? "暂未获取到数据" : txt;
                        error(txt);
                    }

                } else {
                    error(txt);
                }
            } else {
                error("");
            }
            // 处于刷新状态时结束刷新
            if (listview != null && listview.state == CustomListView.REFRESHING) {
                listview.onRefreshComplete();
            }

        }
    }

    /**
     * Flattens the groups into one row list: a Tag for each group, followed by one SingleTagItem
     * per goods, each carrying the group's name. For example, group A with g1 and g2 plus group B
     * with no goods gives [Tag A, Item A/g1, Item A/g2, Tag B]; an empty group still produces its
     * header.
     */
    private List getList(List<TagNewsList> lTagNewsLists) {
        List list = new ArrayList();
        for (int i = 0; i < lTagNewsLists.size(); i++) {
            TagNewsList tnl = lTagNewsLists.get(i);
            Tag tag = new Tag();
            tag.setTagname(tnl.getTagname());
            tag.setTagid(tnl.getTagid());
            list.add(tag);
            List<Goods> lGoods = tnl.getGoods();
            if (lGoods != null && lGoods.size() > 0) {
                for (int j = 0; j < lGoods.size(); j++) {
                    SingleTagItem singleTagItem = new SingleTagItem();
                    singleTagItem.setTagname(tnl.getTagname());
                    singleTagItem.setGoods(lGoods.get(j));
                    list.add(singleTagItem);
                }
            }
        }
        return list;
    }

    /**
     * Shows the error panel only when no rows are displayed yet, so a failed refresh leaves the
     * current list on screen; an empty txt falls back to the net_erro string resource.
     */
    private void error(String txt) {
        if (mulAdapter == null || mulAdapter.list == null || mulAdapter.list.size() <= 0) {
            loading_errorlayout.setVisibility(View.VISIBLE);
            myheaderlayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(txt)) {
                error_tv.setText(txt);
            } else {
                error_tv.setText(getString(R.string.net_erro));
            }
        }
    }

}

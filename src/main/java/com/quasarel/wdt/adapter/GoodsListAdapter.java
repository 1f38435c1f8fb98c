/*
 * Binds a list of Goods to list rows, choosing one of several row layouts from a style code. A
 * non-empty showStyle given to the constructor decides the style; otherwise the code uses the
 * toolbar IStyle list style code, which is read whenever a new row view is inflated. Screen width,
 * captured once in init, sets image sizes for the big-picture and picture-colour layouts. Each
 * row's widgets are found through a ViewCacheVendor kept as the view's tag. Tapping a row writes
 * the goods id into the toolbar IStyle, then passes the list and position to ListItem.onclick.
 */
package com.quasarel.wdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.Goods;
import com.quasarel.wdt.dataservice.entity.GoodsList;
import com.quasarel.wdt.dataservice.entity.IStyle;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.dataservice.image.AsyncImageView;
import com.quasarel.wdt.goodslist.ListItem;
import com.quasarel.wdt.publicresource.util.Config;

import java.util.List;
import java.util.Map;

public class GoodsListAdapter extends BaseAdapter {

    private Context mcontext;
    /**
     * Stays null when the constructor got a null GoodsList; getCount then reports 0.
     */
    public List<Goods> mlist;

    private Toolbar mtoolbar;
    private IStyle istyle;
    private Configs configs;
    private GoodsList goodsList;
    /**
     * These style codes are compared with equals against showStyle or style; any other value,
     * including an empty one, falls through to the single-column layout.
     */
    private final String TYPE_BIGPICTURE = "12004";
    private final String TYPE_CIRCLE = "12002";
    private final String TYPE_CIRCLEPIC = "12003";
    private final String TYPE_PICOLOR = "12006";
    private final String TYPE_PICOLOR_CROSS = "12010";
    /**
     * Colours from the toolbar IStyle, cycled by position to tint each row's title background in
     * the picture-colour styles.
     */
    private List<String> itemcolors;
    /**
     * screenWidth is set in init; showWidth and showHeight are computed while inflating and shared
     * by every row bound afterwards.
     */
    private int screenWidth;
    private int showWidth;
    private int showHeight;
    /**
     * Filled from the toolbar while inflating; used only when showStyle is empty.
     */
    private String style = "";
    private String showStyle = "";
    private String ikey = "";
    /**
     * Height-to-width ratios: a 554 px wide picture-colour image gets (int)(554 * 0.75) = 415 px
     * of height.
     */
    private float singlepicrate = 0.75f;
    private float bigrate = 0.643f;
    /**
     * Colour string from Configs for the activity price; left unapplied when empty.
     */
    private String othercolor = "";

    /**
     * Leaves showStyle empty, so the toolbar's list style code picks the layout.
     */
    public GoodsListAdapter(Context context, GoodsList goodsList, Toolbar toolbar) {
        this.mcontext = context;
        this.goodsList = goodsList;
        if (goodsList != null)
            this.mlist = goodsList.getGbs();
        this.mtoolbar = toolbar;
        init();
    }

    /**
     * A non-empty showstyle overrides the toolbar's list style code for every row.
     */
    public GoodsListAdapter(Context context, GoodsList goodsList, String showstyle, Toolbar toolbar) {
        this.mcontext = context;
        this.goodsList = goodsList;
        this.mtoolbar = toolbar;
        if (goodsList != null)
            this.mlist = goodsList.getGbs();
        this.showStyle = showstyle;
        init();
    }

    /**
     * The context must be an Activity whose Application is a WDTContext, or these casts throw
     * ClassCastException. It runs in both constructors, before any getView call reads screenWidth.
     */
    private void init() {
        this.configs = ((WDTContext) ((Activity) mcontext).getApplication()).getConfigs();
        othercolor = configs.getOtherColorStr();
        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((Activity) mcontext).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @Override
    public int getCount() {
        if (mlist != null && mlist.size() > 0) {
            return mlist.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // No null or range check, so this is only valid for positions below getCount().
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 图文交错样式的奇偶项布局不同，按奇偶分开复用 */
    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle even-position views only for even positions and odd
        // ones only for odd positions. The cross layout depends on this, because it inflates a
        // different layout by position % 2.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCacheVendor viewCache;
        if (convertView == null) {
            // Style and colours are read only when a new view is inflated; recycled views keep
            // whatever layout they were built with.
            if (mtoolbar != null) {
                istyle = mtoolbar.getIstyle();
                ikey = mtoolbar.getIkey();
                if (istyle != null) {
                    style = istyle.getListstylecode();
                    itemcolors = istyle.getItemcolors();
                }
                Config.Log("shibin", "GoodsListAdapter style=====" + style);
                Config.Log("shibin", "GoodsListAdapter ikey=====" + ikey);
                Config.Log("shibin", "GoodsListAdapter showstyle=====" + showStyle);
            }
            if (!TextUtils.isEmpty(showStyle)) {
                if (TYPE_BIGPICTURE.equals(showStyle)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.big_picture_list_item, null);
                    // The width is the screen minus 20 dp converted by Config.convertDipOrPx. If
                    // that conversion yields 40 px on a 1080 px screen, showWidth = 1040 and
                    // showHeight = (int)(1040 * 0.643) = 668.
                    showWidth = screenWidth - Config.convertDipOrPx(mcontext, 20);
                    showHeight = (int) (showWidth * bigrate);
                } else if (TYPE_CIRCLE.equals(showStyle)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.circle_bg_list_item, null);
                } else if (TYPE_CIRCLEPIC.equals(showStyle)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.circle_pic_list_item, null);
                } else if (TYPE_PICOLOR.equals(showStyle)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_clumns_picolor_list_item, null);
                    // Multiplies before the integer divide: (1080 - 40) * 8 / 15 = 8320 / 15 =
                    // 554, then 554 * 0.75 gives a height of 415.
                    showWidth = (screenWidth - Config.convertDipOrPx(mcontext, 20)) * 8 / 15;
                    showHeight = (int) (showWidth * singlepicrate);
                } else if (TYPE_PICOLOR_CROSS.equals(showStyle)) {
                    // Odd positions use the second layout and even positions the first, giving the
                    // alternating picture and text arrangement.
                    if (position % 2 != 0) {
                        convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_beauty_clumns_picolor_list_item2, null);
                    } else {
                        convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_beauty_clumns_picolor_list_item1, null);
                    }
                    showWidth = (screenWidth - Config.convertDipOrPx(mcontext, 20)) * 8 / 15;
                    showHeight = (int) (showWidth * singlepicrate);
                } else {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_clumns_list_item, null);
                }
            } else {
                // Same layout choice as above, driven by the toolbar style because no showStyle
                // was given.
                if (TYPE_BIGPICTURE.equals(style)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.big_picture_list_item, null);
                    showWidth = screenWidth - Config.convertDipOrPx(mcontext, 20);
                    showHeight = (int) (showWidth * bigrate);
                } else if (TYPE_CIRCLE.equals(style)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.circle_bg_list_item, null);
                } else if (TYPE_CIRCLEPIC.equals(style)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.circle_pic_list_item, null);
                } else if (TYPE_PICOLOR.equals(style)) {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_clumns_picolor_list_item, null);
                    showWidth = (screenWidth - Config.convertDipOrPx(mcontext, 20)) * 8 / 15;
                    showHeight = (int) (showWidth * singlepicrate);
                } else if (TYPE_PICOLOR_CROSS.equals(style)) {
                    if (position % 2 != 0) {
                        convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_beauty_clumns_picolor_list_item2, null);
                    } else {
                        convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_beauty_clumns_picolor_list_item1, null);
                    }
                    showWidth = (screenWidth - Config.convertDipOrPx(mcontext, 20)) * 8 / 15;
                    showHeight = (int) (showWidth * singlepicrate);
                } else {
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.single_clumns_list_item, null);
                }
            }
            // The cache is stored as the tag so recycled views skip fresh findViewById lookups.
            viewCache = new ViewCacheVendor(convertView);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCacheVendor) convertView.getTag();
        }

        //设置商品图片
        AsyncImageView img_goods = viewCache.getImg_goods();
        // Sizing runs on every bind, using the showWidth and showHeight last computed while
        // inflating. The cast needs the image's parent to be a LinearLayout in these layouts.
        if (!TextUtils.isEmpty(showStyle)) {
            if (TYPE_BIGPICTURE.equals(showStyle) || TYPE_PICOLOR.equals(showStyle)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_goods.getLayoutParams();
                params.height = showHeight;
                params.width = showWidth;
                img_goods.setLayoutParams(params);
            }
            // The cross layout sets only the height and keeps the width from its layout XML.
            if (TYPE_PICOLOR_CROSS.equals(showStyle)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_goods.getLayoutParams();
                params.height = showHeight;
                img_goods.setLayoutParams(params);
            }
        } else {
            if (TYPE_BIGPICTURE.equals(style) || TYPE_PICOLOR.equals(style)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_goods.getLayoutParams();
                params.height = showHeight;
                params.width = showWidth;
                img_goods.setLayoutParams(params);
            }
            if (TYPE_PICOLOR_CROSS.equals(style)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_goods.getLayoutParams();
                params.height = showHeight;
                img_goods.setLayoutParams(params);
            }
        }
        final LinearLayout ll_title = viewCache.getTitlelayout();

        if (mlist != null && mlist.size() > 0) {
            final Goods goods = mlist.get(position);
            if (goods != null) {
                Map<String, String> imgs = goods.getImgs();
                // The image key depends on the style: circle styles load "small" through
                // loadMaskImage, big-picture loads "big", and all others load "longimg". With no
                // image map, loadUrl receives null instead of the call being skipped.
                if (imgs != null && imgs.size() > 0) {
                    if (!TextUtils.isEmpty(showStyle)) {
                        if (TYPE_CIRCLE.equals(showStyle) || TYPE_CIRCLEPIC.equals(showStyle)) {
                            img_goods.loadMaskImage(imgs.get("small"), -1);
                        } else if (TYPE_BIGPICTURE.equals(showStyle)) {
                            img_goods.loadUrl(imgs.get("big"));
                        } else {
                            img_goods.loadUrl(imgs.get("longimg"));
                        }
                    } else {
                        if (TYPE_CIRCLE.equals(style) || TYPE_CIRCLEPIC.equals(style)) {
                            img_goods.loadMaskImage(imgs.get("small"), -1);
                        } else if (TYPE_BIGPICTURE.equals(style)) {
                            img_goods.loadUrl(imgs.get("big"));
                        } else {
                            img_goods.loadUrl(imgs.get("longimg"));
                        }
                    }
                } else {
                    img_goods.loadUrl(null);
                }

                //商品名称
                TextView title = viewCache.getGoodsname();
                title.setText(goods.getGoodsname());

                //商品描述
                TextView desc = viewCache.getGoodsdesc();
                desc.setText(goods.getGoodsdesc());

                //商品活动价
                TextView newprice = viewCache.getNewprice();
                // The activity price is prefixed with ￥ and hidden when empty.
                if (!TextUtils.isEmpty(goods.getShowprice())) {
                    newprice.setText("￥" + goods.getShowprice());
                    newprice.setVisibility(View.VISIBLE);
                } else {
                    newprice.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(othercolor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    newprice.setTextColor(Color.parseColor(othercolor));
                }
                //商品原价
                TextView oldprice = viewCache.getOldprice();
                // The original price is hidden when empty or exactly "0"; a value such as "0.00"
                // is still shown. The strike-through flag is ORed onto the existing paint flags so
                // other flags are kept.
                if (TextUtils.isEmpty(goods.getPrice()) || "0".equals(goods.getPrice())) {
                    oldprice.setVisibility(View.GONE);

                } else {
                    oldprice.setText("￥" + goods.getPrice());
                    oldprice.setVisibility(View.VISIBLE);
                    oldprice.getPaint().setFlags(oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                if (!TextUtils.isEmpty(showStyle)) {
                    if (TYPE_PICOLOR.equals(showStyle) || TYPE_PICOLOR_CROSS.equals(showStyle)) {
                        if (itemcolors != null && itemcolors.size() > 0) {
                            // The colour list is cycled: with 3 colours, position 4 uses index 4 %
                            // 3 = 1. An empty entry leaves the background as it was.
                            String color = itemcolors.get(position % itemcolors.size());
                            if (!TextUtils.isEmpty(color)) {
                                ll_title.setBackgroundColor(Color.parseColor(color));
                            }
                        }
                    }
                } else {
                    if (TYPE_PICOLOR.equals(style) || TYPE_PICOLOR_CROSS.equals(style)) {
                        if (itemcolors != null && itemcolors.size() > 0) {
                            String color = itemcolors.get(position % itemcolors.size());
                            if (!TextUtils.isEmpty(color)) {
                                ll_title.setBackgroundColor(Color.parseColor(color));
                            }
                        }
                    }
                }

                //item点击监听
                RelativeLayout itemview = viewCache.getItemView();
                // A new listener is attached on every bind, so it captures the goods and position
                // of the current bind rather than those of the view's earlier use.
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // istyle is a field shared by all rows, so each click overwrites its title
                        // and module id before handing it to the toolbar.
                        if (istyle == null) {
                            istyle = new IStyle();
                        }
                        // The IStyle title comes from the GoodsList's list style code and is set
                        // only when non-empty.
                        String title = goodsList.getListstylecode();
                        if (!TextUtils.isEmpty(title)) {
                            istyle.setTitle(title);
                        }
                        istyle.setAppmoduleid(goods.getGoodsid());
                        mtoolbar.setIstyle(istyle);
                        // ListItem.onclick gets the whole list and the tapped position, with the
                        // toolbar already carrying the clicked goods id.
                        ListItem.onclick(mcontext, mtoolbar, mlist, position);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * 缓存显示项中的组件
     */
    public class ViewCacheVendor {
        /**
         * Wraps one inflated row view. Each getter looks up its child with findViewById on first
         * use and returns the stored reference after that.
         */
        private View baseView;
        private AsyncImageView img_goods;
        private TextView goodsname;
        private TextView goodsdesc;
        private TextView newprice;
        private TextView oldprice;
        private LinearLayout titlelayout;
        private RelativeLayout itemView;

        public ViewCacheVendor(View baseView) {
            this.baseView = baseView;
        }

        public RelativeLayout getItemView() {
            if (itemView == null) {
                // Every layout inflated in getView has to supply these ids with matching widget
                // types, or the casts throw ClassCastException.
                itemView = (RelativeLayout) baseView.findViewById(R.id.base);
            }
            return itemView;
        }

        public LinearLayout getTitlelayout() {
            if (titlelayout == null) {
                // The title layout is the view whose background takes the per-position item
                // colour.
                titlelayout = (LinearLayout) baseView.findViewById(R.id.ll_title);
            }
            return titlelayout;
        }

        public AsyncImageView getImg_goods() {
            if (img_goods == null) {
                // The image view with id img must be an AsyncImageView so it can load URLs and
                // masked images.
                img_goods = (AsyncImageView) baseView.findViewById(R.id.img);
            }
            return img_goods;
        }

        public TextView getGoodsname() {
            if (goodsname == null) {
                goodsname = (TextView) baseView.findViewById(R.id.title);
            }
            return goodsname;
        }

        public TextView getGoodsdesc() {
            if (goodsdesc == null) {
                // The goods description is shown in the view with id stitle.
                goodsdesc = (TextView) baseView.findViewById(R.id.stitle);
            }
            return goodsdesc;
        }

        public TextView getNewprice() {
            if (newprice == null) {
                // The activity price view; getView may hide it or recolour it with the configured
                // other colour.
                newprice = (TextView) baseView.findViewById(R.id.newprice);
            }
            return newprice;
        }

        public TextView getOldprice() {
            if (oldprice == null) {
                // The original price view, which getView strikes through when it shows it.
                oldprice = (TextView) baseView.findViewById(R.id.oldprice);
            }
            return oldprice;
        }
    }
}

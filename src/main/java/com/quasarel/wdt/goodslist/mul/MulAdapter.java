/*
 * Binds one flat list that mixes Tag header rows and SingleTagItem goods rows to a single recycled
 * row layout, and shows the header or the goods part of the row depending on the element's runtime
 * type. Each row's sub-views are looked up once and cached in a ViewCacheVendor stored as the
 * view's tag. Tapping a goods row writes that goods' hurl into the toolbar style and then calls
 * ListItem.onclick. MultipActivity builds the list and also reads the public list field to drive
 * its floating header.
 */
package com.quasarel.wdt.goodslist.mul;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.entity.Goods;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.dataservice.image.AsyncImageView;
import com.quasarel.wdt.goodslist.ListItem;

import java.util.List;
import java.util.Map;

public class MulAdapter extends BaseAdapter {

    /**
     * Public so the activity can read rows by position; it must be non-null, since getCount calls
     * size on it directly.
     */
    public List list;
    private Context context;
    /**
     * Color painted onto the header flag of every row, whether header or goods.
     */
    private int otherColor;
    private Toolbar toolbar;

    public MulAdapter(Context context, List list, int otherColor, Toolbar toolbar) {
        this.list = list;
        this.context = context;
        this.otherColor = otherColor;
        this.toolbar = toolbar;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCacheVendor viewCache;
        // A fresh row gets a new cache attached as its tag, and a recycled row reuses that cache,
        // so findViewById runs at most once per sub-view per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goodslist_mul_item, null);
            viewCache = new ViewCacheVendor(convertView);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCacheVendor) convertView.getTag();
        }
        Object object = list.get(position);

        LinearLayout myheaderlayout = viewCache.getMyHeaderlayout();
        TextView myheadflag = viewCache.getMyHeaderflag();
        TextView myheadtext = viewCache.getMyHeadertext();
        RelativeLayout itemlayout = viewCache.getItemlayout();


        myheadflag.setBackgroundColor(otherColor);
        // Tag rows show only the header strip with the tag name and hide the goods part.
        if (object instanceof Tag) {
            myheadtext.setText(((Tag) object).getTagname());
            myheaderlayout.setVisibility(View.VISIBLE);
            itemlayout.setVisibility(View.GONE);
        }
        // Goods rows hide the header strip; the tag name they carry is not shown here and is only
        // read by the activity's floating header.
        if (object instanceof SingleTagItem) {

            myheaderlayout.setVisibility(View.GONE);
            itemlayout.setVisibility(View.VISIBLE);
            final SingleTagItem singletagItem = (SingleTagItem) object;

            final Goods goods = singletagItem.getGoods();

            AsyncImageView img_goods = viewCache.getImg_goods();
            TextView goodsname = viewCache.getGoodsname();
            TextView goodsdesc = viewCache.getGoodsdesc();

            if (goods != null) {
                Map<String, String> imgs = goods.getImgs();
                // Any non-empty image map loads the "small" entry with no fallback to another key;
                // an absent or empty map shows the default picture.
                if (imgs != null && imgs.size() > 0) {
                    img_goods.loadUrl(imgs.get("small"));
                } else {
                    img_goods.setImageResource(R.drawable.ico_defult_pic);
                }

                goodsname.setText(goods.getGoodsname());
                goodsdesc.setText(goods.getGoodsdesc());

            }
            // A new listener is set on each bind, so a recycled row always acts on the goods
            // captured for its current position.
            itemlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (toolbar != null && goods != null) {
                        toolbar.getIstyle().setAppmoduleid(goods.getHurl());
                        // Passes no list and position 0; the target travels only through the
                        // appmoduleid set just above.
                        ListItem.onclick(context, toolbar, null, 0);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Lazily resolves and holds the sub-views of one inflated row; each getter calls findViewById
     * on the first request only and returns the cached view after that.
     */
    public class ViewCacheVendor {

        private View baseView;
        private LinearLayout myheaderlayout;
        private TextView myheaderflag;
        private TextView myheadertext;


        private AsyncImageView img_goods;
        private TextView goodsname;
        private TextView goodsdesc;
        private RelativeLayout itemlayout;

        public ViewCacheVendor(View baseView) {
            this.baseView = baseView;
        }

        public LinearLayout getMyHeaderlayout() {
            if (myheaderlayout == null) {
                myheaderlayout = (LinearLayout) baseView.findViewById(R.id.my_headerlayout);
            }
            return myheaderlayout;
        }

        public TextView getMyHeaderflag() {
            if (myheaderflag == null) {
                myheaderflag = (TextView) baseView.findViewById(R.id.my_headerflag);
            }
            return myheaderflag;
        }

        public TextView getMyHeadertext() {
            if (myheadertext == null) {
                myheadertext = (TextView) baseView.findViewById(R.id.my_headertext);
            }
            return myheadertext;
        }

        public AsyncImageView getImg_goods() {
            if (img_goods == null) {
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
                goodsdesc = (TextView) baseView.findViewById(R.id.stitle);
            }
            return goodsdesc;
        }

        public RelativeLayout getItemlayout() {
            if (itemlayout == null) {
                itemlayout = (RelativeLayout) baseView.findViewById(R.id.base);
            }
            return itemlayout;
        }
    }


}

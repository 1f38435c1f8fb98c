/*
 * A LinearLayout that shows goods in a single grid row, plus an optional "all" button. The
 * constructor inflates the layout and connects the grid to an inner adapter that reads the same
 * goodses list, so fillData only has to append to that list and notify the adapter. Tapping an
 * item stores its goods id in the toolbar style and then calls ListItem.onclick; tapping the
 * button calls ListItem.onclickAll. The show type given at construction picks both the item layout
 * and the column width.
 */
package com.quasarel.wdt.goodslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.entity.Goods;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.dataservice.image.AsyncImageView;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.publicresource.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HorizontalList extends LinearLayout{
	/**
	 * Shared by reference with HorizontalListAdapter; this class only appends to it and never
	 * clears it.
	 */
	private ArrayList<Goods> goodses=new ArrayList<Goods>();

	private MyGridView myGridView; 
	private BaseAdapter adapter;
	private Context mContext;
	private LinearLayout btn_all;
	private LayoutInflater inflater;
	private Toolbar mtoolbar;
	private String mshowtype;
	
	/**
	 * Show-type codes compared with mshowtype; any other value gets the horizontal item layout but
	 * zero widths in fillData.
	 */
	private static final String HORIZONTALLIST_ITEM_H = "12008";//列表项横向展示类型
	private static final String HORIZONTALLIST_ITEM_V = "12009";//列表项竖向展示类型
	
	public HorizontalList(Context context,Toolbar toolbar,String showtype)
	{
		super(context);
		mContext=context;
		mshowtype=showtype;
		mtoolbar=toolbar;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=inflater.inflate(R.layout.horizontallist, null);
		addView(v);
		myGridView=(MyGridView) v.findViewById(R.id.grid);
		adapter = new HorizontalListAdapter(context, goodses);
		myGridView.setAdapter(adapter);
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The appmoduleid is written before ListItem.onclick is called, so any read of it
				// there sees the tapped goods id.
				mtoolbar.getIstyle().setAppmoduleid(goodses.get(position).getGoodsid());
				ListItem.onclick(mContext,mtoolbar,goodses,position);
			}
		});
		
		btn_all=(LinearLayout)v.findViewById(R.id.btn_all);
		btn_all.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
					ListItem.onclickAll(mContext,mtoolbar);
			}
		});
	}
	/**
	 * Appends the goods and sizes the grid so they all sit in one row. limitcount is parsed as an
	 * int, and the button shows when the passed list has at least that many goods: 5 goods with
	 * "4" show it, while a null or non-numeric limit lands in the catch and hides it.
	 */
	public void fillData(List<Goods>goodses,String limitcount)
	{
		if (goodses != null)
		{
			this.goodses.addAll(goodses);
			adapter.notifyDataSetChanged();
			try
			{
				
				if (goodses.size() >= Integer.parseInt(limitcount))
				{
					btn_all.setVisibility(View.VISIBLE);
				}
				else
				{
					btn_all.setVisibility(View.GONE);
				}
			}
			catch (Exception e)
			{
				btn_all.setVisibility(View.GONE);
			}

			// Width is the goods count times a per-item base, passed to Config.convertDipOrPx: 3
			// goods of type 12008 pass 1080 for the grid and 360 for each column; an unknown type
			// leaves both at 0.
			int gridviewWidth=0;
			int itemWidth=0;//每个gridview的item的宽。
			if(HORIZONTALLIST_ITEM_H.equals(mshowtype))
			{
				gridviewWidth=Config.convertDipOrPx(mContext,goodses.size()*360);
				itemWidth=Config.convertDipOrPx(mContext, 360);

			}
			else if(HORIZONTALLIST_ITEM_V.equals(mshowtype))
			{
				gridviewWidth=Config.convertDipOrPx(mContext,goodses.size()*120);
				itemWidth=Config.convertDipOrPx(mContext, 120);

			}
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridviewWidth,LayoutParams.MATCH_PARENT);
			myGridView.setLayoutParams(params);
			myGridView.setColumnWidth(itemWidth);
			myGridView.setStretchMode(GridView.NO_STRETCH);
			// One column per goods, with no stretching, keeps every item on a single row.
			myGridView.setNumColumns(goodses.size()); // 设置列数量=列表集合数
		}else
		{
			btn_all.setVisibility(View.GONE);
		}
	}
		
	
	
	class HorizontalListAdapter extends BaseAdapter
	{
		private List<Goods> goodses;

		public HorizontalListAdapter(Context context,List<Goods>goodses)
		{
			this.goodses=goodses;
			// Assigns the outer class's inflater field, which getView then uses.
			inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			
			return goodses==null?0:goodses.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new view is inflated for every position and convertView is not reused, so no
			// content carries over from another row.
			View v=null;
			if(HORIZONTALLIST_ITEM_V.equals(mshowtype))
				v=inflater.inflate(R.layout.horizontallist_item_v, null);
			else
				v=inflater.inflate(R.layout.horizontallist_item_h, null);
			
			
			Goods goods=goodses.get(position);
			
			Map<String,String>imgs=goods.getImgs();
			if(imgs!=null&&imgs.size()>0)
			{
				AsyncImageView icon=(AsyncImageView)v.findViewById(R.id.icon);
				String url = imgs.get("small");
				// Falls back to the "big" image when "small" is absent or empty; with no image
				// map, the icon stays as inflated.
				if (TextUtils.isEmpty(url))
				{
					url = imgs.get("big");
				}
				icon.loadUrlNoImage(url);
			}
			TextView title=(TextView)v.findViewById(R.id.title);
			title.setText(goods.getGoodsname());
			TextView desc=(TextView)v.findViewById(R.id.desc);
			desc.setText(goods.getGoodsdesc());
			return v;
		}

	}

}

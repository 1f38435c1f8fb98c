/*
 * Shows a flat list of Goods as rows of two cells side by side, so row n shows items 2n and 2n+1,
 * and with an odd count the last row's right cell is hidden. The list style code comes from the
 * toolbar's IStyle when a row is inflated, and showStyle wins when it is not empty. The picolor
 * style picks a layout with narrower images and colors the title strips from itemcolors in turn.
 * Clicking a cell writes the goods id into the toolbar's IStyle and passes the full list and the
 * item index to ListItem.onclick.
 */
package com.quasarel.wdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

public class DoubleGoodsListAdapter extends BaseAdapter{
	/**
	 * Style code that selects the picolor layout and colors; it is compared against showStyle or
	 * style.
	 */
	private final String TYPE_DOUBLE_PICOLOR = "12007";
	private Context mcontext;
	private Toolbar mtoolbar;
	private Configs configs;
	/**
	 * Goods to show, also passed whole to ListItem.onclick; it stays null when goodsList is null,
	 * and then getCount gives 0.
	 */
	public List<Goods> mlist;
	private int screenWidth;
	/**
	 * Image size in pixels, computed again each time a row is inflated; reused rows apply the
	 * values from the latest inflation.
	 */
	private int showWidth;
	private int showHeight;
	private String style = "";
	private String showStyle = "";
	/**
	 * Ratio of image height to image width.
	 */
	private float doublerate = 0.64f;
	/** 图片项颜色集合 */
	private List<String> itemcolors;
	/**
	 * Source of the goods and of the list style code that clicks put into the IStyle title.
	 */
	private GoodsList goodsList;
	/**
	 * Taken from the toolbar when a row is inflated, or created on the first click if the toolbar
	 * had none; all rows' click handlers share it.
	 */
	private IStyle istyle;
	/** 其他样式的颜色 */
	private String othercolor = "";
	
	public DoubleGoodsListAdapter(Context context,GoodsList goodsList,Toolbar toolbar){
		this.mcontext = context;
		this.goodsList = goodsList;
		if(goodsList != null){
			this.mlist = goodsList.getGbs();
		}
		this.mtoolbar = toolbar;
		init();
	}
	
	/**
	 * A non-empty showstyle overrides the toolbar's style code for both layout and colors.
	 */
	public DoubleGoodsListAdapter(Context context,GoodsList goodsList,String showstyle,Toolbar toolbar){
		this(context,goodsList,toolbar);
		this.showStyle = showstyle;
	}
	
	/**
	 * mcontext must be an Activity whose Application is a WDTContext, or the casts throw; this
	 * reads the color for prices and the screen width used to size images.
	 */
	private void init(){
		configs = ((WDTContext)((Activity)mcontext).getApplication()).getConfigs();
		othercolor = configs.getOtherColorStr();
		DisplayMetrics dm=new DisplayMetrics();   
		((Activity)mcontext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
	}
	
	/**
	 * Holder stored as the row view's tag; each getter finds its child view by id on the first
	 * call and caches it, so reused rows skip findViewById.
	 */
	public class ViewCacheVendor{
		private AsyncImageView img_goods1;
		private TextView goodsname1;
		private TextView goodsdesc1;
		private TextView newprice1;
		private TextView oldprice1;
		private RelativeLayout item1;
		
		private AsyncImageView img_goods2;
		private TextView goodsname2;
		private TextView goodsdesc2;
		private TextView newprice2;
		private TextView oldprice2;
		private RelativeLayout item2;
		private LinearLayout ll_title1;
		private LinearLayout ll_title2;
		
		private View baseView;
		
		public ViewCacheVendor(View baseView) {
			this.baseView = baseView;
		}
		
		public RelativeLayout getItem1() {
			if(item1 == null){
				item1 = (RelativeLayout)baseView.findViewById(R.id.item1);
				}
			return item1;
		}

		public RelativeLayout getItem2() {
			if(item2 == null){
				item2 = (RelativeLayout)baseView.findViewById(R.id.item2);
				}
			return item2;
		}
		
		public LinearLayout getLl_title1() {
			if(ll_title1 == null){
				ll_title1 = (LinearLayout)baseView.findViewById(R.id.ll_title1);
				}
			return ll_title1;
		}

		public LinearLayout getLl_title2() {
			if(ll_title2 == null){
				ll_title2 = (LinearLayout)baseView.findViewById(R.id.ll_title2);
				}
			return ll_title2;
		}

		public View getBaseView() {
			return baseView;
		}

		public AsyncImageView getImg_goods2() {
			if(img_goods2 == null){
				img_goods2 = (AsyncImageView)baseView.findViewById(R.id.img2);
				}
			return img_goods2;
		}

		public TextView getGoodsname2() {
			if(goodsname2 == null){
				goodsname2 = (TextView)baseView.findViewById(R.id.title2);
				}
			return goodsname2;
		}

		public TextView getGoodsdesc2() {
			if(goodsdesc2 == null){
				goodsdesc2 = (TextView)baseView.findViewById(R.id.stitle2);
				}
			return goodsdesc2;
		}

		public TextView getNewprice2() {
			if(newprice2 == null){
				newprice2 = (TextView)baseView.findViewById(R.id.newprice2);
				}
			return newprice2;
		}

		public TextView getOldprice2() {
			if(oldprice2 == null){
				oldprice2 = (TextView)baseView.findViewById(R.id.oldprice2);
				}
			return oldprice2;
		}

		public AsyncImageView getImg_goods1() {
			if(img_goods1 == null){
				img_goods1 = (AsyncImageView)baseView.findViewById(R.id.img1);
				}
			return img_goods1;
		}

		public TextView getGoodsname1() {
			if(goodsname1 == null){
				goodsname1 = (TextView)baseView.findViewById(R.id.title1);
				}
			return goodsname1;
		}

		public TextView getGoodsdesc1() {
			if(goodsdesc1 == null){
				goodsdesc1 = (TextView)baseView.findViewById(R.id.stitle1);
				}
			return goodsdesc1;
		}

		public TextView getNewprice1() {
			if(newprice1 == null){
				newprice1 = (TextView)baseView.findViewById(R.id.newprice1);
				}
			return newprice1;
		}

		public TextView getOldprice1() {
			if(oldprice1 == null){
				oldprice1 = (TextView)baseView.findViewById(R.id.oldprice1);
				}
			return oldprice1;
		}
	}
	
	
	
	/**
	 * Counts rows by rounding up pairs: 7 goods gives 7 >> 1 = 3, plus 1 for the odd item, making
	 * 4 rows.
	 */
	public int getCount() {
		int lines = 0;
		if(mlist != null){
			int size = mlist.size();
			lines = mlist.size() >> 1;
			lines = 	(size % 2 != 0) ? (lines + 1) : lines;
		}
		return lines;
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewCacheVendor viewCache = null;
		// Style and item colors are read only when a new row is inflated, so a reused row keeps
		// the layout chosen then.
		if (convertView == null) {
			if(mtoolbar != null){
				istyle = mtoolbar.getIstyle();
				if(istyle != null){
					style = istyle.getListstylecode();
					itemcolors = istyle.getItemcolors();
				}
			}
			Config.Log("jdoe", "DoubleGoodsListAdapter style======="+style);
			Config.Log("jdoe", "DoubleGoodsListAdapter showstyle======="+showStyle);
			if(!TextUtils.isEmpty(showStyle)){
				//双列二级页面并且是图片商品类型,这个图片的宽度占了屏幕宽度的4/15
				if(TYPE_DOUBLE_PICOLOR.equals(showStyle)){
					convertView = LayoutInflater.from(mcontext).inflate(R.layout.double_clumns_picolor_list_item,
							null);
					// Picolor images take 4/15 of the width left after 40 dp; if that converts to
					// 120 px on a 1080 px screen, (1080-120)*4/15 = 256 px wide and 256*0.64 = 163
					// px high.
					showWidth = (screenWidth-Config.convertDipOrPx(mcontext, 40))*4/15;
					showHeight =  (int) (showWidth*doublerate);
				}else{
					convertView = LayoutInflater.from(mcontext).inflate(R.layout.double_clumns_list_item,
							null);
					// Other images take half of that width, for example (1080-120)/2 = 480 px wide
					// and 307 px high.
					showWidth = (screenWidth-Config.convertDipOrPx(mcontext, 40))/2;
					showHeight =  (int) (showWidth*doublerate);
				}
			}else{
				//双列二级页面并且是图片商品类型,这个图片的宽度占了屏幕宽度的4/15
				if(TYPE_DOUBLE_PICOLOR.equals(style)){
					convertView = LayoutInflater.from(mcontext).inflate(R.layout.double_clumns_picolor_list_item,
							null);
					showWidth = (screenWidth-Config.convertDipOrPx(mcontext, 40))*4/15;
					showHeight =  (int) (showWidth*doublerate);
				}else{
					convertView = LayoutInflater.from(mcontext).inflate(R.layout.double_clumns_list_item,
							null);
					showWidth = (screenWidth-Config.convertDipOrPx(mcontext, 40))/2;
					showHeight =  (int) (showWidth*doublerate);
				}
			}
			viewCache = new ViewCacheVendor(convertView);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCacheVendor) convertView.getTag();
		}
		convertView.setFocusable(false);
		AsyncImageView img_left = viewCache.getImg_goods1();
		AsyncImageView img_right = viewCache.getImg_goods2();
		// The casts need both images to sit directly inside a LinearLayout in either inflated
		// layout.
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) img_left.getLayoutParams();
		lp1.height = showHeight;
		lp1.width = showWidth;
		img_left.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) img_right.getLayoutParams();
		lp2.height = showHeight;
		lp2.width = showWidth;
		img_right.setLayoutParams(lp2);
		
		if(mlist != null && mlist.size() >0){
			// The left cell holds index 2*position, which always exists for a position below
			// getCount, since the list is not empty here.
			final Goods goodsleft = mlist.get(position*2);
			if(goodsleft != null){
				Map<String,String> imgs = goodsleft.getImgs();
				if(imgs != null && imgs.size() >0){
					// Only the longimg entry is shown; a missing or empty map makes loadUrl get
					// null, so the reused view does not keep an old image.
					String imgleft = imgs.get("longimg");
					img_left.loadUrl(imgleft);
				}else{
					img_left.loadUrl(null);
				}
				TextView title1 = viewCache.getGoodsname1();
				title1.setText(goodsleft.getGoodsname());
				TextView desc1 = viewCache.getGoodsdesc1();
				desc1.setText(goodsleft.getGoodsdesc());
				TextView newprice1 = viewCache.getNewprice1();
				if(!TextUtils.isEmpty(goodsleft.getShowprice())){
					newprice1.setText("￥"+goodsleft.getShowprice());
					if(!TextUtils.isEmpty(othercolor)){
						// Color.parseColor throws IllegalArgumentException on a string it cannot
						// parse.
						newprice1.setTextColor(Color.parseColor(othercolor));
					}
				}else{
					newprice1.setText("");
				}
				TextView oldprice1 = viewCache.getOldprice1();
				// The original price is shown struck through only when it is present and is not
				// the string "0"; otherwise the view is removed from the layout with GONE.
				if(!TextUtils.isEmpty(goodsleft.getPrice()) && !"0".equals(goodsleft.getPrice())){
					oldprice1.setText("￥"+goodsleft.getPrice());
					oldprice1.getPaint().setFlags(oldprice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG ); // 中划线
					oldprice1.setVisibility(View.VISIBLE);
				}else{
					oldprice1.setVisibility(View.GONE);
				}
			}
			
			RelativeLayout itemLeft = viewCache.getItem1();
			// A new listener is set on each bind so that it holds this row's goods and the index
			// into the full list.
			itemLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//用户点击场景
					if(istyle == null){
						istyle = new IStyle();
					}
					// A non-empty list style code becomes the title of the shared IStyle before it
					// is stored back on the toolbar.
					String title = goodsList.getListstylecode();
					if(!TextUtils.isEmpty(title)){
						istyle.setTitle(title);
					}
					mtoolbar.setIstyle(istyle);
					mtoolbar.getIstyle().setAppmoduleid(goodsleft.getGoodsid());
					ListItem.onclick(mcontext, mtoolbar, mlist, position*2);
				}
			});
			// The right cell exists only when index 2*position+1 is in range; with 5 goods, row 2
			// has left index 4 and no right cell.
			if(((position*2)+1) < mlist.size()){
				final Goods goodsright = mlist.get(position*2+1);
				if(goodsright != null){
					Map<String,String> imgs = goodsright.getImgs();
					if(imgs != null && imgs.size() >0){
						String imgright = imgs.get("longimg");
						img_right.loadUrl(imgright);
					}else{
						img_right.loadUrl(null);
					}
					TextView title2 = viewCache.getGoodsname2();
					title2.setText(goodsright.getGoodsname());
					TextView desc2 = viewCache.getGoodsdesc2();
					desc2.setText(goodsright.getGoodsdesc());
					TextView newprice2 = viewCache.getNewprice2();
					if(!TextUtils.isEmpty(goodsright.getShowprice())){
						newprice2.setText("￥"+goodsright.getShowprice());
						if(!TextUtils.isEmpty(othercolor)){
							newprice2.setTextColor(Color.parseColor(othercolor));
						}
					}else{
						newprice2.setText("");
					}
					TextView oldprice2 = viewCache.getOldprice2();
					if(!TextUtils.isEmpty(goodsright.getPrice()) && !"0".equals(goodsright.getPrice())){
						oldprice2.setText("￥"+goodsright.getPrice());
						oldprice2.getPaint().setFlags(oldprice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG ); // 中划线
						oldprice2.setVisibility(View.VISIBLE);
					}else{
						oldprice2.setVisibility(View.GONE);
					}
					LinearLayout ll_title1 = viewCache.getLl_title1();
					LinearLayout ll_title2 = viewCache.getLl_title2();
					if(!TextUtils.isEmpty(showStyle)){
						if(TYPE_DOUBLE_PICOLOR.equals(showStyle)){
							if(itemcolors != null && itemcolors.size() > 0){
								// Colors go round by item index: with 3 colors, row 2 uses color 4
								// % 3 = 1 on the left and 5 % 3 = 2 on the right.
								String color1 = itemcolors.get((position * 2)% itemcolors.size());
								String color2 = itemcolors.get(((position * 2) + 1)% itemcolors.size());
								if(!TextUtils.isEmpty(color1)){
									ll_title1.setBackgroundColor(Color.parseColor(color1));
								}
								if(!TextUtils.isEmpty(color2)){
									ll_title2.setBackgroundColor(Color.parseColor(color2));
								}
							}
						}
					}else{
						if(TYPE_DOUBLE_PICOLOR.equals(style)){
							if(itemcolors != null && itemcolors.size() > 0){
								String color1 = itemcolors.get((position * 2)% itemcolors.size());
								String color2 = itemcolors.get(((position * 2) + 1)% itemcolors.size());
								if(!TextUtils.isEmpty(color1)){
									ll_title1.setBackgroundColor(Color.parseColor(color1));
								}
								if(!TextUtils.isEmpty(color2)){
									ll_title2.setBackgroundColor(Color.parseColor(color2));
								}
							}
						}
					}
					RelativeLayout itemRight = viewCache.getItem2();
					// Set visible again, because a reused row may have been hidden when it served
					// as the last odd row.
					itemRight.setVisibility(View.VISIBLE);
					itemRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//用户点击场景
							if(istyle == null){
								istyle = new IStyle();
							}
							String title = goodsList.getListstylecode();
							if(!TextUtils.isEmpty(title)){
								istyle.setTitle(title);
							}
							mtoolbar.setIstyle(istyle);
							mtoolbar.getIstyle().setAppmoduleid(goodsright.getGoodsid());
							ListItem.onclick(mcontext, mtoolbar, mlist, position*2+1);
						}
					});
				}
			}else{
				//隐藏数据或者占位，补齐右侧showWidth的占位空间
				RelativeLayout itemRight = viewCache.getItem2();
				// INVISIBLE keeps the right cell's space, unlike GONE, so the lone left cell keeps
				// its place at the same width.
				itemRight.setVisibility(View.INVISIBLE);
				//单出的左项同样按图片项颜色着色
				String listStyle = TextUtils.isEmpty(showStyle) ? style : showStyle;
				// Colors the left strip by its own index 2*position, the same rule as for paired
				// rows.
				if(TYPE_DOUBLE_PICOLOR.equals(listStyle) && itemcolors != null && itemcolors.size() > 0){
					String color1 = itemcolors.get((position * 2)% itemcolors.size());
					if(!TextUtils.isEmpty(color1)){
						viewCache.getLl_title1().setBackgroundColor(Color.parseColor(color1));
					}
				}
			}
		}
		
		
		return convertView;
	}

}

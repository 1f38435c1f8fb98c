/*
 * Shows the dishes chosen for dine-in ordering, lets the user edit quantities, add a note and a
 * table number, and submits the order. Dishes and vendor arrive in the launching intent's "bundle"
 * extra, and the lDishs list is shared by the adapter, the quantity handler, the price total, the
 * order request and the result returned to the caller. A quantity change from the list comes back
 * as a Handler message, which updates or removes the dish and recomputes the total. Submitting
 * runs CreateOrderAsync, which shows a progress dialog, posts the order and opens the success
 * screen on a zero result. Every exit sets result code 9000.
 */
package com.quasarel.wdt.takeorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.Dish;
import com.quasarel.wdt.dataservice.entity.DishInfo;
import com.quasarel.wdt.dataservice.entity.OrderDishInfo;
import com.quasarel.wdt.dataservice.entity.OrderSendInfo;
import com.quasarel.wdt.dataservice.entity.Vendor;
import com.quasarel.wdt.dataservice.response.DishOrderResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.publicresource.util.TakeIntentHandler;
import com.quasarel.wdt.publicresource.view.FillScrollListView;
import com.quasarel.wdt.publicresource.view.MyProgressDialog;
import com.quasarel.wdt.publicresource.view.MyScrollView;
import com.quasarel.wdt.takeout.PostListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 点餐界面-生成单子界面
 * 
 */
public class TakeOrderMainActivity extends BaseActivity{
	
	/**
	 * Set to this activity in initial(); used as the Context for toasts, the adapter, the dialog
	 * and the request.
	 */
	Context context;
	
	private TextView go;
	
	private EditText tablenum_et;
	private EditText takeOrder_PostScript_Et;
	private TextView post_VendorName_Tv;
	
	private ImageView takeOrder_Nav_Close;
	private TextView takeorder_price_Tv;
	
	private FillScrollListView postListView;
	
	private PostListAdapter postListAdapter;
	private TextView tv1,tv2,tv3,tv4;
	public static final int TakeOut_GOODSNUM_CHANGE = 1;
	
	Configs configs;
	int publiColor;
	int otherColor;
	
	RelativeLayout takeOrder_Nav_Rel;
	
	TextView nav_title_tv;
	
	/**
	 * The live order list; it is null when the intent carries no bundle, and then most listeners
	 * below are never set.
	 */
	private List<Dish> lDishs;
	
	private Vendor vendor;
	MyScrollView scrollView;
	
	/**
	 * Quantity changes arrive here with the list position and the new count as a string; a count
	 * of zero or less removes the dish, for example position 1 with "0" drops the second dish.
	 */
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			
			case TakeOut_GOODSNUM_CHANGE:
				Bundle bundle = msg.getData();
				int goodsposition = bundle.getInt("item_goodsposition");
				String goodsnum = bundle.getString("item_goodsnum");
				for (int i = 0; i < lDishs.size(); i++) {
					Dish dish = lDishs.get(i);
					if(i == goodsposition){
						if(Integer.parseInt(goodsnum) <= 0){
							lDishs.remove(dish);
						}else{
							dish.setNum(Integer.parseInt(goodsnum));
						}	
					}
				}
				
				// Removing the last dish closes the screen with result 9000 instead of showing an
				// empty order.
				if(lDishs.size()<=0){
					setResult(9000);
					finish();
				}else{
					// The adapter is given the list again and the total is recomputed before the
					// list redraws, so price and rows stay in step.
					postListAdapter.lDishs = lDishs;
					caculateTotalPrice(lDishs);
					postListAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeorder_activity_main);
		configs = ((WDTContext)getApplication()).getConfigs();
		publiColor = configs.getBannerColor();
		otherColor = configs.getOtherColor();
		// initial() must run after the colours are read, because it applies publiColor, otherColor
		// and configs to the views.
		initial();
		Bundle b = getIntent().getBundleExtra("bundle");
		if(b!=null){
			vendor = b.getParcelable("vendor");
			lDishs = (List<Dish>) b.getSerializable("dishlist");
		}
		
		tv1 = (TextView)findViewById(R.id.tv1);
		tv2 = (TextView)findViewById(R.id.tv2);
		tv3 = (TextView)findViewById(R.id.tv3);
		tv4 = (TextView)findViewById(R.id.tv4);
		
		// Each of the four tag views inserts its own text plus a comma at the cursor of the note
		// field, so tapping tv1 then tv2 builds "a,b," at the cursor.
		tv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = takeOrder_PostScript_Et.getSelectionStart();
				
				Editable edit = takeOrder_PostScript_Et.getEditableText();//获取EditText的文字
			
				edit.insert(index, tv1.getText().toString()+",");
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = takeOrder_PostScript_Et.getSelectionStart();
				
				Editable edit = takeOrder_PostScript_Et.getEditableText();//获取EditText的文字
			
				edit.insert(index, tv2.getText().toString()+",");
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = takeOrder_PostScript_Et.getSelectionStart();
				
				Editable edit = takeOrder_PostScript_Et.getEditableText();//获取EditText的文字
			
				edit.insert(index, tv3.getText().toString()+",");
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = takeOrder_PostScript_Et.getSelectionStart();
				
				Editable edit = takeOrder_PostScript_Et.getEditableText();//获取EditText的文字
			
				edit.insert(index, tv4.getText().toString()+",");
			}
		});
		if(vendor!=null){
			post_VendorName_Tv.setText(Config.isEmputy(vendor.getName()));
		}
		// All of the setup below, including the submit button, close button and note limit,
		// happens only when at least one dish was passed in.
		if(lDishs != null && lDishs.size()>0){
			postListAdapter = new PostListAdapter(context,lDishs,handler);
			postListView.setAdapter(postListAdapter);
			postListView.setVisibility(View.VISIBLE);
			caculateTotalPrice(lDishs);
			
			//设置字数限制
			takeOrder_PostScript_Et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200),new InputFilter() {
				
				@Override
				public CharSequence filter(CharSequence source, int start, int end,
						Spanned dest, int dstart, int dend) {
					return null;// 返回空就好了,不用提示,可以自己加上了类似Toast等提示
				}
			}});
			
			takeOrder_Nav_Close.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					back();
					finish();
				}
			});
			//背景色
			GradientDrawable myGrad = (GradientDrawable) go.getBackground();
			myGrad.setColor(configs.getOtherColor());
			
			go.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The space-stripped value is used only for this emptiness check; the order
					// sends the raw field text.
					String tnum = tablenum_et.getText().toString().replaceAll(" ", "");//去除空格
					if(TextUtils.isEmpty(tnum)){
						Toast.makeText(context, "请输入您的桌号", Toast.LENGTH_SHORT).show();
						return;
					}
					//判断本店是否支持点餐
					if(vendor!= null && "1".equals(vendor.getDc())){//支持点餐
						new CreateOrderAsync().execute();
					}else{
						
						Toast.makeText(context, "本店暂不支持点餐", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			// Scrolling moves the note's cursor back to the start.
			scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
				
				@Override
				public void onScroll(int scrollY) {
					takeOrder_PostScript_Et.setSelection(0);
				}
			});
		}
	}
	
	
	/**
	 * 初始化
	 */
	private void initial(){
		// Only finds views and applies colours; the listeners are attached in onCreate after the
		// dishes are read.
		context = this;
		scrollView = (MyScrollView)findViewById(R.id.scrollview);
		
		//导航栏
		takeOrder_Nav_Rel = (RelativeLayout)findViewById(R.id.takeorder_nav_rel);
		takeOrder_Nav_Rel.setBackgroundColor(publiColor);
		
		nav_title_tv = (TextView)findViewById(R.id.nav_title);
		nav_title_tv.setTextColor(configs.getTextColor());
		
		takeorder_price_Tv = (TextView)findViewById(R.id.takeorder_price);
		takeorder_price_Tv.setTextColor(otherColor);
		
		takeOrder_Nav_Close = (ImageView)findViewById(R.id.takeorder_nav_closeiv);
		post_VendorName_Tv = (TextView)findViewById(R.id.post_vendroname);
		postListView = (FillScrollListView)findViewById(R.id.post_listview);
		takeOrder_PostScript_Et = (EditText)findViewById(R.id.takeorder_comments);
		go = (TextView)findViewById(R.id.go);
		tablenum_et = (EditText)findViewById(R.id.tablenum);
	}
	
	/**
	 * 计算总价
	 * @param lDishs
	 */
	private void caculateTotalPrice(List<Dish> lDishs){
		// Multiplies each dish's price string by its count and adds the products, for example
		// "12.50" x 3 plus "4" x 2 gives 45.50, shown as "￥45.50".
		BigDecimal sum = new BigDecimal(0);
		// With a null or empty list the price text is left as it was.
		if(lDishs != null && lDishs.size()>0){
			for (int i = 0; i < lDishs.size(); i++) {
				Dish dish = lDishs.get(i);
				int buycount = dish.getNum();
				String buyprice = dish.getPrice();
				sum = sum.add(new BigDecimal(buyprice).multiply(new BigDecimal(buycount)));//商品总价
			}
			takeorder_price_Tv.setText("￥"+sum);
		}
	}
	
	/**
	 * Converts each dish into the request form, with its id and its count as a string; a null or
	 * empty input yields an empty list.
	 */
	private List<DishInfo> dishToDishInfo(List<Dish> lDishs){
		List<DishInfo> lDishInfos = new ArrayList<DishInfo>();
		if(lDishs!=null && lDishs.size()>0){
			for (int i = 0; i < lDishs.size(); i++) {
				Dish dish = lDishs.get(i);
				
				DishInfo dishInfo = new DishInfo();
				dishInfo.setBuycount(dish.getNum()+"");
				dishInfo.setDishid(dish.getId());
				

				lDishInfos.add(dishInfo);
			}
		}
		return lDishInfos;
	}
	
	/**
	 * 请求创建订单
	 * 
	 */
	class CreateOrderAsync extends AsyncTask<Void, Void, DishOrderResponse>{
		
		/**
		 * Created and shown in onPreExecute on the UI thread, then dismissed in onPostExecute.
		 */
		MyProgressDialog myProgressDialog;
		RequestManager requestManager = RequestManager.getInstance();
		@Override
		protected DishOrderResponse doInBackground(Void... params) {
			OrderDishInfo orderinfo = new OrderDishInfo();
			// The order group, pay type, delivery flag, pay id, shipping fee and shipping id are
			// fixed values for a dine-in order.
			orderinfo.setOrdergroup("2");
			orderinfo.setVendorid(vendor.getId());//商家
			orderinfo.setPaytype("2");
			orderinfo.setNeedsend("0");
			orderinfo.setPayid("0");
			orderinfo.setShippingfee("0");//运费
			orderinfo.setTablenum(tablenum_et.getText().toString());//桌号
			orderinfo.setPostscript(takeOrder_PostScript_Et.getText().toString());//备注
			
			OrderSendInfo orderSendInfo = new OrderSendInfo();
			orderSendInfo.setShippingid("0");
			DishOrderResponse response = null;
			// Any exception leaves the response null, which onPostExecute reports with the
			// net_erro string.
			try {
				response = requestManager.doCreateOrder(context, orderinfo, dishToDishInfo(lDishs), orderSendInfo);
			} catch (Exception e) {
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(DishOrderResponse result) {
			if(myProgressDialog!=null){
				myProgressDialog.dismiss();
			}
			if(result != null){
				String ret = result.getRet();
				String rcode = result.getRcode();
				// Success needs both ret and rcode equal to "0"; any other reply shows the
				// server's text only when it is not empty.
				if(!TextUtils.isEmpty(ret) && ret.equals("0") && !TextUtils.isEmpty(rcode) && "0".equals(rcode)){
					//订单创建成功！
					Bundle bundle = new Bundle();
					bundle.putString("key_word_takeorder", "takeorder_from_createorder");
					bundle.putParcelable("result", result.getDishOrder());
					TakeIntentHandler.startTakeOrderSuccessActivity(context, bundle);
					
					// Unlike back(), this result carries no dish list.
					setResult(9000);
					finish();
				}else{
					if(!TextUtils.isEmpty(result.getTxt())){
						Toast.makeText(context, result.getTxt(), Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				Toast.makeText(context, getResources().getString(R.string.net_erro), Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		protected void onPreExecute() {
			myProgressDialog = new MyProgressDialog(context);
			myProgressDialog.show();
		}
	}

	private void back(){
		Intent intent = new Intent();
		// The cast requires the list received in onCreate to be an ArrayList at runtime; any other
		// List type throws ClassCastException here.
		intent.putParcelableArrayListExtra("dishlist", (ArrayList<Dish>)lDishs);
		setResult(9000, intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before the default key handling, which then finishes the activity, so
		// the caller gets the edited dish list.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			takeOrder_PostScript_Et.setSelection(0);
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
}

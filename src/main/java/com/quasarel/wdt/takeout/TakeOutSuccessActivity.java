/*
 * Shows the detail screen of one takeout order, taken either from an order passed in right after
 * creation or fetched from the server by order and shop id. onCreate picks the path from the
 * launching bundle, and both paths post HANDLER_SUCCESS to the main-thread handler, which runs
 * buildData to fill the views and then handleStatus. The status strings are shared state, written
 * by buildData, by SetOrderStatusAsync results and by heartbeat broadcasts, and each writer calls
 * handleStatus afterwards to redraw. While the status is "0" an OrderHeartBeat is kept, and any
 * other status stops it. onDestroy unregisters the receivers, stops the heartbeat and cancels the
 * countdown.
 */
package com.quasarel.wdt.takeout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.DishInfo;
import com.quasarel.wdt.dataservice.entity.DishOrder;
import com.quasarel.wdt.dataservice.entity.HeartBeatState;
import com.quasarel.wdt.dataservice.entity.OrderDishInfo;
import com.quasarel.wdt.dataservice.entity.OrderSendInfo;
import com.quasarel.wdt.dataservice.entity.OrderStatus;
import com.quasarel.wdt.dataservice.response.DishOrderResponse;
import com.quasarel.wdt.dataservice.response.HeartBeatAsync;
import com.quasarel.wdt.dataservice.response.OrderHeartBeat;
import com.quasarel.wdt.dataservice.response.StatusResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.publicresource.util.TakeIntentHandler;
import com.quasarel.wdt.publicresource.util.Time;
import com.quasarel.wdt.publicresource.util.Tools;
import com.quasarel.wdt.publicresource.view.FillScrollListView;
import com.quasarel.wdt.publicresource.view.MyProgressDialog;
import com.quasarel.wdt.publicresource.view.PublicDialog;
import com.quasarel.wdt.takeorder.R;

import java.util.ArrayList;
import java.util.List;

public class TakeOutSuccessActivity extends BaseActivity {

	private Context context;
	/**
	 * Message code for the handler: runs buildData with the current dishOrder.
	 */
	public static final int HANDLER_SUCCESS = 10000;
	/**
	 * Message code for the handler: shows the loading layout as an error panel with errortxt or
	 * the network error string.
	 */
	public static final int HANDLER_FAILED = 10001;

	/**
	 * 下单后的详细页面
	 */
	private ImageView state_img;// 状态图标，接口可以定义一个默认图标
	private TextView statusdetail_tv;
	private TextView downTime_TV;// 状态倒计时
	FillScrollListView post_listview;
	private TextView sendinfo_tv;// 送货信息
	private TextView postscript_tv;// 备注
	private TextView paytype_tv;
	private TextView orderamount_tv;// 订单总价
	private TextView shippingfee_tv;// 送货费用
	private TextView ordercreatetime_tv;
	private ImageView takeout_nav_closeiv, takeout_nav_phone;
	private RelativeLayout takeout_nav_rel;

	/**
	 * 返回结果集
	 */
	private DishOrder dishOrder;
	private OrderDishInfo orderDishInfo;
	List<DishInfo> lDishInfos = new ArrayList<DishInfo>();
	private OrderSendInfo orderSendInfo;
	

	private BuyListAdapter buyListAdapter;

	/**
	 * Comes from the bundle on the order-list path, and buildData overwrites it from the order
	 * info; status requests, detail requests and the heartbeat all use it.
	 */
	private String transfer_orderid;
	private String transfer_shopid;
	/**
	 * Chooses how the order is loaded, whether the error panel retries and where closeActivity
	 * goes.
	 */
	private String from;
	/**
	 * Shop phone numbers; the phone icon and the cancel fallback open a dialog only when this list
	 * is non-empty.
	 */
	private List<String> phoneList;
	Time time;//倒计时处理类
	private PublicDialog dialog;
	private TextView orderid_tv,takeVendorName_TV,statusremark_tv,cancelorder_tv;
	private String ordercreatetime;
	private TextView nav_title_tv;
	private String paytype;
	private ScrollView scrollView;
	private LinearLayout bottom_lin,loadinglayout;
	private ProgressBar pb;
	private TextView errortxt_tv;
	/**
	 * Server text shown on load failure; when it is empty the handler falls back to the net_erro
	 * resource string.
	 */
	private String errortxt="";
	private TextView closeorder_tv;
	Configs configs;
	
	/**
	 * Banner colour from Configs, applied to the nav bar in initial.
	 */
	int publiColor ;
	/**
	 * Accent colour used for the order amount, the close button background and the phone dialog.
	 */
	int otherColor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeout_activity_order_detail);

		// The colours must be read before initial(), because initial applies publiColor,
		// otherColor and the config text colour to views.
		configs = ((WDTContext)getApplication()).getConfigs();
		publiColor = configs.getBannerColor();
		otherColor = configs.getOtherColor();
		
		IntentFilter intentFilter = new IntentFilter(OrderHeartBeat.ACTION_RESPONSE);
		// Registered before any heartbeat is created so that no response is missed; onDestroy
		// unregisters it.
		registerReceiver(heartbeatResponse, intentFilter);

		// Sets context and binds every view; the listeners below and the handler dereference these
		// fields.
		initial();
		Bundle b = getIntent().getBundleExtra("bundle");
		// Without the bundle nothing is loaded and none of the click listeners are attached.
		if(b!=null){
			from = b.getString("key_word_takeout");// 订单详细是从创建页面跳转到此还是订单列表直接跳转此

			if ("takeout_from_createorder".equals(from)) {
				dishOrder = b.getParcelable("result");
				// Posting instead of calling buildData directly queues it on the main looper, so
				// it runs after onCreate returns.
				handler.sendEmptyMessage(HANDLER_SUCCESS);
			} else if ("takeout_from_orderlist".equals(from)) {// 外卖列表详细页面标识
				transfer_orderid = b.getString("transfer_orderid");
				transfer_shopid = b.getString("transfer_shopid");

				new TakeOutDetailAsync().execute();
			}

			takeout_nav_closeiv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					closeActivity();
				}
			});

			takeout_nav_phone.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (phoneList != null && phoneList.size() > 0) {
						dialog = new PublicDialog(context);
						dialog.setMyTitle("拨打电话");
						dialog.setLine();
						dialog.setPhones(phoneList, context,otherColor);
						dialog.show();
					}
				}
			});

			cancelorder_tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// Only status "0" (shop still responding) sends a cancel request; any other
					// status offers the shop phones instead.
					if(!TextUtils.isEmpty(status) && "0".equals(status)){
						new SetOrderStatusAsync("2").execute();// operation:1关闭，2取消
					}else{
						if (phoneList != null && phoneList.size() > 0) {
							dialog = new PublicDialog(context);
							dialog.setMyTitle("订单已确认,请联系商家");
							dialog.setLine();
							dialog.setPhones(phoneList, context,otherColor);
							dialog.show();
						}
					}

				}
			});

			loadinglayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Retrying only makes sense on the order-list path, which loads by id; the
					// create path already had its order.
					if("takeout_from_orderlist".equals(from)){
						pb.setVisibility(View.VISIBLE);
						errortxt_tv.setText("页面载入中请稍等");
						new TakeOutDetailAsync().execute();
					}
				}
			});

			closeorder_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Closing is offered only for status "6" (shop refused) and sends operation
					// "1".
					if(!TextUtils.isEmpty(status))
						if("6".equals(status)){
							new SetOrderStatusAsync("1").execute();
						}
				}
			});
		}
	}

	/**
	 * Finishes this screen, then either opens the order list with location "0" (create path) or
	 * broadcasts RECEIVER_BACKFROM with location "0" (any other path); the close icon and the back
	 * key both call it.
	 */
	private void closeActivity(){
		finish();
		if ("takeout_from_createorder".equals(from)) {// 如果是选择完外卖创建的
			Bundle bundle = new Bundle();
			bundle.putString("location", "0");
			TakeIntentHandler.startOrderListActivity(context, bundle);
		}else{
			Intent i = new Intent(Config.RECEIVER_BACKFROM);
			i.putExtra("location", "0");
			sendBroadcast(i);
		}
	}

	private String status, statusremark, iscancel,refusemsg;

	/**
	 * Redraws the status area from status, statusremark, refusemsg and iscancel. For example,
	 * status "0" with an empty refusal message shows "等待时间:" with the countdown, and a non-empty
	 * refusal message replaces that label and hides the countdown.
	 */
	private void handleStatus() {
		statusdetail_tv.setText(Config.isEmputy(statusremark));

		if (!TextUtils.isEmpty(status) && "0".equals(status)) {
			statusremark_tv.setText("等待时间:");
			downTime_TV.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(Config.isEmputy(refusemsg))){
				statusremark_tv.setText(Config.isEmputy(refusemsg));
				downTime_TV.setVisibility(View.GONE);
			}
		} else {
			statusremark_tv.setText(Config.isEmputy(refusemsg));
			downTime_TV.setVisibility(View.GONE);
			// Any status other than "0" stops the countdown, because the wait is over.
			if (time != null) {
				time.cancel();
			}
		}
		

		if (!TextUtils.isEmpty(iscancel) && "0".equals(iscancel)) {// 可以取消订单0,可以，1不可以
			cancelorder_tv.setVisibility(View.VISIBLE);
		} else {
			cancelorder_tv.setVisibility(View.INVISIBLE);
		}

		if (!TextUtils.isEmpty(status)) {// 2已取消,0商家响应中,1已完成,3接单,4出餐
											// 5送餐,6商家拒单
			if ("1".equals(status)) {
				state_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_ico_finish));
			}
			if("6".equals(status)){
				closeorder_tv.setVisibility(View.VISIBLE);
			}
			
			// Created only once; later calls with status "0" reuse the existing heartbeat because
			// of the null check.
			if ("0".equals(status)) {
				if (orderHeartBeat == null) {
					orderHeartBeat = new OrderHeartBeat(transfer_orderid, (Activity) context);
				}
			} else {
				// "10000" is never read from the order; the heartbeat receiver sets it on timeout,
				// and here it shows a zero countdown.
				if("10000".equals(status)){
					downTime_TV.setText("00:00");
					statusremark_tv.setText("等待时间:");
					downTime_TV.setVisibility(View.VISIBLE);
				}
				
				// Statuses 1, 5 and 2 hide the bottom action bar; buildData shows it again before
				// calling this method.
				if ("1".equals(status) || "5".equals(status) || "2".equals(status)) {
					bottom_lin.setVisibility(View.GONE);
				}
				
				// Polling stops on every status except "0", including the local "10000".
				if (orderHeartBeat != null) {
					orderHeartBeat.getHeartBeat().stopHeartBeat();
				}
			}
		}
	}

	/**
	 * Copies the loaded order into fields and views, then calls handleStatus last, so the status
	 * fields are already set when it redraws. A null order is reported through HANDLER_FAILED.
	 */
	private void buildData() {
		if (dishOrder != null) {
			scrollView.setVisibility(View.VISIBLE);
			// Reset to visible on each load; handleStatus may hide it again for final statuses.
			bottom_lin.setVisibility(View.VISIBLE);
			loadinglayout.setVisibility(View.GONE);
			
			orderDishInfo = dishOrder.getOrderInfo();
			lDishInfos = dishOrder.getGoodsInfo();
			orderSendInfo = dishOrder.getOrderSendInfo();

			if (orderDishInfo != null) {
				phoneList = orderDishInfo.getShopphone();
				if(phoneList!=null && phoneList.size()>0){
					takeout_nav_phone.setVisibility(View.VISIBLE);
				}
				takeVendorName_TV.setText(Config.isEmputy(orderDishInfo.getBranchname()));
				surplussec = orderDishInfo.getSurplussec();
				if (!TextUtils.isEmpty(surplussec) && !"0".equals(surplussec)) {
					try {
						// surplussec is in seconds: "90" gives a 90000 ms countdown ticking every
						// 1000 ms. A non-numeric value throws, and the catch shows an error text
						// instead.
						time = new Time(Integer.parseInt(surplussec) * 1000, 1000, downTime_TV, context);
						time.start();
					} catch (Exception e) {
						downTime_TV.setText("倒计时异常");
					}
				}else{
					downTime_TV.setText("");
				}
				refusemsg = orderDishInfo.getRefusemsg();
				status = orderDishInfo.getStatus();
				statusremark = orderDishInfo.getStatusremark();
				iscancel = orderDishInfo.getIscancel();
				orderamount_tv.setTextColor(otherColor);
				orderamount_tv.setText("￥" + Config.isEmputy(orderDishInfo.getOrderamount()));

				// On the create path these ids exist only in the order info, so they are copied
				// here for later status changes and heartbeats.
				transfer_orderid = orderDishInfo.getId();
				transfer_shopid = orderDishInfo.getVendorid();
				orderid_tv.setText(Config.isEmputy(transfer_orderid));
				ordercreatetime = orderDishInfo.getOrdercreatetime();
				ordercreatetime_tv.setText(Config.isEmputy(ordercreatetime));

				paytype = orderDishInfo.getPaytype();
				if (!TextUtils.isEmpty(paytype)) {// 支付方式1在线支付，2到店付款，3货到付款
					if ("1".equals(paytype)) {
						paytype_tv.setText("在线支付");
					} else if ("2".equals(paytype)) {
						paytype_tv.setText("到店付款");
					} else if ("3".equals(paytype)) {
						// Any other pay type code leaves the pay type text unchanged.
						paytype_tv.setText("货到付款");
					}
				}

				// Address and mobile are joined with no separator.
				sendinfo_tv.setText(Config.isEmputy(orderSendInfo.getAddress()) + Config.isEmputy(orderSendInfo.getSendmobile()));// 收货地址

				postscript_tv.setText(Tools.ToDBC(Config.isEmputy(orderDishInfo.getPostscript())));
				shippingfee_tv.setText("￥" + Config.isEmputy(orderDishInfo.getShippingfee()));// 送货费用

				handleStatus();
			}

			// The dish list is attached and shown only when the order has dishes.
			if (lDishInfos != null && lDishInfos.size() > 0) {
				buyListAdapter = new BuyListAdapter(context, lDishInfos);
				post_listview.setAdapter(buyListAdapter);
				post_listview.setVisibility(View.VISIBLE);
			}
		} else {
			handler.sendEmptyMessage(HANDLER_FAILED);
		}
	}


	/**
	 * Must run after configs and the colours are loaded; it also sets context, which the dialogs
	 * and tasks use.
	 */
	private void initial() {
		context = TakeOutSuccessActivity.this;
		
		
		state_img = (ImageView) findViewById(R.id.state_img);
		
		takeout_nav_closeiv = (ImageView) findViewById(R.id.takeout_nav_closeiv);
		takeout_nav_rel = (RelativeLayout) findViewById(R.id.takeout_nav_rel);
		takeout_nav_rel.setBackgroundColor(publiColor);
		
		nav_title_tv = (TextView) findViewById(R.id.nav_title);
		nav_title_tv.setTextColor(configs.getTextColor());
		
		post_listview = (FillScrollListView) findViewById(R.id.post_listview);

		takeout_nav_phone = (ImageView) findViewById(R.id.takeout_nav_phone);
		takeVendorName_TV = (TextView) findViewById(R.id.takeout_vendorname);
		statusdetail_tv = (TextView) findViewById(R.id.status_detail);
		downTime_TV = (TextView) findViewById(R.id.down_time);
		cancelorder_tv = (TextView) findViewById(R.id.cancel_order);
		statusremark_tv = (TextView) findViewById(R.id.statusremark);
		orderamount_tv = (TextView) findViewById(R.id.orderamount);
		orderid_tv = (TextView) findViewById(R.id.orderid);
		ordercreatetime_tv = (TextView) findViewById(R.id.ordercreatetime);
		paytype_tv = (TextView) findViewById(R.id.paytype);
		sendinfo_tv = (TextView) findViewById(R.id.sendinfo);
		postscript_tv = (TextView) findViewById(R.id.postscript);
		shippingfee_tv = (TextView) findViewById(R.id.shippingfee);
		
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		bottom_lin = (LinearLayout) findViewById(R.id.bottom_lin);
		

		loadinglayout = (LinearLayout) findViewById(R.id.loading_layout);
		pb = (ProgressBar) findViewById(R.id.progressbar);
		errortxt_tv = (TextView) findViewById(R.id.error_txt);
		closeorder_tv = (TextView) findViewById(R.id.close_order);
		
		// The cast requires the close button's background to be a GradientDrawable, which is then
		// filled with the accent colour.
		GradientDrawable myGrad = (GradientDrawable)closeorder_tv.getBackground();
		myGrad.setColor(otherColor);
	}
	

	/**
	 * Sends a close ("1") or cancel ("2") request for the current order and redraws the status
	 * from the reply.
	 */
	class SetOrderStatusAsync extends AsyncTask<Void, Void, StatusResponse> {
		MyProgressDialog myProgressDialog;
		RequestManager requestManager = RequestManager.getInstance();
		String operation;
		
		public SetOrderStatusAsync(String operation) {
			super();
			this.operation = operation;
		}
		
		@Override
		protected StatusResponse doInBackground(Void... params) {
			StatusResponse statusResponse = null;
			try {
				// Exceptions are swallowed, so a failed request reaches onPostExecute as null and
				// shows the network error toast.
				statusResponse = requestManager.doSetOrderStatus(context, transfer_orderid, transfer_shopid, "3",operation);
			} catch (Exception e) {

			}
			return statusResponse;
		}

		@Override
		protected void onPostExecute(StatusResponse result) {
			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}

			if (result != null) {
				String ret = result.getRet();
				String rcode = result.getRcode();
				String txt = result.getTxt();
				if (!TextUtils.isEmpty(ret)) {
					// Success needs both ret and rcode to be "0"; the returned OrderStatus then
					// replaces the shared status fields. An empty ret shows nothing at all.
					if ("0".equals(ret) && "0".equals(rcode)) {
						OrderStatus os = result.getStatus();
						if (os != null) {
							refusemsg = os.getStatusdesc();
							status = os.getStatus();
							statusremark = os.getStatusdetails();
							handleStatus();
						}
					}else{
						Toast.makeText(context, Config.isEmputy(txt), Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				Toast.makeText(context, getResources().getString(R.string.net_erro), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before the request starts; onPostExecute dismisses it.
			myProgressDialog = new MyProgressDialog(context);
			myProgressDialog.show();
		}
	}

	/**
	 * Fetches the order detail by transfer_orderid and transfer_shopid and reports the outcome to
	 * the handler.
	 */
	class TakeOutDetailAsync extends AsyncTask<Void, Void, DishOrderResponse> {
		MyProgressDialog myProgressDialog;
		RequestManager requestManager = RequestManager.getInstance();

		@Override
		protected DishOrderResponse doInBackground(Void... params) {
			DishOrderResponse myOrderResponse = null;
			try {
				myOrderResponse = requestManager.doGetDishOrderDetail(context,
						transfer_orderid, transfer_shopid, "3");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return myOrderResponse;
		}

		@Override
		protected void onPostExecute(DishOrderResponse result) {
			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}
			if (result != null) {
				String ret = result.getRet();
				String rcode = result.getRcode();

				if (!TextUtils.isEmpty(ret)) {
					// ret "0" with rcode "0" loads the order. ret "0" with another rcode, or ret
					// "-1", fails with the server text. Any other non-empty ret posts nothing, so
					// the screen stays as it was.
					if (ret.equals("0")) {

						if (!TextUtils.isEmpty(rcode) && "0".equals(rcode)) {
							dishOrder = result.getDishOrder();
							handler.sendEmptyMessage(HANDLER_SUCCESS);
						} else {
							errortxt = result.getTxt();
							handler.sendEmptyMessage(HANDLER_FAILED);
						}

					} else if (ret.equals("-1")) {
						errortxt = result.getTxt();
						handler.sendEmptyMessage(HANDLER_FAILED);
					}
				}

			} else {
				handler.sendEmptyMessage(HANDLER_FAILED);
			}
		}

		@Override
		protected void onPreExecute() {
			myProgressDialog = new MyProgressDialog(context);
			myProgressDialog.show();
		}
	}

	/**
	 * Handles OrderHeartBeat responses: a HeartBeatState updates the shared status fields and
	 * redraws, and a timeover flag forces the local "10000" state and starts a HeartBeatAsync for
	 * the order.
	 */
	BroadcastReceiver heartbeatResponse = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			HeartBeatState heartBeatState = intent.getParcelableExtra("result");
			if (heartBeatState != null) {
				status = heartBeatState.getStatus();
				statusremark = heartBeatState.getStatusDetails();
				refusemsg = heartBeatState.getStatusdesc();
				handleStatus();
			}
			boolean timeover = intent.getBooleanExtra("timeover", false);
			if (timeover) {
				// Because "10000" is not "0", handleStatus cancels the countdown, stops the
				// heartbeat and shows 00:00.
				status = "10000";
				handleStatus();
				new HeartBeatAsync(context, transfer_orderid).execute();
			}
		}
	};
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	unregisterReceiver(heartbeatResponse);
    	if (orderHeartBeat != null) {
			unregisterReceiver(orderHeartBeat.getBroadcastReceiver());
			orderHeartBeat.getHeartBeat().stopHeartBeat();
		}
        
    	if (time != null) {
			time.cancel();
		}

    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first runs closeActivity, and the default key handling still runs
		// afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			closeActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Remaining wait in seconds, kept as the string read from the order info.
	 */
	private String surplussec;// 倒计时秒数
	private OrderHeartBeat orderHeartBeat;
	/**
	 * Created at field initialisation on the main thread, so both message codes are handled there
	 * and can touch views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case HANDLER_SUCCESS:
					buildData();
					break;
				case HANDLER_FAILED:
					// The loading layout becomes the error panel with the spinner hidden; on the
					// order-list path, tapping it retries the load.
					loadinglayout.setVisibility(View.VISIBLE);
					pb.setVisibility(View.GONE);
	                if(TextUtils.isEmpty(errortxt)){
	                	errortxt_tv.setText(getResources().getString(R.string.net_erro));
	                }else{
	                	errortxt_tv.setText(errortxt);
	                }
					break;
			}
		}
	};

	
	String downtime;
}

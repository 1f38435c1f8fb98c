/*
 * Shows the details and live status of one takeout order, loaded either from a DishOrder parcel
 * handed over by the create-order screen or from TakeOrderDetailAsync when opened from the order
 * list. Both paths post HANDLER_SUCCESS to handler, whose buildData fills the views and then calls
 * handleStatus. The fields status, statusremark, refusemsg and iscancel are shared state,
 * rewritten by buildData, by the heartbeat broadcast receiver and by SetOrderStatusAsync. Each of
 * these writers then calls handleStatus to redraw. Status "0" starts an OrderHeartBeat and other
 * statuses stop it, and onDestroy unregisters both receivers and cancels the countdown.
 */
package com.quasarel.wdt.takeorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.quasarel.wdt.takeout.BuyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖下单显示成功后的页面相关类：TakeOrderSuccessActivity
 * 包含相关服务：OrderHeartBeat心跳请求，TakeOrderDetailAsync订单详情请求
 * 
 */
public class TakeOrderSuccessActivity extends BaseActivity {

	/**
	 * Message codes for handler: HANDLER_FAILED reveals the loading layout with an error text,
	 * HANDLER_SUCCESS runs buildData.
	 */
	public static final int HANDLER_FAILED = 10001;
	public static final int HANDLER_SUCCESS = 10000;

	FillScrollListView post_listview;
	private BuyListAdapter buyListAdapter;
	/**
	 * Replaced by the loaded order's goods list in buildData; an adapter is only built when that
	 * list is non-empty.
	 */
	List<DishInfo> lDishInfos = new ArrayList<DishInfo>();
	private TextView orderid_tv, statusdetail_tv, ordercreatetime_tv,
			postscript_tv, vendorname_tv, tablenum_tv, orderamount_tv,
			nav_title_tv, statusremark_tv, downTime_TV;
	private RelativeLayout takeorder_nav_rel;
	private LinearLayout bottom_lin, loadinglayout;
	private ImageView takeorder_nav_phone, takeorder_nav_closeiv,state_img;
	private DishOrder dishOrder;
	String orderstatus;

	String downtime;

	Configs configs;
	/**
	 * Countdown built in buildData from surplussec; cancelled by handleStatus once status is not
	 * "0", and again in onDestroy.
	 */
	Time time;
	int publiColor, otherColor;
	private Context context;

	private PublicDialog dialog;

	/**
	 * On the order-list path these come from the intent; buildData overwrites both with the loaded
	 * order's id and vendor id, and later cancel and heartbeat requests use those values.
	 */
	private String transfer_orderid, transfer_shopid;

	private TextView cancelorder_tv,errortxt_tv;

	private String from;

	private String ordercreatetime, surplussec;

	private OrderDishInfo orderDishInfo;

	/**
	 * iscancel starts empty, so the bottom bar stays hidden until a loaded order reports iscancel
	 * "0".
	 */
	private String status, statusremark, refusemsg, iscancel = "",errortxt="";

	private OrderSendInfo orderSendInfo;

	private List<String> phoneList;//商家电话

	private ScrollView scrollView;

	/**
	 * Created lazily the first time handleStatus sees status "0" and reused afterwards, so
	 * repeated "0" updates do not start a second heartbeat.
	 */
	private OrderHeartBeat orderHeartBeat;
	
	private ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeorder_activity_order_detail);
		// Colors must be read before initial(), which paints the nav bar with publiColor.
		configs = ((WDTContext) this.getApplication()).getConfigs();
		publiColor = configs.getBannerColor();
		otherColor = configs.getOtherColor();

		IntentFilter intentFilter = new IntentFilter(
				OrderHeartBeat.ACTION_RESPONSE);
		// Registered before any request starts, so that heartbeat responses reach handleStatus;
		// unregistered in onDestroy.
		registerReceiver(heartbeatResponse, intentFilter);

		// Must run before the bundle branch, because the branches, tasks and listeners all use
		// context and the views it looks up.
		initial();
		Bundle b = getIntent().getBundleExtra("bundle");
		if (b != null) {
			from = b.getString("key_word_takeorder");
			if ("takeorder_from_createorder".equals(from)) {
				dishOrder = b.getParcelable("result");
				// The order is already parsed, so no request is made; sending through handler
				// means buildData runs on a later main-loop turn, after onCreate returns.
				handler.sendEmptyMessage(HANDLER_SUCCESS);
			} else if ("takeorder_from_orderlist".equals(from)) {
				this.transfer_orderid = b.getString("transfer_orderid");
				this.transfer_shopid = b.getString("transfer_shopid");
				// Only ids are known on this path, so the detail is fetched; success or failure
				// reaches the views through handler.
				new TakeOrderDetailAsync().execute();
			}

			takeorder_nav_closeiv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeActivity();
				}
			});

			takeorder_nav_phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The phone icon does nothing until buildData has stored a non-empty shop
					// phone list.
					if(phoneList!=null&&phoneList.size()>0){
						dialog = new PublicDialog(context);
						dialog.setMyTitle("拨打电话");
						dialog.setLine();
						dialog.setPhones(phoneList, context,otherColor);
						dialog.show();
					}
				}
			});
			loadinglayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Tapping the error layout retries the fetch, but only on the order-list path.
					if ("takeorder_from_orderlist".equals(from)) {
						pb.setVisibility(View.VISIBLE);
						errortxt_tv.setText("页面载入中请稍等");
						new TakeOrderDetailAsync().execute();
					}
				}
			});
			cancelorder_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// 状态为0时可直接取消订单，否则提示联系商家
					if(!TextUtils.isEmpty(status)){
						if("0".equals(status)){//未确认
							// The reply is applied in SetOrderStatusAsync.onPostExecute, which
							// redraws via handleStatus.
							new SetOrderStatusAsync("2").execute();
						}else{//已确认
							if(phoneList!=null&&phoneList.size()>0){
								dialog = new PublicDialog(context);
								dialog.setMyTitle("订单已确认,请联系商家");
								dialog.setLine();
								dialog.setPhones(phoneList, context,otherColor);
								dialog.show();
							}
						}
					}
				}
			});
		}
	}

	/**
	 * 订单详情异步
	 * */
	class TakeOrderDetailAsync extends AsyncTask<Void, Void, DishOrderResponse> {//AsyncTask<Params, Progress, Result>
		RequestManager requestManager = RequestManager.getInstance();

		MyProgressDialog myProgressDialog;

		@Override
		protected DishOrderResponse doInBackground(Void... arg0) {
			DishOrderResponse response = null;
			try {
				// Any exception leaves response null, which onPostExecute turns into
				// HANDLER_FAILED; the error text then falls back to the net_erro string unless an
				// earlier failure already set errortxt.
				response = requestManager.doGetDishOrderDetail(context, transfer_orderid, transfer_shopid, "2");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(DishOrderResponse result) {
			if (myProgressDialog != null)
				myProgressDialog.dismiss();
			if (result != null) {
				String ret = result.getRet();
				String rcode = result.getRcode();
				if(!TextUtils.isEmpty(ret)){
					// Success needs both ret and rcode equal to "0"; any other value stores the
					// server's txt as errortxt. An empty ret sends no message at all, after the
					// dialog is dismissed.
					if(ret.equals("0")){
						if(!TextUtils.isEmpty(rcode)&&"0".equals(rcode)){
							dishOrder = result.getDishOrder();
							handler.sendEmptyMessage(HANDLER_SUCCESS);
						}else{
							errortxt = result.getTxt();
							handler.sendEmptyMessage(HANDLER_FAILED);
						}
					}else{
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

	BroadcastReceiver heartbeatResponse = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent is checked for two independent extras, a HeartBeatState result and a
			// timeover flag, and either one triggers a redraw.
			HeartBeatState hbs = intent.getParcelableExtra("result");
			if(hbs!=null){
				status = hbs.getStatus();
				statusremark = hbs.getStatusDetails();
				refusemsg = hbs.getStatusdesc();
				handleStatus();
			}
			boolean timeover = intent.getBooleanExtra("timeover", false);
			if(timeover){
				// A timeout is mapped to the local status "10000", which handleStatus shows as
				// 00:00 and treats as a non-"0" status that stops the heartbeat; one more
				// HeartBeatAsync request is then issued for the order.
				status = "10000";
				handleStatus();
				new HeartBeatAsync(context, transfer_orderid).execute((Void) null);
			}
			
		}
	};

	class SetOrderStatusAsync extends AsyncTask<Void, Void, StatusResponse> {
		RequestManager requestManager = RequestManager.getInstance();

		MyProgressDialog myProgressDialog;

		String operation;

		public SetOrderStatusAsync(String operation) {
			// Passed unchanged to doSetOrderStatus; the cancel button uses "2".
			this.operation = operation;
		}

		@Override
		protected StatusResponse doInBackground(Void... a) {
			StatusResponse response = null;
			try {
				// Exceptions are swallowed here, so a failed call reaches onPostExecute as null
				// and shows the net_erro toast.
				response = requestManager.doSetOrderStatus(context,
						transfer_orderid, transfer_shopid, "2", operation);
			} catch (Exception e) {

			}
			return response;
		}

		@Override
		protected void onPostExecute(StatusResponse result) {
			if (myProgressDialog != null)
				myProgressDialog.dismiss();
			if (result != null) {
				String ret = result.getRet();
				String txt = result.getTxt();
				String rcode = result.getRcode();
				if(!TextUtils.isEmpty(ret)){
					// Fields change only when ret and rcode are both "0" and a status object is
					// returned; other non-empty ret values show the server text as a toast.
					if("0".equals(ret)&&"0".equals(rcode)){
						OrderStatus os = result.getStatus();
						if(os!=null){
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
			myProgressDialog = new MyProgressDialog(context);
			myProgressDialog.show();
		}
	}

	private void closeActivity() {
		// After finishing, the create-order path opens the order list with location "1", while
		// other paths send a RECEIVER_BACKFROM broadcast carrying the same extra.
		this.finish();
		if ("takeorder_from_createorder".equals(from)) {
			Bundle bundle = new Bundle();
			bundle.putString("location", "1");
			TakeIntentHandler.startOrderListActivity(context, bundle);
		} else {
			Intent intent = new Intent(Config.RECEIVER_BACKFROM);
			intent.putExtra("location", "1");
			sendBroadcast(intent);
		}
	}

	private void handleStatus() {
		statusdetail_tv.setText(Config.isEmputy(statusremark));
		// Traced cases: status "0" with empty refusemsg shows the waiting label and countdown;
		// status "0" with a refusemsg shows that text and hides the countdown; any other status
		// shows refusemsg, hides the countdown and cancels the timer.
		if (!TextUtils.isEmpty(status) && "0".equals(status)) {// 状态0时显示等待时间
			statusremark_tv.setText("等待时间:");
			downTime_TV.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(Config.isEmputy(refusemsg))) {
				statusremark_tv.setText(Config.isEmputy(refusemsg));
				downTime_TV.setVisibility(View.GONE);
			}
		} else {
			statusremark_tv.setText(Config.isEmputy(refusemsg));
			downTime_TV.setVisibility(View.GONE);
			if (time != null)
				time.cancel();
		}
		// The cancel bar depends only on iscancel here; statuses "1", "5" and "2" hide it again
		// further down.
		if (!TextUtils.isEmpty(iscancel) && "0".equals(iscancel)) {
			bottom_lin.setVisibility(View.VISIBLE);
		} else {
			bottom_lin.setVisibility(View.GONE);
		}
		// 心跳请求开始
		if (!TextUtils.isEmpty(status)) {
			if ("1".equals(status)) {// 状态1时显示完成图标
				state_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_ico_finish));
			}
			if ("0".equals(status)) {// 状态0时启动心跳
				// Built with this activity as context; its own receiver is unregistered in
				// onDestroy.
				if (orderHeartBeat == null) {
					orderHeartBeat = new OrderHeartBeat(transfer_orderid,
							(Activity) context);
				}
			} else {
				// The earlier else branch hid the countdown for "10000"; this block shows it again
				// frozen at 00:00.
				if ("10000".equals(status)) {// 心跳超时
					downTime_TV.setText("00:00");
					statusremark_tv.setText("等待时间:");
					downTime_TV.setVisibility(View.VISIBLE);
				}
				if ("1".equals(status) || "5".equals(status) || "2".equals(status)) {// 1|5|2 时隐藏底部栏
					bottom_lin.setVisibility(View.GONE);
				}
				// Every non-"0" status stops a running heartbeat, including the local timeout
				// status.
				if (orderHeartBeat != null) {
					orderHeartBeat.getHeartBeat().stopHeartBeat();
				}
			}
		}
		// 心跳请求结束
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler is created with no looper argument during field setup on the main
			// thread, so these UI updates run there.
			switch (msg.what) {
			case HANDLER_SUCCESS:// 成功
				buildData();
				break;
			case HANDLER_FAILED:// 失败
				// errortxt holds the text from the last failed response; when it is empty the
				// generic network error string is shown.
				loadinglayout.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
				if(TextUtils.isEmpty(errortxt)){
					errortxt_tv.setText(getResources().getString(R.string.net_erro));
				}else{
					errortxt_tv.setText(errortxt);
				}
				
				break;
			default:
				break;
			}

		}
	};

	// 加载数据
	private void buildData() {
		// A successful response without an order still ends in the failure layout.
		if (dishOrder != null) {
			scrollView.setVisibility(View.VISIBLE);
			loadinglayout.setVisibility(View.GONE);
			orderDishInfo = dishOrder.getOrderInfo();
			lDishInfos = dishOrder.getGoodsInfo();
			orderSendInfo = dishOrder.getOrderSendInfo();

			if (orderDishInfo != null) {
				phoneList = orderDishInfo.getShopphone();
				if(phoneList!=null&&phoneList.size()>0){//有商家电话，显示拨打电话图标
					takeorder_nav_phone.setVisibility(View.VISIBLE);
				}
				vendorname_tv.setText(Config.isEmputy(orderDishInfo
						.getBranchname()));
				tablenum_tv
						.setText(Config.isEmputy(orderDishInfo.getTablenum()));
				tablenum_tv.setTextColor(otherColor);
				orderamount_tv.setTextColor(otherColor);
				orderamount_tv.setText("￥"
						+ Config.isEmputy(orderDishInfo.getOrderamount()));
				// From here on, cancel and heartbeat requests use the ids reported by the loaded
				// order, not the intent's.
				transfer_orderid = orderDishInfo.getId();
				transfer_shopid = orderDishInfo.getVendorid();
				orderid_tv.setText(Config.isEmputy(transfer_orderid));
				ordercreatetime = orderDishInfo.getOrdercreatetime();
				ordercreatetime_tv.setText(Config.isEmputy(ordercreatetime));
				postscript_tv.setText(Tools.ToDBC(Config.isEmputy(orderDishInfo
						.getPostscript())));
				surplussec = orderDishInfo.getSurplussec();
				// Empty or "0" clears the countdown text. Otherwise seconds become milliseconds:
				// "90" gives 90000 ms with a 1000 ms tick. A parse failure shows the error label
				// instead.
				if (!TextUtils.isEmpty(surplussec) && !"0".equals(surplussec)) {
					// 时间计时
					try {
						long ret = Integer.parseInt(surplussec)
								* 1000;

						time = new Time(ret, 1000L, downTime_TV,
								context);
						time.start();
					} catch (Exception e) {
						downTime_TV.setText("倒计时异常");
					}
				} else {
					downTime_TV.setText("");
				}

				// Status fields are set after the countdown is created, so the following
				// handleStatus call can cancel it when status is not "0".
				refusemsg = orderDishInfo.getRefusemsg();
				status = orderDishInfo.getStatus();
				statusremark = orderDishInfo.getStatusremark();
				iscancel = orderDishInfo.getIscancel();

				handleStatus();
			}
			if (lDishInfos != null && lDishInfos.size() > 0) {

				// With an empty or null goods list, the list view keeps its layout visibility.
				buyListAdapter = new BuyListAdapter(context, lDishInfos);
				post_listview.setAdapter(buyListAdapter);
				post_listview.setVisibility(View.VISIBLE);
			}
		} else {
			handler.sendEmptyMessage(HANDLER_FAILED);
		}
	}

	// 相关初始化
	private void initial() {
		// Stored before anything else, because dialogs, tasks and the heartbeat all take this
		// context.
		context = this;
		this.takeorder_nav_closeiv = (ImageView) this
				.findViewById(R.id.takeout_nav_closeiv);
		takeorder_nav_rel = (RelativeLayout) this
				.findViewById(R.id.takeout_nav_rel);
		takeorder_nav_rel.setBackgroundColor(publiColor);
		this.post_listview = (FillScrollListView) this
				.findViewById(R.id.post_listview);
		this.nav_title_tv = (TextView) findViewById(R.id.nav_title);
		nav_title_tv.setTextColor(configs.getTextColor());
		this.vendorname_tv = (TextView) findViewById(R.id.vendorname);
		this.downTime_TV = (TextView) findViewById(R.id.down_time);
		this.tablenum_tv = (TextView) findViewById(R.id.tablenum);
		this.orderamount_tv = (TextView) findViewById(R.id.orderamount);
		this.orderid_tv = (TextView) findViewById(R.id.orderid);// 订单编号
		this.ordercreatetime_tv = (TextView) findViewById(R.id.ordercreatetime);
		this.postscript_tv = (TextView) findViewById(R.id.postscript);
		this.takeorder_nav_phone = (ImageView) this
				.findViewById(R.id.takeorder_nav_phone);
		this.statusdetail_tv = (TextView) findViewById(R.id.status_detail);
		this.statusremark_tv = (TextView) findViewById(R.id.statusremark);
		this.scrollView = (ScrollView) findViewById(R.id.scrollview);

		bottom_lin = (LinearLayout) findViewById(R.id.bottom_lin);
		this.loadinglayout = (LinearLayout) findViewById(R.id.loading_layout);
		pb = (ProgressBar)findViewById(R.id.progressbar);
		errortxt_tv = (TextView)findViewById(R.id.error_txt);
		this.cancelorder_tv = (TextView) findViewById(R.id.cancel_order);
		this.state_img = (ImageView)findViewById(R.id.state_img);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first runs closeActivity, which finishes this screen and navigates onward, and
			// then the default key handling still runs.
			closeActivity();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The heartbeat's own receiver is also unregistered and the heartbeat stopped, and the
		// timer is cancelled, so nothing keeps updating views after destruction.
		unregisterReceiver(heartbeatResponse);

		if (orderHeartBeat != null) {
			unregisterReceiver(orderHeartBeat.getBroadcastReceiver());
			orderHeartBeat.getHeartBeat().stopHeartBeat();
		}

		if (time != null)
			time.cancel();
	}
}

/*
 * Runs the checkout screen for a takeout order. It takes a vendor and the chosen dishes from the
 * launching intent's "bundle" extra, then shows the dishes, shipping fee, minimum charge and
 * running total. It also looks up the user's addresses in the background and either uses the first
 * one or opens the address picker. Quantity changes from PostListAdapter come back as handler
 * messages that edit lDishs and recompute the total and the order button state. Ordering runs
 * CreateOrderAsync with shippingId, and result code 9000 reaches the caller on back, on an emptied
 * cart or on a placed order.
 */
package com.quasarel.wdt.takeout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarel.wdt.account.ShippingListActivity;
import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Address;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.Dish;
import com.quasarel.wdt.dataservice.entity.DishInfo;
import com.quasarel.wdt.dataservice.entity.OrderDishInfo;
import com.quasarel.wdt.dataservice.entity.OrderSendInfo;
import com.quasarel.wdt.dataservice.entity.Vendor;
import com.quasarel.wdt.dataservice.response.DishOrderResponse;
import com.quasarel.wdt.dataservice.response.UserAddressListResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.publicresource.util.IntentHandler;
import com.quasarel.wdt.publicresource.util.TakeIntentHandler;
import com.quasarel.wdt.publicresource.view.FillScrollListView;
import com.quasarel.wdt.publicresource.view.MyProgressDialog;
import com.quasarel.wdt.publicresource.view.MyScrollView;
import com.quasarel.wdt.takeorder.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity state lives in these fields and is shared by the click listeners, the handler and both
 * AsyncTasks, which all run their UI parts on the main thread.
 */
public class TakeOutActivity extends BaseActivity {
	private LinearLayout bottom_lin;
	private RelativeLayout takeOut_Nav_Rel;
	private ImageView takeOut_Nav_Close;

	private LinearLayout takeOut_Address_Line;
	private TextView takeOut_Address_Tv;
	private MyScrollView scrollview;

	private TextView post_VendorName_Tv;
	private FillScrollListView postListView;
	private TextView shippingFee_Tv;
	private TextView takeoutMinCharge_Tv;

	// 评论
	private EditText takeOut_PostScript_Et;
	/**
	 * tv1 to tv4 are quick-phrase labels; tapping one inserts its text and a trailing comma at the
	 * cursor of the note field.
	 */
	private TextView tv1;

	private TextView takeout_price_Tv;
	private TextView go;

	/**
	 * Message codes for handler: the first comes from PostListAdapter, the other two from
	 * UserAddressAsync.onPostExecute.
	 */
	public static final int TakeOut_GOODSNUM_CHANGE = 1;
	public static final int HANDLER_GET_ADDRESS_SUCCESS = 2;
	public static final int HANDLER_GET_ADDRESS_FAILED = 3;

	private Vendor vendor;
	private TextView nav_title_tv;
	private PostListAdapter postListAdapter;
	/**
	 * Stays empty until an address is auto-picked or chosen; the order button refuses to submit
	 * while it is empty.
	 */
	private String shippingId = "";// 送餐地址id
	Context context;
	Configs configs;
	int publiColor;
	int otherColor;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;

	private UserAddressListResponse userAddressListResponse;
	/**
	 * onCreate replaces this list with the intent's "dishlist" when a bundle is present; the
	 * adapter and the order request work from the same instance.
	 */
	List<Dish> lDishs = new ArrayList<Dish>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeout_activity_main);
		// Colors are read before initial() because initial() applies publiColor, otherColor and
		// the config text color to the views it binds.
		configs = ((WDTContext) getApplication()).getConfigs();
		publiColor = configs.getBannerColor();
		otherColor = configs.getOtherColor();
		initial();
		Bundle b = getIntent().getBundleExtra("bundle");
		if (b != null) {
			vendor = b.getParcelable("vendor");
			// If the bundle has no "dishlist", getSerializable returns null, and the null check
			// below then skips the list setup.
			lDishs = (List<Dish>) b.getSerializable("dishlist");
		}

		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = takeOut_PostScript_Et.getSelectionStart();
				Editable edit = takeOut_PostScript_Et.getEditableText();
				edit.insert(index, tv1.getText().toString() + ",");
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = takeOut_PostScript_Et.getSelectionStart();
				Editable edit = takeOut_PostScript_Et.getEditableText();
				edit.insert(index, tv2.getText().toString() + ",");
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = takeOut_PostScript_Et.getSelectionStart();
				Editable edit = takeOut_PostScript_Et.getEditableText();
				edit.insert(index, tv3.getText().toString() + ",");
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = takeOut_PostScript_Et.getSelectionStart();
				Editable edit = takeOut_PostScript_Et.getEditableText();
				edit.insert(index, tv4.getText().toString() + ",");
			}
		});

		// The address lookup starts whether or not there are dishes; its outcome arrives later as
		// a HANDLER_GET_ADDRESS_* message.
		new UserAddressAsync().execute();
		if (vendor != null) {
			post_VendorName_Tv.setText(Config.isEmputy(vendor.getName()));
			shippingFee_Tv.setText(Config.isEmputy("￥" + vendor.getPostcharge()));
			takeoutMinCharge_Tv.setText(Config.isEmputy("￥" + vendor.getTakeoutmincharge()));
		}
		// The close, address, order and scroll listeners are attached only inside this branch, so
		// with no dishes those controls have no handlers here.
		if (lDishs != null && lDishs.size() > 0) {
			postListAdapter = new PostListAdapter(context, lDishs, handler);
			postListView.setAdapter(postListAdapter);
			postListView.setVisibility(View.VISIBLE);

			// The LengthFilter caps the note at 200 characters.
			takeOut_PostScript_Et.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(200), new InputFilter() {

						@Override
						public CharSequence filter(CharSequence source,
								int start, int end, Spanned dest, int dstart,
								int dend) {
							return null;
						}

					} });

			takeOut_Nav_Close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// back() stores the result intent before finish() so the caller receives the
					// current dish list.
					back();
					finish();
				}
			});

			takeOut_Address_Line.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startAddressActivity();
				}
			});
			go.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An order goes out only when the vendor's wm value is "1" and an address id
					// is set; otherwise a toast explains which check failed.
					if (vendor != null
							&& "1".equals(vendor.getWm())) {
						if (TextUtils.isEmpty(shippingId)) {
							Toast.makeText(context, "送餐地址不能为空", Toast.LENGTH_SHORT).show();
						} else {
							new CreateOrderAsync().execute();
						}
					} else {
						Toast.makeText(context, "本店暂不支持外卖", Toast.LENGTH_SHORT).show();
					}
				}
			});
			scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {

				@Override
				public void onScroll(int scrollY) {
					takeOut_PostScript_Et.setSelection(0);
				}
			});
			// This must run after go's listener is set, because setOnClickListener makes the view
			// clickable and the minimum-charge check may need to turn that off again.
			caculateTotalPrice(lDishs);
		}
	}

	/**
	 * Opens the shipping list in selection mode; the picked address comes back through
	 * onActivityResult with ShippingListActivity.RESULT_SELECTED.
	 */
	public void startAddressActivity() {
		Bundle args = new Bundle();
		args.putString("todo", "shipping_list_select");
		IntentHandler.startShippingListActivity(context, args);
	}

	private void initial() {
		context = this;
		takeOut_Nav_Rel = (RelativeLayout) findViewById(R.id.takeout_nav_rel);
		takeOut_Nav_Rel.setBackgroundColor(publiColor);

		takeout_price_Tv = (TextView) findViewById(R.id.takeout_price);
		takeout_price_Tv.setTextColor(otherColor);
		nav_title_tv = (TextView) findViewById(R.id.nav_title);
		nav_title_tv.setTextColor(configs.getTextColor());
		takeOut_Nav_Close = (ImageView) findViewById(R.id.takeout_nav_closeiv);
		takeOut_Address_Line = (LinearLayout) findViewById(R.id.takeout_address_lin);
		takeOut_Address_Tv = (TextView) findViewById(R.id.takeout_address);
		post_VendorName_Tv = (TextView) findViewById(R.id.post_vendroname);
		postListView = (FillScrollListView) findViewById(R.id.post_listview);
		shippingFee_Tv = (TextView) findViewById(R.id.shippingfee);
		takeoutMinCharge_Tv = (TextView) findViewById(R.id.takeoutmincharge);
		takeOut_PostScript_Et = (EditText) findViewById(R.id.takeout_comments);
		go = (TextView) findViewById(R.id.go);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		bottom_lin = (LinearLayout) findViewById(R.id.bottom_lin);
		scrollview = (MyScrollView) findViewById(R.id.scrollview);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other result codes leave the current address untouched; a selected result is expected to
		// carry an "address" parcelable.
		if (resultCode == ShippingListActivity.RESULT_SELECTED) {
			Address address = data.getParcelableExtra("address");
			takeOut_Address_Tv
					.setText(Config
							.isEmputy(address.getStreetaddress())
							+ " "
							+ Config
									.isEmputy(address.getContact()));
			// A manual choice replaces the first address that UserAddressAsync picked
			// automatically.
			shippingId = address.getId();
		}
	}

	/**
	 * Created during activity construction, so messages are handled on the main thread and may
	 * touch views directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The adapter sends the row position and the new count as a string. For example,
			// position 1 with "0" on a three-dish list removes the second dish, while "4" sets its
			// count to 4.
			case TakeOut_GOODSNUM_CHANGE:
				Bundle bundle = msg.getData();
				int goodsposition = bundle.getInt("item_goodsposition");
				String goodsnum = bundle.getString("item_goodsnum");
				for (int i = 0; i < lDishs.size(); i++) {
					Dish dish = lDishs.get(i);
					if (i == goodsposition) {
						if (Integer.parseInt(goodsnum) <= 0) {
							lDishs.remove(dish);
						} else {
							dish.setNum(Integer.parseInt(goodsnum));
						}
					}
				}
				// Once the cart is empty, the screen closes with result 9000 and no data, unlike
				// back(), which attaches the list.
				if (lDishs.size() <= 0) {
					setResult(9000);
					finish();
					return;
				}
				// The adapter gets the same list reference, and the total is recomputed before the
				// list redraws.
				postListAdapter.lDishs = lDishs;
				caculateTotalPrice(lDishs);
				postListAdapter.notifyDataSetChanged();
				break;

			case HANDLER_GET_ADDRESS_SUCCESS:
				// Both panels are made visible once the address lookup ends, on success and on
				// failure alike.
				bottom_lin.setVisibility(View.VISIBLE);
				scrollview.setVisibility(View.VISIBLE);
				Address address = msg.getData().getParcelable("address");
				takeOut_Address_Tv
						.setText(Config
								.isEmputy(address.getStreetaddress())
								+ " "
								+ Config
										.isEmputy(address.getContact()));
				shippingId = address.getId();
				break;

			case HANDLER_GET_ADDRESS_FAILED:
				// With no usable address, the picker opens at once so the user can choose or add
				// one.
				startAddressActivity();
				bottom_lin.setVisibility(View.VISIBLE);
				scrollview.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/**
	 * Sums price times count with BigDecimal, so each dish price must be a numeric string. It
	 * shows that sum plus the vendor's postcharge and gates the order button on the minimum
	 * charge, which is compared against the dish sum alone. Example: 12.5 × 2 = 25 plus a fee of 3
	 * shows ￥28; with a minimum of 30, 30 − 25 = 5 shows "还差5元起送" and the button greys out. A null
	 * or empty list changes nothing.
	 */
	private void caculateTotalPrice(List<Dish> lDishs) {
		BigDecimal sum = new BigDecimal(0);
		if (lDishs == null || lDishs.size() <= 0) {
		} else {
			for (int i = 0; i < lDishs.size(); i++) {
				Dish dish = lDishs.get(i);
				int buycount = dish.getNum();
				String buyprice = dish.getPrice();
				sum = sum
						.add(new BigDecimal(buyprice).multiply(new BigDecimal(
								buycount)));
			}

			BigDecimal result;
			// When Config.isEmputy yields an empty string, the postcharge is treated as missing
			// and the total is the dish sum alone.
			if ("".equals(Config.isEmputy(vendor.getPostcharge()))) {
				result = sum;
				takeout_price_Tv.setText("￥" + result);
			} else {
				result = new BigDecimal(vendor.getPostcharge()).add(sum);
				takeout_price_Tv.setText("￥" + result);
			}

			if (result != null) {
				String mincharge = vendor.getTakeoutmincharge();
				// A missing minimum charge counts as 0, so any cart can be ordered.
				if (TextUtils.isEmpty(mincharge)) {
					mincharge = "0";
				}
				BigDecimal min = new BigDecimal("" + mincharge);
				min = min.subtract(sum);
				if (min.floatValue() > 0) {// 不达到起送价格
					go.setText("还差" + min + "元起送");
					// The button's background is cast to GradientDrawable, so the layout must give
					// go a shape background.
					GradientDrawable myGrad = (GradientDrawable) go
							.getBackground();
					myGrad.setColor(Color.LTGRAY);
					go.setClickable(false);
				} else {
					go.setText("下单");
					GradientDrawable myGrad = (GradientDrawable) go
							.getBackground();
					myGrad.setColor(configs.getOtherColor());
					go.setClickable(true);
				}
			}

		}
	}

	/**
	 * Builds the order payload: each dish becomes its id plus its count as a string, and a null or
	 * empty list yields an empty list.
	 */
	private List<DishInfo> dishToDishInfo(List<Dish> lDishs) {
		List<DishInfo> lDishInfos = new ArrayList<DishInfo>();

		if (lDishs == null || lDishs.size() <= 0) {
		} else {
			for (int i = 0; i < lDishs.size(); i++) {
				Dish dish = lDishs.get(i);
				DishInfo dishInfo = new DishInfo();
				dishInfo.setBuycount(dish.getNum() + "");
				dishInfo.setDishid(dish.getId());
				lDishInfos.add(dishInfo);
			}
		}
		return lDishInfos;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The selection is reset and the result stored, and then super.onKeyDown still runs the
		// default back handling that closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			takeOut_PostScript_Et.setSelection(0);
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Result 9000 carries the current dish list as "dishlist" so the caller can sync changed
	 * quantities.
	 */
	private void back() {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("dishlist", (ArrayList<Dish>) lDishs);
		setResult(9000, intent);
	}

	/**
	 * Fetches the address list with the argument "1" and keeps the response in
	 * userAddressListResponse as well as returning it.
	 */
	class UserAddressAsync extends
			AsyncTask<Void, Void, UserAddressListResponse> {
		MyProgressDialog myProgressDialog;
		RequestManager requestManager = RequestManager.getInstance();

		@Override
		protected UserAddressListResponse doInBackground(Void... params) {
			UserAddressListResponse response = null;
			try {
				userAddressListResponse = requestManager.doGetUserAddressList(
						context, "1");
				response = userAddressListResponse;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(UserAddressListResponse result) {
			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}
			if (result != null) {
				String ret = result.getRet();

				// The lookup fails when ret is empty or not "0" or when the list is missing or
				// empty; otherwise the first address is sent to the handler.
				if (TextUtils.isEmpty(ret) || !ret.equals("0")
						|| result.getAddresses() == null
						|| result.getAddresses().size() <= 0) {
					handler.sendEmptyMessage(HANDLER_GET_ADDRESS_FAILED);
				} else {
					Address address = result.getAddresses().get(0);
					Message msg = new Message();
					msg.what = HANDLER_GET_ADDRESS_SUCCESS;
					Bundle bundle = new Bundle();
					bundle.putParcelable("address", address);
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			} else {
				handler.sendEmptyMessage(HANDLER_GET_ADDRESS_FAILED);
			}
		}

		@Override
		protected void onPreExecute() {
			// The dialog is created here on the UI thread and dismissed in onPostExecute.
			myProgressDialog = new MyProgressDialog(context);
			myProgressDialog.show();
		}
	}

	/**
	 * Builds the order from fixed field values, the vendor's id and postcharge, the note text and
	 * shippingId, then submits it with the converted dish list.
	 */
	class CreateOrderAsync extends AsyncTask<Void, Void, DishOrderResponse> {
		MyProgressDialog myProgressDialog;
		RequestManager requestManager = RequestManager.getInstance();

		@Override
		protected DishOrderResponse doInBackground(Void... params) {
			OrderDishInfo orderinfo = new OrderDishInfo();
			orderinfo.setOrdergroup("3");
			orderinfo.setVendorid(vendor.getId());
			orderinfo.setPayid("0");
			orderinfo.setPaytype("3");
			orderinfo.setNeedsend("1");
			orderinfo.setShippingfee(vendor.getPostcharge());
			orderinfo.setPostscript(takeOut_PostScript_Et.getText().toString());
			orderinfo.setTablenum("0");

			OrderSendInfo orderSendInfo = new OrderSendInfo();
			// shippingId was checked to be non-empty in the go listener before this task was
			// started.
			orderSendInfo.setShippingid(shippingId);

			DishOrderResponse response = null;
			try {
				response = requestManager.doCreateOrder(context, orderinfo,
						dishToDishInfo(lDishs), orderSendInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(DishOrderResponse result) {

			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}

			if (result != null) {

				String ret = result.getRet();
				String rcode = result.getRcode();
				// Success needs both ret and rcode to equal "0". The success screen then gets the
				// returned DishOrder, and this screen closes with result 9000.
				if (!TextUtils.isEmpty(ret) && ret.equals("0")
						&& !TextUtils.isEmpty(rcode) && "0".equals(rcode)) { // 成功

					Bundle bundle = new Bundle();
					bundle.putString("key_word_takeout",
							"takeout_from_createorder");
					bundle.putParcelable("result", result.getDishOrder());
					TakeIntentHandler.startTakeOutSuccessActivity(context,
							bundle);

					setResult(9000);
					finish();
				} else {
					// A failure without server text produces no message at all.
					if (!TextUtils.isEmpty(result.getTxt())) {
						Toast.makeText(context, result.getTxt(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else {
				// A null response, whether from an exception or a null return, is reported with
				// the generic network error string.
				Toast.makeText(context, getResources().getString(R.string.net_erro),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			// Same dialog lifecycle as in UserAddressAsync: shown before the request and dismissed
			// in onPostExecute.
			myProgressDialog = new MyProgressDialog(context);
			myProgressDialog.show();
		}

	}

}

/*
 * Lets a user request an SMS code for a phone number and then submit the number and code, either
 * to check the code (the default) or to replace the signed-in user's phone when the intent extra
 * "type" equals "1". onCreate styles the screen and wires the listeners. The "get code" button
 * validates the number and runs getSmsCodeAsync, which drives a countdown on that button. The
 * "next" button validates the number and code and runs ChangeMobileAsync or checkSmsCodeAsync. All
 * three tasks read the shared fields accountStr, smscodeStr, flag, sp and res, and report through
 * toasts: a result of "0" means success, another non-null string is shown as the message, and null
 * is treated as a failure.
 */
package com.quasarel.wdt.account.third.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.account.R;
import com.quasarel.wdt.account.exceptions.ServiceException;
import com.quasarel.wdt.account.third.dto.RequestChangeMobDto;
import com.quasarel.wdt.account.third.dto.RequestCheckSmsCodeDto;
import com.quasarel.wdt.account.third.dto.RequestVerifyCodeDto;
import com.quasarel.wdt.account.third.service.WebService;
import com.quasarel.wdt.account.third.service.impl.WebServiceImpl;
import com.quasarel.wdt.account.third.utility.Util;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.response.UserLoginResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.IntentHandler;
import com.quasarel.wdt.publicresource.util.Tools;

public class FindPasswordActivity extends BaseActivity {

	private TextView titleName;
	private RelativeLayout top;
	private ImageButton back;
	private ImageButton accountDel;
	private EditText account;
	private EditText smscode;
	private Button nextButton;
	private Button getcodeButton;

	/**
	 * Supplies the banner, "other" and text colours used to style the title bar and the next
	 * button.
	 */
	private Configs configs;
	/**
	 * Both inputs are trimmed and captured in the click handlers, then read by the background
	 * tasks, so they must be set before any task executes.
	 */
	private String accountStr;
	private String smscodeStr;
	/**
	 * The "prefs_wdt" private preferences hold the session id sent with every request and the
	 * current username used as the old phone; a successful phone change blanks several of its
	 * entries.
	 */
	protected SharedPreferences sp;
	private Context mContext;
	/**
	 * Countdown bound to getcodeButton. getSmsCodeAsync starts it, and Util.StopTimeCount halts it
	 * when a code request fails.
	 */
	private Util.TimeCount time;
	private Resources res;

	// 短信验证码类型，默认为2，更换手机号时为4
	private String flag = "2";
	/**
	 * Chooses which task the next button runs; it is only set to true together with flag "4".
	 */
	private boolean fromChangeMob = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword);

		mContext = this;
		// The cast requires the application object to be a WDTContext; any other class throws
		// ClassCastException here.
		configs = ((WDTContext) getApplicationContext()).getConfigs();
		sp = mContext.getSharedPreferences("prefs_wdt", MODE_PRIVATE);
		res = getResources();

		top = (RelativeLayout) findViewById(R.id.findpass_title);
		top.setBackgroundColor(configs.getBannerColor());

		back = (ImageButton) findViewById(R.id.findpass_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FindPasswordActivity.this.finish();

			}
		});
		titleName = (TextView) findViewById(R.id.title);

		account = (EditText) findViewById(R.id.register_account);
		accountDel = (ImageButton) findViewById(R.id.register_account_del);
		accountDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				account.setText("");
			}
		});

		// This watcher is registered before the username prefill below, so that setText also fires
		// it and the delete button appears for a prefilled name.
		account.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2,
					int arg3) {
				if (TextUtils.isEmpty(text)) {
					accountDel.setVisibility(View.GONE);
				} else {
					accountDel.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		// 上个页面传来的用户名
		if (getIntent().getStringExtra("username") != null) {
			account.setText(getIntent().getStringExtra("username"));
		}

		smscode = (EditText) findViewById(R.id.smscode);
		getcodeButton = (Button) findViewById(R.id.smsbutton);
		getcodeButton.setBackgroundColor(mContext.getResources().getColor(
				R.color.account__verify_code_enable));
		getcodeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 验证手机号格式，然后发送请求
				accountStr = account.getText().toString().trim();
				// Checks run in order: empty, then format via Util.verifyPhoneNumber. Only a
				// number passing both starts a request.
				if (accountStr.equals("")) {
					Tools.showToast(FindPasswordActivity.this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
				} else if (!Util.verifyPhoneNumber(accountStr)) {
					Tools.showToast(FindPasswordActivity.this, "\u8bf7\u8f93\u5165\u683c\u5f0f\u6b63\u786e\u7684\u624b\u673a\u53f7");
				} else {
					getSmsCodeAsync sca = new getSmsCodeAsync();
					sca.execute();
				}

			}
		});

		// 60000 ms total with a 1000 ms interval gives sixty ticks.
		time = new Util.TimeCount(mContext, 60000, 1000, getcodeButton, res);

		nextButton = (Button) findViewById(R.id.findpass_next);
		// 改变背景颜色
		float corner = getResources().getDimension(
				R.dimen.account__corner_btn_big);
		// RoundRectShape takes eight radii as x/y pairs for the top-left, top-right, bottom-right
		// and bottom-left corners. One value for all eight gives uniform rounding, and the null
		// inset makes the shape solid.
		float[] cor = { corner, corner, corner, corner, corner, corner, corner,
				corner };
		RoundRectShape rr = new RoundRectShape(cor, null, null);
		ShapeDrawable bgDrawable = new ShapeDrawable(rr);
		bgDrawable.getPaint().setAntiAlias(true);
		bgDrawable.getPaint().setColor(configs.getOtherColor());
		nextButton.setBackgroundDrawable(bgDrawable);
		// 字体颜色
		nextButton.setTextColor(configs.getTextColor());

		// 根据上个页面传来的值，修改页面的身份，1为更换手机号
		if (getIntent().getStringExtra("type") != null
				&& getIntent().getStringExtra("type").equals("1")) {
			// In change-phone mode the prefilled username is cleared because the user must type
			// the new number. Flag "4" makes the code request use that type.
			titleName.setText("\u66f4\u6362\u624b\u673a\u53f7");
			nextButton.setText("\u786e\u5b9a");
			account.setText("");
			flag = "4";
			fromChangeMob = true;
		}

		// 下一步
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 根据是否更换手机号，执行不同的操作
				accountStr = account.getText().toString().trim();
				smscodeStr = smscode.getText().toString().trim();
				// Three checks run in order (empty number, bad format, empty code); the first that
				// fails shows a toast and nothing is sent.
				if (accountStr.equals("")) {
					Tools.showToast(mContext, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
				} else if (!Util.verifyPhoneNumber(accountStr)) {
					Tools.showToast(mContext, "\u8bf7\u8f93\u5165\u683c\u5f0f\u6b63\u786e\u7684\u624b\u673a\u53f7");
				} else if (smscodeStr.equals("")) {
					Tools.showToast(mContext, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
				} else {
					// The mode chosen in onCreate decides the request: replace the stored phone,
					// or only check the code.
					if (fromChangeMob) {
						new ChangeMobileAsync().execute();
					} else {
						// 验证验证码
						new checkSmsCodeAsync().execute();

					}
				}

			}
		});

	}

	/*
	 * 更换手机号
	 */
	class ChangeMobileAsync extends AsyncTask<Void, Void, String> {

		/**
		 * Shown in onPreExecute and dismissed in onPostExecute, around the network call.
		 */
		private ProgressDialog progressDialog;
		/**
		 * Set only when ServiceException is thrown; onPostExecute prefers it over the generic
		 * failure toast.
		 */
		private String ErrorMsg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(mContext, "\u63d0\u793a", "\u8bf7\u7a0d\u5019...",
					true);
			progressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;

			WebService webService = new WebServiceImpl(mContext);
			RequestChangeMobDto requestChangeMobDto;
			try {
				requestChangeMobDto = new RequestChangeMobDto();
				// The merchant id is looked up by the resource name "merchantid" at runtime rather
				// than through a generated R constant.
				int merId = getResources().getIdentifier("merchantid",
						"string", mContext.getPackageName());
				requestChangeMobDto.setMerchantid(res.getString(merId));
				// The old phone is the stored username, the new phone is the typed number, and the
				// session id is null if none was ever saved.
				requestChangeMobDto.setPhone(sp.getString("username", ""));
				requestChangeMobDto.setNewphone(accountStr);
				requestChangeMobDto.setPid(res.getString(R.string.pid));
				requestChangeMobDto.setSessionid(sp.getString(
						"prefs_str_sessionid", null));
				requestChangeMobDto.setSmscode(smscodeStr);
				requestChangeMobDto.setVerifycode("");
				result = webService.ChangeMobile(requestChangeMobDto);
			} catch (ServiceException e) {
				e.printStackTrace();
				ErrorMsg = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null result shows the exception message if there is one, otherwise a generic
			// toast. "0" is success, and any other string is shown as the server's message.
			if (result == null) {
				if (ErrorMsg != null) {
					Tools.showToast(mContext, ErrorMsg);
				} else {
					Tools.showToast(mContext, "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
				}

			} else if (result.equals("0")) {
				Tools.showToast(mContext, "\u624b\u673a\u53f7\u66f4\u6362\u6210\u529f");
				// On success the login flag is cleared and the profile entries are blanked. commit
				// writes them synchronously before the screen closes, the login data is cleared,
				// and sign-in opens.
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isUserLoginSuccess", false);
				editor.putString("username", "");
				editor.putString("headPortraitPath", "");// 头像路径

				editor.putString("headportraiturl", "");
				editor.putString("birth", "");
				editor.putString("gender", "");
				editor.putString("nickname", "");

				editor.commit();
				FindPasswordActivity.this.finish();
				UserLoginResponse resp = new UserLoginResponse(FindPasswordActivity.this);
				resp.clearData(FindPasswordActivity.this);
				IntentHandler.startSignInActivity(FindPasswordActivity.this,
						null);
				FindPasswordActivity.this.finish();

			} else {
				Tools.showToast(mContext, result);
			}
		}

	}

	/*
	 * 验证验证码
	 */

	class checkSmsCodeAsync extends AsyncTask<Void, Void, String> {

		/**
		 * Holds the ServiceException message for onPostExecute; it stays null when the call
		 * returned normally.
		 */
		private String ErrorMsg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;

			WebService webService = new WebServiceImpl(mContext);
			RequestCheckSmsCodeDto requestCheckSmsCodeDto;
			try {
				// This request carries the typed number as the phone plus the same flag used when
				// the code was requested, so the check matches that code type.
				requestCheckSmsCodeDto = new RequestCheckSmsCodeDto();
				int merId = getResources().getIdentifier("merchantid",
						"string", mContext.getPackageName());
				requestCheckSmsCodeDto.setMerchantid(res.getString(merId));
				requestCheckSmsCodeDto.setPhone(accountStr);
				requestCheckSmsCodeDto.setPid(res.getString(R.string.pid));
				requestCheckSmsCodeDto.setSessionid(sp.getString(
						"prefs_str_sessionid", null));
				requestCheckSmsCodeDto.setFlag(flag);
				requestCheckSmsCodeDto.setSmscode(smscodeStr);
				requestCheckSmsCodeDto.setVerifycode("");
				result = webService.CheckSmsCode(requestCheckSmsCodeDto);
			} catch (ServiceException e) {
				e.printStackTrace();
				ErrorMsg = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A result of "0" produces no toast or other action here; only failures are reported.
			if (result == null) {
				if (ErrorMsg != null) {
					Tools.showToast(mContext, ErrorMsg);
				} else {
					Tools.showToast(mContext, "\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				}
			} else if (!result.equals("0")) {
				Tools.showToast(mContext, result);
			}

		}

	}

	/*
	 * 获取验证码
	 */

	class getSmsCodeAsync extends AsyncTask<Void, Void, String> {

		private String ErrorMsg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The countdown starts on the UI thread before the request is sent, so the button
			// counts down while the call is in flight; failures below stop it.
			time.start();

		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;

			WebService webService = new WebServiceImpl(mContext);
			RequestVerifyCodeDto requestVerifyCodeDto;
			try {
				requestVerifyCodeDto = new RequestVerifyCodeDto();
				int merId = getResources().getIdentifier("merchantid",
						"string", mContext.getPackageName());
				requestVerifyCodeDto.setMerchantid(res.getString(merId));
				// The number and flag sent here are the ones captured when the button was clicked:
				// flag "2" normally, "4" in change-phone mode.
				requestVerifyCodeDto.setPhone(accountStr);
				requestVerifyCodeDto.setPid(res.getString(R.string.pid));
				requestVerifyCodeDto.setSessionid(sp.getString(
						"prefs_str_sessionid", null));
				requestVerifyCodeDto.setFlag(flag);
				result = webService.GetSmsCode(requestVerifyCodeDto);
			} catch (ServiceException e) {
				e.printStackTrace();
				ErrorMsg = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On null or a non-"0" result the countdown is stopped so the user can request again
			// at once. On "0" it keeps running and a confirmation toast is shown.
			if (result == null) {
				if (ErrorMsg != null) {
					Tools.showToast(mContext, ErrorMsg);
				} else {
					Tools.showToast(mContext, "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				}
				// 取消倒计时
				Util.StopTimeCount(mContext, time, getcodeButton, res);

			} else if (result.equals("0")) {
				Tools.showToast(mContext, "\u6211\u4eec\u5df2\u5c06\u77ed\u4fe1\u9a8c\u8bc1\u7801\u53d1\u9001\u5230\u60a8\u7684\u624b\u673a");
			} else {
				Tools.showToast(mContext, result);
				Util.StopTimeCount(mContext, time, getcodeButton, res);
			}

		}

	}
}

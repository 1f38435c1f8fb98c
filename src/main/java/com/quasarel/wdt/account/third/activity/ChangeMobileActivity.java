/*
 * Screen for the first step of changing the signed-in user's mobile number: it proves control of
 * the current number with an SMS code, then hands off to FindPasswordActivity. onCreate themes the
 * views from the application Configs, leaves at once when no user is logged in, and wires two
 * buttons. The get-code button runs getSmsCodeAsync, which starts a 60-second countdown before its
 * request and stops it on failure. The next button runs checkSmsCodeAsync with the typed code.
 * Both tasks send the current number and stored session id, and treat a reply of "0" as success.
 */
package com.quasarel.wdt.account.third.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.account.R;
import com.quasarel.wdt.account.exceptions.ServiceException;
import com.quasarel.wdt.account.third.dto.RequestCheckSmsCodeDto;
import com.quasarel.wdt.account.third.dto.RequestVerifyCodeDto;
import com.quasarel.wdt.account.third.service.WebService;
import com.quasarel.wdt.account.third.service.impl.WebServiceImpl;
import com.quasarel.wdt.account.third.utility.Util;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.entity.User;
import com.quasarel.wdt.dataservice.response.UserLoginResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Tools;

public class ChangeMobileActivity extends BaseActivity {
	private Context mContext;
	private ImageButton back;
	private EditText smscode;
	private Button getcodeButton;
	private Button nextButton;
	/**
	 * Set from the logged-in user's username; both tasks send it as the phone, and on success it
	 * is passed on as username.
	 */
	private String currentMobStr;
	private TextView currentMob;
	private RelativeLayout top;
	private Resources res;
	private String smscodeStr;
	protected SharedPreferences sp;
	private Configs configs;
	private Util.TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changemobile);
		this.mContext = this;
		configs=((WDTContext)getApplicationContext()).getConfigs();
		sp = mContext.getSharedPreferences("prefs_wdt", MODE_PRIVATE);
		res = getResources();
		this.top = ((RelativeLayout) findViewById(R.id.changemob_title));
		top.setBackgroundColor(configs.getBannerColor());
		TextView textTitle=(TextView)findViewById(R.id.text_title);
		textTitle.setTextColor(configs.getTextColor());
		this.back = ((ImageButton) findViewById(R.id.changemob_back));
		this.back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		UserLoginResponse resp = new UserLoginResponse(this);
		User user = resp.getUser();
		// A missing user counts as logged out; the activity then finishes before the countdown,
		// input field and button listeners are set up, so those fields stay null.
		boolean isLogin = false;
		if (user != null) {
			isLogin = user.peekIsLogin();
		}
		if (!isLogin) {
			finish();
			return;
		} else {
			currentMobStr = user.getUsername();
			currentMob = (TextView) findViewById(R.id.currentmob);
			currentMob.setText("当前手机号" + currentMobStr
					+ "，更换后下次登录可直接用新手机号登录");

			smscode = ((EditText) findViewById(R.id.smscode));
			getcodeButton = ((Button) findViewById(R.id.smsbutton));

			getcodeButton.setBackgroundColor(mContext.getResources().getColor(
					R.color.account__verify_code_enable));

			getcodeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new getSmsCodeAsync().execute();

				}
			});
			// 60000 ms ticking every 1000 ms gives 60 one-second steps on the get-code button; it
			// only starts when getSmsCodeAsync runs.
			time = new Util.TimeCount(this, 60000, 1000, getcodeButton, res);
			nextButton = ((Button) findViewById(R.id.changemob_next));
			float radius = getResources().getDimension(
					R.dimen.account__corner_btn_big);

			// RoundRectShape takes eight values, an x and y radius for each of the four corners,
			// so every corner gets the same radius; a null inner shape draws a filled rectangle.
			float[] outerR = new float[] { radius, radius, radius, radius,
					radius, radius, radius, radius };

			ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
			drawable.getPaint().setAntiAlias(true);
			drawable.getPaint().setColor(configs.getOtherColor());
			nextButton.setBackgroundDrawable(drawable);
			nextButton.setTextColor(configs.getTextColor());
			nextButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Trimmed, so a code of only spaces fails the empty check instead of being
					// sent.
					smscodeStr = smscode.getText().toString().trim();
					if (smscodeStr.equals("")) {
						Tools.showToast(mContext, "验证码不能为空");
					} else {
						new checkSmsCodeAsync().execute();
					}
				}
			});

		}
	}

	/**
	 * Sends the entered SMS code; on a "0" reply it opens FindPasswordActivity with the current
	 * number as username and type "1", then closes this screen.
	 */
	class checkSmsCodeAsync extends AsyncTask<Void, Void, String> {
		private String ErrorMsg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String result = null;
			WebService service = new WebServiceImpl(mContext);
			try {
				RequestCheckSmsCodeDto requestDto = new RequestCheckSmsCodeDto();
				// The merchant id is looked up by resource name at run time instead of through R,
				// so the app package must define a string called merchantid.
				int merchantidResID = getResources().getIdentifier(
						"merchantid", "string", mContext.getPackageName());
				requestDto.setMerchantid(res.getString(merchantidResID));
				requestDto.setPhone(currentMobStr);
				requestDto.setPid(res.getString(R.string.pid));
				requestDto.setSessionid(sp.getString("prefs_str_sessionid",
						null));
				requestDto.setFlag("3");
				requestDto.setSmscode(smscodeStr);
				requestDto.setVerifycode("");
				// A ServiceException leaves result null and keeps its message in ErrorMsg for
				// onPostExecute to show.
				result = service.CheckSmsCode(requestDto);

			} catch (ServiceException e) {
				e.printStackTrace();
				ErrorMsg = e.getMessage();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Null means the call threw or returned nothing; a non-"0" string is shown as the
			// server's message; "0" is success.
			if (result == null) {
				if (this.ErrorMsg != null) {
					Tools.showToast(mContext, ErrorMsg);
				} else {
					Tools.showToast(mContext, "验证失败，请稍后重试");
				}
			} else {
				if (!result.equals("0")) {
					Tools.showToast(mContext, result);
				} else {
					Intent intent = new Intent(mContext,
							FindPasswordActivity.class);
					intent.putExtra("username", currentMobStr);
					intent.putExtra("type", "1");
					startActivity(intent);
					ChangeMobileActivity.this.finish();
				}
			}

		}

	}

	class getSmsCodeAsync extends AsyncTask<Void, Void, String> {
		private String ErrorMsg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Started on the UI thread before the request goes out, so the button is locked while
			// it is in flight; each failure path below calls StopTimeCount to undo this.
			time.start();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String result = null;
			WebService service = new WebServiceImpl(mContext);
			try {
				RequestVerifyCodeDto requestDto = new RequestVerifyCodeDto();
				int merchantidResID = getResources().getIdentifier(
						"merchantid", "string", mContext.getPackageName());
				requestDto.setMerchantid(res.getString(merchantidResID));
				requestDto.setPhone(currentMobStr);
				requestDto.setPid(res.getString(R.string.pid));
				requestDto.setSessionid(sp.getString("prefs_str_sessionid",
						null));
				requestDto.setFlag("3");
				result = service.GetSmsCode(requestDto);

			} catch (ServiceException e) {
				e.printStackTrace();
				ErrorMsg = e.getMessage();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				if (this.ErrorMsg != null) {
					Tools.showToast(mContext, ErrorMsg);
				} else {
					Tools.showToast(mContext, "请求失败，请稍后重试");
				}
				// Stopping the countdown lets the user ask again at once instead of waiting the
				// full 60 seconds.
				Util.StopTimeCount(mContext, time, getcodeButton, res);

			} else {
				if (!result.equals("0")) {
					Tools.showToast(mContext, result);
					Util.StopTimeCount(mContext, time, getcodeButton, res);

				} else {
					// Success leaves the countdown running, so another code can be requested only
					// after it ends.
					Tools.showToast(mContext, "我们已将短信验证码发送到您的手机");
				}
			}

		}

	}
}

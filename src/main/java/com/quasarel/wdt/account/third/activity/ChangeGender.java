/*
 * Lets the member pick a gender and sends it to the server. The current value arrives in extra
 * "gender", and select() keeps genderStr and the two marker views in step. Confirming builds a
 * ChangeUserInfo request from genderStr plus the nickname and birthday held in prefs_wdt, and
 * stores the new gender locally. It then starts ChangeGenderAsync and returns at once with result
 * code 24 and extra "gender", without waiting for the server's answer.
 */
package com.quasarel.wdt.account.third.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quasarel.wdt.account.R;
import com.quasarel.wdt.account.exceptions.ServiceException;
import com.quasarel.wdt.account.third.dto.RequestChangeUserInfoDto;
import com.quasarel.wdt.account.third.service.WebService;
import com.quasarel.wdt.account.third.service.impl.WebServiceImpl;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Tools;

public class ChangeGender extends BaseActivity {
	private Context mContext;
	private ImageButton back;
	private RelativeLayout top;
	private ImageButton config;
	private View manSelected, womanSelected;
	private Resources res;
	private String genderStr;
	/**
	 * Shared "prefs_wdt" file, which also holds the nickname, birth and session id read below.
	 */
	protected SharedPreferences sp;
	private Configs configs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changegender);
		this.mContext = this;
		// The application object must be a WDTContext. Its Configs supply the banner colour for
		// the top bar.
		configs = ((WDTContext) getApplicationContext()).getConfigs();
		sp = mContext.getSharedPreferences("prefs_wdt", MODE_PRIVATE);
		res = getResources();
		genderStr = getIntent().getStringExtra("gender");
		initView();
	}

	private void initView() {
		this.top = ((RelativeLayout) findViewById(R.id.changegender_top));
		top.setBackgroundColor(configs.getBannerColor());
		this.back = ((ImageButton) findViewById(R.id.changegender_return));
		this.back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		manSelected = findViewById(R.id.gender_man_selected);
		womanSelected = findViewById(R.id.gender_woman_selected);
		// Runs once with the incoming value so the matching marker shows. A null value, or any
		// value other than the two options, shows neither marker.
		select(genderStr);
		findViewById(R.id.changegender_man).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select("男");
			}
		});
		findViewById(R.id.changegender_woman).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select("女");
			}
		});

		this.config = ((ImageButton) findViewById(R.id.changegender_config));
		this.config.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// genderStr is null or empty only when no gender came in and neither option was
				// tapped.
				if (genderStr == null || genderStr.equals("")) {
					Tools.showToast(mContext, "请选择性别");
				} else {
					RequestChangeUserInfoDto dto = new RequestChangeUserInfoDto();
					dto.setPid(res.getString(R.string.pid));
					dto.setMerchantid(res.getString(R.string.merchantid));
					dto.setSex(genderStr);
					// Nickname and birthday are resent from prefs, or as empty strings if never
					// stored, so the request carries the other profile fields alongside the new
					// gender.
					dto.setNickname(sp.getString("nickname", ""));
					dto.setBirthday(sp.getString("birth", ""));
					// Written locally before the request is sent, and kept even if the server
					// later refuses.
					sp.edit().putString("gender", genderStr).commit();
					new ChangeGenderAsync().execute(dto);
					Intent intent = new Intent();
					intent.putExtra("gender", genderStr);
					// The activity finishes right after starting the task, so any toast from the
					// task appears after this screen has closed.
					setResult(24, intent);
					finish();
				}
			}
		});
	}

	/**
	 * Both markers are set from one value, so at most one is visible.
	 */
	private void select(String gender) {
		genderStr = gender;
		manSelected.setVisibility("男".equals(gender) ? View.VISIBLE : View.INVISIBLE);
		womanSelected.setVisibility("女".equals(gender) ? View.VISIBLE : View.INVISIBLE);
	}

	class ChangeGenderAsync extends AsyncTask<RequestChangeUserInfoDto, Void, String> {
		/**
		 * Filled in the background only when changeUserInfo throws, then read in onPostExecute to
		 * choose the toast.
		 */
		private String ErrorMsg;

		@Override
		protected String doInBackground(RequestChangeUserInfoDto... params) {
			String result = null;
			WebService service = new WebServiceImpl(mContext);
			try {
				// The session id is read at send time and is null if none is stored.
				params[0].setSessionid(sp.getString("prefs_str_sessionid", null));
				result = service.changeUserInfo(params[0]);
			} catch (ServiceException e) {
				e.printStackTrace();
				ErrorMsg = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Null comes from a thrown ServiceException, or from WebServiceImpl returning a
			// missing server txt; the second case falls back to the generic failure text. "0"
			// means success and shows nothing. Any other string is the server's message.
			if (result == null) {
				if (this.ErrorMsg != null) {
					Tools.showToast(mContext, ErrorMsg);
				} else {
					Tools.showToast(mContext, "更改性别失败");
				}
			} else {
				if (!result.equals("0")) {
					Tools.showToast(mContext, result);
				}
			}
		}
	}
}

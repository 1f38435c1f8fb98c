/*
 * Screen for editing the user's nickname: it prefills the field from the nickname intent extra,
 * limits input to 8 characters with no emoji, and on confirm sends the name to the server with the
 * stored gender and birth values. The activity saves the name locally, returns result code 23 with
 * it and finishes at once. ChangeNickNameAsync completes the request in the background and only
 * shows a toast when something goes wrong.
 */
package com.quasarel.wdt.account.third.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeNickname extends BaseActivity {
	private Context mContext;
	private ImageButton back;
	private RelativeLayout top;
	private ImageButton config;
	private EditText nickName;
	private Resources res;
	private String nicknameStr;
	protected SharedPreferences sp;
	private Configs configs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changenickname);
		this.mContext = this;
		configs=((WDTContext)getApplicationContext()).getConfigs();
		sp = mContext.getSharedPreferences("prefs_wdt", MODE_PRIVATE);
		res = getResources();
		nicknameStr = getIntent().getStringExtra("nickname");
		initView();

	}

	private void initView() {
		this.top = ((RelativeLayout) findViewById(R.id.changenickname_top));
		top.setBackgroundColor(configs.getBannerColor());
		this.back = ((ImageButton) findViewById(R.id.changenickname_return));
		this.back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		this.config = ((ImageButton) findViewById(R.id.changenickname_config));
		this.config.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nicknameStr = nickName.getText().toString().trim();
				// Blank or whitespace-only input shows a prompt and keeps the screen open.
				if (nicknameStr.equals("")) {
					Tools.showToast(mContext, "请输入昵称");
				} else {
					RequestChangeUserInfoDto dto = new RequestChangeUserInfoDto();
					dto.setPid(res.getString(R.string.pid));
					int merchantidResID = getResources().getIdentifier("merchantid", "string",
							mContext.getPackageName());
					dto.setMerchantid(res.getString(merchantidResID));
					// Gender and birthday come from preferences, defaulting to empty strings, and
					// are sent back alongside the new nickname.
					String genderStr = sp.getString("gender", "");
					dto.setSex(genderStr);
					dto.setNickname(nicknameStr);
					String birthtStr = sp.getString("birth", "");
					dto.setBirthday(birthtStr);
					// The nickname is committed to preferences and returned to the caller before
					// the server answers; a later server error only shows a toast and undoes
					// neither.
					sp.edit().putString("nickname", nicknameStr).commit();
					new ChangeNickNameAsync().execute(dto);
					Intent intent = new Intent();
					intent.putExtra("nickname", nicknameStr);
					setResult(23, intent);
					finish();
				}
			}
		});
		// Assigned after the confirm listener is set; that listener reads the field only when
		// clicked, by which time this line has run.
		this.nickName = ((EditText) findViewById(R.id.changenickname_nickname));
		if (nicknameStr != null && !nicknameStr.equals("")) {
			this.nickName.setText(nicknameStr);
			// Places the cursor after the prefilled text.
			this.nickName.setSelection(nickName.getText().toString().length());
		}

		// rejects any input containing emoji or other pictographic symbols
		InputFilter inputfilter = new InputFilter() {
			Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {

				// The whole inserted source is checked; any match returns "" so the entire
				// insertion is dropped, e.g. pasting ab followed by U+2600 adds nothing, while
				// null accepts the text as typed.
				Matcher emojiMatcher = emoji.matcher(source);

				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};
		// Filters run in array order: emoji rejection first, then LengthFilter trims what remains
		// so the field never exceeds 8 characters.
		this.nickName.setFilters(new InputFilter[] { inputfilter,
				new InputFilter.LengthFilter(8) });
	}

	class ChangeNickNameAsync extends AsyncTask<RequestChangeUserInfoDto, Void, String> {
		private String ErrorMsg;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(RequestChangeUserInfoDto... params) {
			String result = null;
			WebService service = new WebServiceImpl(mContext);
			try {
				// The session id is attached here, not when the dto is built; if none is stored it
				// is sent as null.
				params[0].setSessionid(sp.getString("prefs_str_sessionid",
						null));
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
			if (result == null) {
				if(this.ErrorMsg!=null){
					Tools.showToast(mContext, ErrorMsg);
				}else{
					Tools.showToast(mContext, "更改昵称失败");
				}
			} else {
				// "0" means success and shows nothing; any other reply is shown as the server's
				// message.
				if (!result.equals("0")) {
					Tools.showToast(mContext, result);
				}
			}
		}
	}
}

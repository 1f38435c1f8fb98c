/*
 * Shows and edits the signed-in user's profile (avatar, nickname, gender, birthday), using the
 * "prefs_wdt" SharedPreferences as the store that every screen path reads and writes. onCreate
 * loads configs, prefs and the image fetcher, initView wires the listeners, then initViewContent
 * fills the views from prefs. An avatar change runs from a picture dialog to the camera or
 * gallery, then to CutHeadPortraitActivity, then back to onActivityResult, which reloads the
 * avatar from prefs. Nickname and gender are edited in other activities launched for a result,
 * while birthday is picked in a DatePickerDialog and sent by ChangeBirthdayAsync. UserLogoutAsync
 * clears the profile keys on success and finishes with result 2004.
 */
package com.quasarel.wdt.account.third.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarel.wdt.account.R;
import com.quasarel.wdt.account.exceptions.ServiceException;
import com.quasarel.wdt.account.third.dto.RequestChangeUserInfoDto;
import com.quasarel.wdt.account.third.service.WebService;
import com.quasarel.wdt.account.third.service.impl.WebServiceImpl;
import com.quasarel.wdt.account.third.utility.Util;
import com.quasarel.wdt.account.third.widget.CircularImage;
import com.quasarel.wdt.account.third.widget.GetPictureDialog;
import com.quasarel.wdt.account.third.widget.OnGetPictureClickListener;
import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.Configs;
import com.quasarel.wdt.dataservice.response.BaseResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.imageloader.ImageCache;
import com.quasarel.wdt.publicresource.imageloader.ImageFetcher;
import com.quasarel.wdt.publicresource.imageloader.RecyclingBitmapDrawable;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.publicresource.util.Tools;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonalDataActivity extends BaseActivity {

	private Context mContext;
	private TextView nickname, gender, birthday;
    private TextView nicknameNoSet,genderNoSet,birthdayNoSet;
	private CircularImage headPortrait;

	private RelativeLayout top;
	private ImageButton back, commitButton;
	private Button exit;
	private RelativeLayout rl_headPortrait, rl_nickname, rl_gender, rl_birthday;
	private GetPictureDialog getPictureDialog;
	/**
	 * Camera output file set in takePhotoClick and checked again in the PHOTO_REQUEST_CAMERA
	 * branch of onActivityResult.
	 */
	private File file;
	/**
	 * Holds only the avatar decoded in initViewContent, so onDestroy can recycle it;
	 * onActivityResult decodes into a local instead.
	 */
	private Bitmap bitmap;

	private Uri imageFileUri;

	/**
	 * Request codes must stay distinct, because onActivityResult dispatches on them alone.
	 */
	private final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private final int PHOTO_REQUEST_CUT = 3;// 结果
	private final int REQUEST_CHANGEGENDER = 4;
	private final int REQUEST_CHANGENICKNAME = 5;
	/**
	 * Cached profile values, passed as extras when the nickname and gender screens are launched.
	 */
	private String nickName, birthdayStr, Gender;
	protected SharedPreferences sp;
	private Resources res;

	private ImageFetcher mImageFetcher;

	private Configs configs;

	/**
	 * Kept in a field so the progress dialog's key listener can cancel the running logout.
	 */
	private UserLogoutAsync userLogoutAsync;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		mContext = this;
		// The cast requires the application object to be a WDTContext, or it throws
		// ClassCastException.
		configs = ((WDTContext) getApplicationContext()).getConfigs();
		sp = mContext.getSharedPreferences("prefs_wdt", MODE_PRIVATE);
		res = getResources();
		mImageFetcher = ImageFetcher.getInstance(getApplicationContext());
		// initView must run before initViewContent, which writes to the views it finds; configs
		// must already be set because initView reads the banner color.
		initView();
		initViewContent();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initViewContent() {
		// A local file path wins over the URL; with neither, the placeholder is shown. Both sizes
		// are 70 dp converted to pixels.
		String filePath = sp.getString("headPortraitPath", "");
		String fileUrl = sp.getString("headportraiturl", "");
		if (!filePath.equals("")) {
			// If the path is set but decoding returns null, the placeholder is shown and the URL
			// is not tried.
			bitmap = Util.getBitmap(filePath,
					Config.convertDipOrPx(mContext, 70),
					Config.convertDipOrPx(mContext, 70));
			if (bitmap != null) {
				BitmapDrawable drawable = new RecyclingBitmapDrawable(
						getResources(), bitmap);
				headPortrait.setImageDrawable(drawable);
			}else{
				headPortrait.setImageResource(R.drawable.portrait);
			}
		} else {
			if (!fileUrl.equals("")) {
				mImageFetcher.loadImage(fileUrl, headPortrait,
						R.drawable.portrait, R.drawable.portrait,
						Config.convertDipOrPx(mContext, 70),
						Config.convertDipOrPx(mContext, 70));
			} else {
				headPortrait.setImageResource(R.drawable.portrait);
			}
		}

		// An empty string means unset, so the "not set" label stays visible for that field.
		nickName = sp.getString("nickname", "");
		if (!"".equals(nickName)) {
			nicknameNoSet.setVisibility(View.GONE);
			nickname.setVisibility(View.VISIBLE);
			nickname.setText(nickName);
		}
		birthdayStr = sp.getString("birth", "");
		if (!"".equals(birthdayStr)) {
			birthdayNoSet.setVisibility(View.GONE);
			birthday.setVisibility(View.VISIBLE);
			birthday.setText(birthdayStr);
		}
		Gender = sp.getString("gender", "");
		if (!"".equals(Gender)) {
			genderNoSet.setVisibility(View.GONE);
			gender.setVisibility(View.VISIBLE);
			gender.setText(Gender);
		}
	}

	private void initView() {
		exit = (Button)findViewById(R.id.personal_data_exit);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new task is made on each click because an AsyncTask instance can be executed
				// only once.
				userLogoutAsync = new UserLogoutAsync();
				userLogoutAsync.execute();
			}
		});
		top = (RelativeLayout) findViewById(R.id.personaldata_top);
		top.setBackgroundColor(configs.getBannerColor());
		back = (ImageButton) findViewById(R.id.personaldata_return);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		headPortrait = (CircularImage) findViewById(R.id.personal_head);
		rl_headPortrait = (RelativeLayout) findViewById(R.id.personaldata_content);
		rl_headPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picture dialog is built once, on first tap, and reused after that.
				if (getPictureDialog != null) {
					if (!getPictureDialog.isShowing()) {
						getPictureDialog.show();
					}
				} else {
					getPictureDialog = new GetPictureDialog(
							PersonalDataActivity.this);
					getPictureDialog
							.setOnGetPictureClickListener(new OnGetPictureClickListener() {

								@Override
								public void takePhotoClick() {
									// The camera always writes to the same file, picture.jpg in
									// the "pictures" disk cache dir. Deleting an old copy first
									// means the exists() check on return only passes if the camera
									// wrote a new one; otherwise the parent dirs are created.
									File dir = ImageCache
											.getDiskCacheDir(
													getApplicationContext(),
													"pictures");
									String path = dir.getPath()
											+ File.separator + "picture.jpg";
									file = new File(path);
									if (file != null && file.exists()) {
										file.delete();
									} else {
										file.getParentFile().mkdirs();
									}
									imageFileUri = Uri.fromFile(file);
									Intent intent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									// EXTRA_OUTPUT makes the camera app save the full image to
									// imageFileUri instead of returning a thumbnail.
									intent.putExtra(MediaStore.EXTRA_OUTPUT,
											imageFileUri);
									startActivityForResult(intent,
											PHOTO_REQUEST_CAMERA);
									getPictureDialog.dismiss();
								}

								@Override
								public void pickPhotoClick() {
									Intent intent = new Intent(
											Intent.ACTION_PICK);
									intent.setType("image/*"); //设置类型为 图片类型
									startActivityForResult(intent,
											PHOTO_REQUEST_GALLERY);
									getPictureDialog.dismiss();
								}

							});
					getPictureDialog.show();
				}
			}
		});
		commitButton = (ImageButton) findViewById(R.id.personaldata_commit);
		commitButton.setVisibility(View.GONE);

		rl_nickname = (RelativeLayout) findViewById(R.id.nickname);
		rl_nickname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalDataActivity.this,
						ChangeNickname.class);
				// Passes the cached nickname under the key "nickname".
				intent.putExtra("nickname", nickName);
				startActivityForResult(intent, REQUEST_CHANGENICKNAME);
			}
		});
		nicknameNoSet = (TextView) findViewById(R.id.nickname_no);
		nickname = (TextView) findViewById(R.id.personaldata_nickname);
		
		rl_gender = (RelativeLayout) findViewById(R.id.gender);
		rl_gender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalDataActivity.this,
						ChangeGender.class);
				intent.putExtra("gender", Gender);
				startActivityForResult(intent, REQUEST_CHANGEGENDER);
			}
		});
		genderNoSet = (TextView) findViewById(R.id.gender_no);
		gender = (TextView) findViewById(R.id.personaldata_gender);
		
		rl_birthday = (RelativeLayout) findViewById(R.id.birthday);
		rl_birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens on today's date, not on the stored birthday.
				new DatePickerDialog(PersonalDataActivity.this, dateListener,
						Calendar.getInstance().get(Calendar.YEAR), Calendar
								.getInstance().get(Calendar.MONTH), Calendar
								.getInstance().get(Calendar.DAY_OF_MONTH))
						.show();
			}
		});
		birthday = (TextView) findViewById(R.id.personaldata_birthday);
		birthdayNoSet = (TextView) findViewById(R.id.birthday_no);
	}

	// 设置生日监听器
	DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			// DatePicker months are zero-based, hence +1, and nothing is zero-padded: picking
			// 1990, month 2, day 5 gives "1990-3-5", which the lenient "yyyy-MM-dd" parse still
			// accepts.
			String birthday = year + "-" + (month + 1) + "-" + day;
			Date nowDate = new Date();
			// A date after now is rejected. Today passes, because the parsed value is midnight,
			// which is not after the current time.
			if((StringToDate(birthday,"yyyy-MM-dd")).after(nowDate)){
				Tools.showToast(mContext, "生日不能晚于当前日期");
			}else{
				// The view shows the new birthday before the server answers; prefs are updated
				// only on success in ChangeBirthdayAsync.
				PersonalDataActivity.this.birthday.setVisibility(View.VISIBLE);
				PersonalDataActivity.this.birthday.setText(birthday);
				birthdayNoSet.setVisibility(View.GONE);
				RequestChangeUserInfoDto requestChangeUserInfoDto = new RequestChangeUserInfoDto();
				requestChangeUserInfoDto.setPid(res.getString(R.string.pid));
				// The merchant id string resource is looked up by name at runtime in this app's
				// package.
				int mid = getResources().getIdentifier("merchantid", "string",
						mContext.getPackageName());
				requestChangeUserInfoDto
						.setMerchantid(res.getString(mid));
				// Gender and nickname come from prefs, so the request carries the whole profile
				// alongside the new birthday, with flag "1".
				String gender = sp.getString("gender", "");
				String nickName = sp.getString("nickname", "");
				requestChangeUserInfoDto.setNickname(nickName);
				requestChangeUserInfoDto.setBirthday(birthday);
				requestChangeUserInfoDto.setSex(gender);
				requestChangeUserInfoDto.setFlag("1");
				new ChangeBirthdayAsync(birthday)
						.execute(requestChangeUserInfoDto);
			}
		}
	};
	/**
	 * Carries the chosen birthday string through to onPostExecute, where it is saved on success.
	 */
	class ChangeBirthdayAsync extends
			AsyncTask<RequestChangeUserInfoDto, Void, String> {

		private String ErrorMsg;
		private String birthday;

		public ChangeBirthdayAsync(String birthday) {
			this.birthday = birthday;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(RequestChangeUserInfoDto... params) {
			String response = null;
			WebService webService = new WebServiceImpl(mContext);
			try {
				// The session id is read on the background thread from prefs, with null as the
				// default.
				params[0].setSessionid(sp.getString(
						"prefs_str_sessionid", null));
				response = webService.changeUserInfo(params[0]);
			} catch (ServiceException e) {
				e.printStackTrace();
				// The message is kept for onPostExecute, which runs on the main thread after this
				// method returns.
				ErrorMsg = e.getMessage();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Null with a saved message toasts that message, and null without one toasts a fixed
			// text. "0" persists the birthday, and any other string is shown as the toast itself.
			if (result == null) {
				if (ErrorMsg != null) {
					Tools.showToast(mContext, ErrorMsg);
				} else {
					Tools.showToast(mContext, "更改性别失败");
				}
			} else {
				if (result.equals("0")) {
					sp.edit().putString("birth", birthday).commit();
				} else {
					Tools.showToast(mContext, result);
				}
			}
		}
	}

	/**
	 * Builds a new formatter on each call; on a ParseException it prints the trace and returns
	 * null.
	 */
	public static Date StringToDate(String dateStr,String formatStr){
		SimpleDateFormat dd = new SimpleDateFormat(formatStr); //格式化
		Date date = null;
		try {
			date = dd.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; each branch acts only when data or the camera file is
		// present.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				imageFileUri = data.getData();
				Intent intent = new Intent(PersonalDataActivity.this,
						CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", imageFileUri);
				startActivityForResult(intent, PHOTO_REQUEST_CUT);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA) {
			// Relies on the file field set in takePhotoClick; the crop screen gets its URI through
			// the "pictureURI" extra.
			if (file != null && file.exists()) {
				imageFileUri = Uri.fromFile(file);
				Intent intent = new Intent(PersonalDataActivity.this,
						CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", imageFileUri);
				startActivityForResult(intent, PHOTO_REQUEST_CUT);
			}
		} else if (requestCode == PHOTO_REQUEST_CUT) {
			// Re-reads the avatar keys from prefs after cropping and shows what they now hold. If
			// decoding the path fails, the URL is tried; if the path is empty, the avatar is left
			// unchanged.
			String filePath = sp.getString("headPortraitPath", "");
			String fileUrl = sp.getString("headportraiturl", "");
			if (!filePath.equals("")) {
				Bitmap bitmap = Util.getBitmap(filePath,
						Config.convertDipOrPx(mContext, 70),
						Config.convertDipOrPx(mContext, 70));
				if (bitmap != null) {
					BitmapDrawable drawable = new RecyclingBitmapDrawable(res,
							bitmap);
					headPortrait.setImageDrawable(drawable);
				} else {
					if (!fileUrl.equals("")) {
						mImageFetcher.loadImage(fileUrl, headPortrait,
								R.drawable.portrait, R.drawable.portrait,
								Config.convertDipOrPx(mContext, 70),
								Config.convertDipOrPx(mContext, 70));
					}
				}
			}
		} else if (requestCode == REQUEST_CHANGEGENDER) {
			if (data != null) {
				// The label uses the returned extra, while the Gender field is refreshed from
				// prefs rather than from the extra.
				String gender = data.getStringExtra("gender");
				Gender = sp.getString("gender", "");
				genderNoSet.setVisibility(View.GONE);
				PersonalDataActivity.this.gender.setVisibility(View.VISIBLE);
			    PersonalDataActivity.this.gender.setText(gender);
			}
		}else if(requestCode == REQUEST_CHANGENICKNAME){
			if(data != null){
				// The returned nickname replaces the cached value used for the next launch of
				// ChangeNickname.
				nickName = data.getStringExtra("nickname");
				nicknameNoSet.setVisibility(View.GONE);
				PersonalDataActivity.this.nickname.setVisibility(View.VISIBLE);
				nickname.setText(nickName);
			}
		}
		// super runs after every request code has been handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is detached before the bitmap is recycled, so the view never draws a
		// recycled bitmap.
		headPortrait.setImageDrawable(null);
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
		}

	}
	
	/**
	 * Shows a progress dialog, logs out in the background, then clears the local profile on
	 * success.
	 */
	class UserLogoutAsync extends AsyncTask<Void, Void, BaseResponse> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(PersonalDataActivity.this, "提示",
					"正在退出，请稍候...", true);
			progressDialog.setCancelable(true);
			// Back cancels the task while it is running. Returning false leaves the dialog's own
			// back handling in place; once cancelled, AsyncTask calls onCancelled instead of
			// onPostExecute.
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
						if (userLogoutAsync != null
								&& userLogoutAsync.getStatus() == Status.RUNNING)
							userLogoutAsync.cancel(true);
					return false;
				}
			});
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			BaseResponse resp = null;
			try {
				// Any exception is swallowed, which leaves resp null and leads to the server error
				// toast.
				resp = RequestManager.getInstance().doUserLoginOut(
						PersonalDataActivity.this.mContext);
			} catch (Exception e) {

			}
			return resp;
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result != null) {
				// On ret "0", the login flag is cleared and every profile key is emptied, then
				// result code 2004 is set for the caller before finishing.
				if ("0".equals(result.getRet())) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("isUserLoginSuccess",
							false);
					editor.putString("username", "");
					editor.putString("headPortraitPath", "");
					editor.putString("headportraiturl", "");
					editor.putString("birth", "");
					editor.putString("gender", "");
					editor.putString("nickname", "");
					editor.commit();
					PersonalDataActivity.this.setResult(2004);
					finish();
				} else {
					Tools.showToast(mContext, result.getTxt());
				}
			} else {
				Tools.showToast(
						mContext,
						PersonalDataActivity.this.getResources().getString(
								R.string.server_erro));
			}
		}
	}
}

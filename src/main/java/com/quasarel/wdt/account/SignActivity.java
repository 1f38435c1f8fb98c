/*
 * Signs a member in with phone and password. The submit button checks both fields locally, then
 * starts UserLoginAsync. That task shows a progress dialog and calls RequestManager.doUserLogin in
 * the background. On success the response saves itself and the screen finishes with RESULT_OK; any
 * failure stays on the screen as a toast.
 */
package com.quasarel.wdt.account;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.response.UserLoginResponse;
import com.quasarel.wdt.publicresource.BaseActivity;
import com.quasarel.wdt.publicresource.util.Tools;
import com.quasarel.wdt.publicresource.view.MyProgressDialog;

/**
 * 会员登录：手机号与密码，成功后保存会话与资料并返回RESULT_OK
 */
public class SignActivity extends BaseActivity {

    private Context context;
    private EditText phone_et, password_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account__activity_sign);
        context = this;
        phone_et = (EditText) findViewById(R.id.edit_phone);
        password_et = (EditText) findViewById(R.id.edit_password);
        findViewById(R.id.head_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is trimmed. The password is sent exactly as typed, spaces
                // included.
                String phone = phone_et.getText().toString().trim();
                String password = password_et.getText().toString();
                // The phone is checked before the password, so with both empty only the phone
                // message appears. No format check is made here.
                if (TextUtils.isEmpty(phone)) {
                    Tools.showToast(context, "手机号码不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    Tools.showToast(context, "密码不能为空");
                } else {
                    new UserLoginAsync(phone, password).execute((Void) null);
                }
            }
        });
    }

    class UserLoginAsync extends AsyncTask<Void, Void, UserLoginResponse> {

        private String phone, password;
        private MyProgressDialog myProgressDialog;

        UserLoginAsync(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            // Created in onPreExecute so the dialog appears on the main thread before the request
            // starts. onPostExecute dismisses it on every outcome.
            myProgressDialog = new MyProgressDialog(context);
            myProgressDialog.show();
        }

        @Override
        protected UserLoginResponse doInBackground(Void... params) {
            try {
                return RequestManager.getInstance().doUserLogin(context, phone, password);
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null lets onPostExecute tell a failed call apart from a server
                // refusal.
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserLoginResponse result) {
            myProgressDialog.dismiss();
            if (result == null) {
                Tools.showToast(context, getString(R.string.net_erro));
            } else if ("0".equals(result.getRet()) && "0".equals(result.getRcode())) {
                result.saveData(context);
                setResult(RESULT_OK);
                finish();
            } else {
                // A refusal shows the server's txt as it is.
                Tools.showToast(context, result.getTxt());
            }
        }
    }
}

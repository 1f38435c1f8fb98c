/*
 * Carries the current phone number, the new number and an SMS code for a phone-number change,
 * under the fixed command "ModifyPhone"; callers fill the fields with the setters after
 * construction.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 修改手机号码的请求数据
 * 
 */
public class ModifyPhoneRequest extends BaseRequest {
	@Expose
	protected String phone;
	@Expose
	protected String newphone;
	@Expose
	protected String smscode;

	public ModifyPhoneRequest(Context mContext) {
		super(mContext);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setNewphone(String newphone) {
		this.newphone = newphone;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}

	@Override
	public String getCmd() {
		return "ModifyPhone";
	}

}

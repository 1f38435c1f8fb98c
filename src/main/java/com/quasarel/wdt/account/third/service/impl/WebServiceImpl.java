/*
 * Implements the calls on top of RequestManager. Three methods serialize their DTO with a plain
 * Gson and post it to server_url_local through send. ChangeMobile instead copies three fields into
 * a ModifyPhoneRequest and uses the typed post. Both paths parse a BaseResponse, reduce it with
 * result() and turn an IOException into a ServiceException carrying the net_erro text.
 */
package com.quasarel.wdt.account.third.service.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.quasarel.wdt.account.R;
import com.quasarel.wdt.account.exceptions.ServiceException;
import com.quasarel.wdt.account.third.dto.RequestChangeMobDto;
import com.quasarel.wdt.account.third.dto.RequestChangeUserInfoDto;
import com.quasarel.wdt.account.third.dto.RequestCheckSmsCodeDto;
import com.quasarel.wdt.account.third.dto.RequestVerifyCodeDto;
import com.quasarel.wdt.account.third.service.WebService;
import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.request.ModifyPhoneRequest;
import com.quasarel.wdt.dataservice.response.BaseResponse;

import java.io.IOException;

/**
 * 以JSON把Dto提交到服务器（server_url_local）
 */
public class WebServiceImpl implements WebService {

    private Context context;
    private Gson gson = new Gson();

    public WebServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public String changeUserInfo(RequestChangeUserInfoDto dto) throws ServiceException {
        return send(dto);
    }

    @Override
    public String GetSmsCode(RequestVerifyCodeDto dto) throws ServiceException {
        return send(dto);
    }

    @Override
    public String CheckSmsCode(RequestCheckSmsCodeDto dto) throws ServiceException {
        return send(dto);
    }

    /** 以后台的ModifyPhone命令（ModifyPhoneRequest）提交 */
    @Override
    public String ChangeMobile(RequestChangeMobDto dto) throws ServiceException {
        ModifyPhoneRequest request = new ModifyPhoneRequest(context);
        request.setPhone(dto.getPhone());
        request.setNewphone(dto.getNewphone());
        request.setSmscode(dto.getSmscode());
        try {
            // Takes the typed path, so the endpoint comes from the request's getUrl and only its
            // @Expose fields are sent.
            return result(RequestManager.getInstance().post(request, BaseResponse.class));
        } catch (IOException e) {
            throw new ServiceException(context.getString(R.string.net_erro), e);
        }
    }

    private String send(Object dto) throws ServiceException {
        try {
            // Posts the DTO's JSON and parses the reply into a BaseResponse. Gson parse errors are
            // unchecked, so they pass through without becoming a ServiceException.
            return result(gson.fromJson(RequestManager.getInstance().post(context.getString(R.string.server_url_local),
                    gson.toJson(dto)), BaseResponse.class));
        } catch (IOException e) {
            throw new ServiceException(context.getString(R.string.net_erro), e);
        }
    }

    /** 成功时返回"0"，否则返回服务器的提示文字 */
    private static String result(BaseResponse response) {
        // With ret "0" and rcode "1" this returns txt. If txt is absent, the caller gets null.
        return "0".equals(response.getRet()) && "0".equals(response.getRcode()) ? "0" : response.getTxt();
    }
}

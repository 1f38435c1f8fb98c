/*
 * Profile and phone calls used by the account screens. Each returns the server's result as a
 * string and throws ServiceException when the request cannot reach the server.
 */
package com.quasarel.wdt.account.third.service;

import com.quasarel.wdt.account.exceptions.ServiceException;
import com.quasarel.wdt.account.third.dto.RequestChangeMobDto;
import com.quasarel.wdt.account.third.dto.RequestChangeUserInfoDto;
import com.quasarel.wdt.account.third.dto.RequestCheckSmsCodeDto;
import com.quasarel.wdt.account.third.dto.RequestVerifyCodeDto;

/**
 * 会员资料相关的服务；成功时返回"0"，否则返回服务器的提示文字
 */
public interface WebService {

    /**
     * Sends nickname, sex and birthday together, so ChangeGender fills all three.
     */
    String changeUserInfo(RequestChangeUserInfoDto dto) throws ServiceException;

    /** 发送短信验证码 */
    String GetSmsCode(RequestVerifyCodeDto dto) throws ServiceException;

    /** 验证短信验证码 */
    String CheckSmsCode(RequestCheckSmsCodeDto dto) throws ServiceException;

    /** 更换手机号 */
    String ChangeMobile(RequestChangeMobDto dto) throws ServiceException;
}

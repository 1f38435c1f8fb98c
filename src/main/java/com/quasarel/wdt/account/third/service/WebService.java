package com.quasarel.wdt.account.third.service;

import com.quasarel.wdt.account.exceptions.ServiceException;
import com.quasarel.wdt.account.third.dto.RequestChangeUserInfoDto;

/**
 * 会员资料相关的服务；成功时返回"0"，否则返回服务器的提示文字
 */
public interface WebService {

    String changeUserInfo(RequestChangeUserInfoDto dto) throws ServiceException;
}

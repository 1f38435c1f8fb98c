/*
 * Checked failure that WebServiceImpl throws when posting fails with an IOException.
 */
package com.quasarel.wdt.account.exceptions;

/**
 * 服务调用失败（如无法连接服务器），message为给用户的提示
 */
public class ServiceException extends Exception {

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Response for one page of member addresses, holding the parsed Address list beside the shared
 * status fields.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.Address;

import java.util.List;

/**
 * 会员收货地址列表的应答
 */
public class UserAddressListResponse extends BaseResponse {

    private List<Address> addresses;

    public List<Address> getAddresses() {
        return addresses;
    }
}

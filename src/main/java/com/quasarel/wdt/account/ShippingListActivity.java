/*
 * Shows the signed-in member's shipping addresses and, in pick mode, hands one back to the caller.
 * onCreate wires the views and turns on item taps only when the intent's "bundle" extra asks for
 * selection. It then starts AddressListAsync, which fetches page 1 through RequestManager off the
 * main thread. Back on the main thread, the task either fills the list with an ArrayAdapter or
 * puts a message in error_tv through error().
 */
package com.quasarel.wdt.account;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.RequestManager;
import com.quasarel.wdt.dataservice.entity.Address;
import com.quasarel.wdt.dataservice.response.UserAddressListResponse;
import com.quasarel.wdt.publicresource.BaseActivity;

/**
 * 会员的收货地址列表；todo为"shipping_list_select"时点选一个地址，以结果2003返回（extra "address"）
 */
public class ShippingListActivity extends BaseActivity {

    public static final int RESULT_SELECTED = 2003;

    private Context context;
    private ListView listView;
    private TextView error_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account__activity_shipping_list);
        context = this;
        listView = (ListView) findViewById(R.id.listView);
        error_tv = (TextView) findViewById(R.id.loading_error_txt);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle b = getIntent().getBundleExtra("bundle");
        if (b != null && "shipping_list_select".equals(b.getString("todo"))) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItemAtPosition returns the adapter's Address for the tapped row. The
                    // caller reads it from extra "address" when the result code is
                    // RESULT_SELECTED.
                    setResult(RESULT_SELECTED, new Intent().putExtra("address", (Address) parent.getItemAtPosition(position)));
                    finish();
                }
            });
        }
        // The request runs once per onCreate. Nothing here refreshes the list or loads pages
        // beyond the first.
        new AddressListAsync().execute((Void) null);
    }

    class AddressListAsync extends AsyncTask<Void, Void, UserAddressListResponse> {

        @Override
        protected UserAddressListResponse doInBackground(Void... params) {
            try {
                // Any exception, from the network or from parsing, becomes null so that
                // onPostExecute shows the network-error text.
                return RequestManager.getInstance().doGetUserAddressList(context, "1");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserAddressListResponse result) {
            // The checks run in this order. Null means the call failed. A ret or rcode other than
            // "0" shows the server's txt, or server_erro when txt is empty. A success with no
            // addresses shows the empty-list text. Only a success with at least one address
            // reaches the adapter.
            if (result == null) {
                error(getString(R.string.net_erro));
            } else if (!"0".equals(result.getRet()) || !"0".equals(result.getRcode())) {
                error(TextUtils.isEmpty(result.getTxt()) ? getString(R.string.server_erro) : result.getTxt());
            } else if (result.getAddresses() == null || result.getAddresses().isEmpty()) {
                error(getString(R.string.addressemptytext1));
            } else {
                // Resource id 0 is never inflated, because getView is overridden and inflates
                // account__item_list_shipping itself.
                listView.setAdapter(new ArrayAdapter<Address>(context, 0, result.getAddresses()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A recycled row is reused as is. Its three TextViews are always
                        // overwritten below, so no stale text survives.
                        if (convertView == null) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.account__item_list_shipping, parent, false);
                        }
                        Address address = getItem(position);
                        ((TextView) convertView.findViewById(R.id.address_name)).setText(address.getContact());
                        ((TextView) convertView.findViewById(R.id.address_phone)).setText(address.getMobile());
                        ((TextView) convertView.findViewById(R.id.address_info)).setText(address.getStreetaddress());
                        return convertView;
                    }
                });
            }
        }
    }

    /**
     * Only reveals and sets the message. On every error path no adapter is set, so the list stays
     * empty.
     */
    private void error(String txt) {
        error_tv.setVisibility(View.VISIBLE);
        error_tv.setText(txt);
    }
}

/*
 * Dialog showing a title, an optional divider and a list of tappable phone numbers. Each setter
 * fills views in the dialog_public layout after construction.
 */
package com.quasarel.wdt.publicresource.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.R;

import java.util.List;

/**
 * 公用对话框：标题、分隔线及商家电话列表，点击电话即拨打
 */
public class PublicDialog extends Dialog {

    public PublicDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_public);
    }

    public void setMyTitle(String title) {
        ((TextView) findViewById(R.id.common_title)).setText(title);
    }

    public void setLine() {
        findViewById(R.id.line).setVisibility(View.VISIBLE);
    }

    public void setPhones(List<String> phones, final Context context, int color) {
        LinearLayout list = (LinearLayout) findViewById(R.id.content);
        // Each call appends one row per number, so calling it twice duplicates the rows. A null
        // list throws.
        for (final String phone : phones) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.dial_item, list, false);
            item.setText(phone);
            item.setTextColor(color);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then opens the dialer prefilled with tel:number.
                    // ACTION_DIAL lets the user confirm instead of placing the call.
                    dismiss();
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            });
            list.addView(item);
        }
    }
}

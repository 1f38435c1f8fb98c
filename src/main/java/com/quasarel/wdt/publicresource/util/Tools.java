/*
 * Small UI helpers: a short toast and a converter from half-width to full-width characters.
 */
package com.quasarel.wdt.publicresource.util;

import android.content.Context;
import android.widget.Toast;

public class Tools {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 半角转全角，使中英文混排的文字换行整齐 */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // Printable ASCII 33–126 shifts by 65248 into the full-width block, so 'A' (65)
                // becomes 'Ａ' (65313). A null input throws.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}

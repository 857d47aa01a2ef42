/*
 * Reads the url and postData extras from the launching intent. It splits postData into
 * ampersand-separated key=value pairs and keeps the txnid and key values in fields. A pg value of
 * NB sets viewPortWide.
 */
package com.renvera.user.fragments.addMoneyFragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class PaymentsActivity extends FragmentActivity {

    private String url, postData;
    private boolean viewPortWide = false;
    private String txnId = null;
    private String merchantKey = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be present: without an extras bundle, getExtras() returns null, and
        // without postData, split is called on null; either way this throws.
        url = getIntent().getExtras().getString("url");
        postData = getIntent().getExtras().getString("postData");
        String postDatas[] = postData.split("&");
        for (String param : postDatas) {
            String keyVal[] = param.split("=");
            // A pair without '=' or with an empty value, such as txnid=, yields fewer than two
            // parts and is skipped. A value containing '=' keeps only its first part: key=a=b
            // gives a.
            if (keyVal.length < 2) {
                continue;
            }
            switch (keyVal[0]) {
                case "txnid":
                    txnId = keyVal[1];
                    break;
                case "key":
                    merchantKey = keyVal[1];
                    break;
                case "pg":
                    // The pg case falls through to default, which only breaks, so any pg value
                    // other than NB changes nothing.
                    if (keyVal[1].contentEquals("NB")) {
                        viewPortWide = true;
                    }
                default:
                    break;
            }
        }
    }

}

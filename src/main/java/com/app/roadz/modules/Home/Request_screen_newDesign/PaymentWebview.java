package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.roadz.R;
import com.app.roadz.modules.base.BaseActivity;

/**
 * The payment page of an invoice (extra "Url"). When the page sends the user back to the app's
 * server ("payment/success" or "payment/error"), it closes with RESULT_OK or RESULT_CANCELED;
 * leaving it by back reports RESULT_CANCELED. Whether the invoice is paid is then asked of the
 * server.
 */
public class PaymentWebview extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String back = getString(R.string.base_url) + "payment/";
                if (!url.startsWith(back)) {
                    return false;
                }
                setResult(url.startsWith(back + "success") ? RESULT_OK : RESULT_CANCELED);
                finish();
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }
}

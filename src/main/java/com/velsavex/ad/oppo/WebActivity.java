/*
 * Shows a single web page in a full-screen WebView. The page is chosen by package name prefix,
 * with a default for any other package. Navigations started by the page load in the same WebView
 * instead of leaving the app.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);


        WebView webView = findViewById(R.id.wv_webview);
        String url = "https://web.example/xcx/html/index.html";
        if(getPackageName().startsWith("com.ywhy")){
            url = "https://web.example/xcx/html/ywxy.html";
        }else if(getPackageName().startsWith("com.qhwl")){
            url = "https://web.example/xcx/html/qhwx.html";
        }else if(getPackageName().startsWith("com.jfwx")){
            url = "https://web.example/xcx/html/jfwx.html";
        }
        webView.loadUrl(url);
        //设置代理
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载新的url
                view.loadUrl(url);
                // Returning true tells the WebView the URL was handled here, after it was loaded
                // into the same view.
                return true;
            }
        });
    }
}

/*
 * Shows one screen whose whole content is a WebView loading MediaUtils.helpUrl.
 */
package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.os.Bundle;
import android.webkit.WebView;

import com.meltarex.stylishnamemaker.util.MediaUtils;

/**
 * privacy policy screen, shows MediaUtils.helpUrl
 */
public class Elite_WebActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is built in code and set as the entire content view, so no layout resource
        // is used.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(MediaUtils.helpUrl);
    }
}

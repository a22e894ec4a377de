/*
 * Opens the "url" extra in a com.tencent.smtt WebView with JavaScript on. Links clicked inside the
 * page load in the same view, and each page title becomes the action bar title. A banner ad sits
 * below the page, and both the WebView and the ad are released in onDestroy.
 */
package com.eldaren.video.activity;

import aidl.xiaowu.com.publishlib.AdManage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.video.R;

public class VideoWebActivity extends AppCompatActivity {

    private String url = null;
    private TextView textHint = null;
    private WebView mWebView = null;
    /**
     * Holds the last link followed inside the page; only shouldOverrideUrlLoading sets it.
     */
    private String mUrl = null;
    private ActionBar actionBar;
    private LinearLayout linearAd;
    private AdManage mBannerAd = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.web_activity);
        // init must come first because it looks up linearAd; in the reverse order, AdManage would
        // receive null.
        init();
        initBanner();
    }

    private void initBanner(){
        mBannerAd = new AdManage(this, linearAd,AdType.AD_BANNER);
        mBannerAd.show("YOUR_BANNER_AD_ID");
    }

    private void init() {
        url = getIntent().getExtras().getString("url");
        initActionBar();
        textHint = findViewById(R.id.textHint);
        linearAd = findViewById(R.id.linearAd);
        mWebView = findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        textHint.setVisibility(View.GONE);
        // The error and page-finished overrides only delegate; the link override is the one that
        // changes behaviour.
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                                          super.onReceivedError(webView, webResourceRequest, webResourceError);
                                      }

                                      @Override
                                      public void onPageFinished(WebView webView, String url) {
                                          super.onPageFinished(webView, url);
                                      }

                                      @Override
                                      public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                                          super.onReceivedError(webView, errorCode, description, failingUrl);
                                      }

                                      // Loading the link here and returning true keeps navigation
                                      // inside this WebView instead of handing it to another app.
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                                          mUrl = url;
                                          webView.loadUrl(url);
                                          return true;
                                      }
                                  }
        );

        mWebView.setWebChromeClient(
                new WebChromeClient(){
                    // Every page that reports a title renames the action bar, so the title follows
                    // navigation.
                    @Override
                    public void onReceivedTitle(WebView webView, String title) {
                        super.onReceivedTitle(webView, title);
                        actionBar.setTitle(title);
                    }
                }
        );

        mWebView.loadUrl(url);
    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both objects are set during onCreate, so this relies on onCreate having completed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        mBannerAd.destroy();
    }

}

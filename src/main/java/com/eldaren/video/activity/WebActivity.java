/*
 * Shows a web page whose address comes from the launching intent's "url" extra in an embedded
 * WebView, with a banner ad below it and an action bar that carries the page title and a back
 * arrow. onCreate calls init, which reads the extra, sets up the action bar and views, opens a
 * loading dialog and starts the load; initBanner runs after that. Taps on links stay inside the
 * view, except magnet links, which are handed to an external app. The chrome client closes the
 * dialog near the end of loading and copies each page title into the action bar, and onDestroy
 * releases the view and the ad.
 */
package com.eldaren.video.activity;

import aidl.xiaowu.com.publishlib.AdManage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.video.R;

public class WebActivity extends AppCompatActivity {

    /**
     * Container the banner is drawn into; it is looked up in init, so it is still null until init
     * has run.
     */
    private LinearLayout linearAd;
    private WebView mWebView;
    private String url = null;
    private ActionBar actionBar;
    /**
     * Loading dialog opened in init and set back to null once it has been dismissed, so later
     * progress callbacks skip it.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Last URL passed to shouldOverrideUrlLoading; the magnet branch builds its view intent from
     * it.
     */
    private String mUrl = null;
    private AdManage mBannerAd = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.web_activity);
        // init must run before initBanner, because initBanner hands linearAd to the ad manager and
        // init is where that view is found.
        init();
        initBanner();
    }

    @Override
    protected void onStop() {
       super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initBanner() {
        mBannerAd = new AdManage(this, linearAd, AdType.AD_BANNER);
        mBannerAd.show("YOUR_BANNER_AD_ID");
    }

    private void init() {
        url = getIntent().getExtras().getString("url");
        initActionBar();
        linearAd = findViewById(R.id.linearAd);
        mWebView = findViewById(R.id.mWebView);
        WebSettings webSettings = mWebView.getSettings();
        // Scripts are enabled, and the wide viewport together with overview mode scales
        // desktop-width pages to fit the screen; zoom is allowed and access to local files is
        // turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // The last argument makes the dialog cancelable, so the user can close it before loading
        // passes the threshold used in onProgressChanged.
        progressDialog = ProgressDialog.show(this, null, "加载中,网络不好会有点慢!", false, true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                mUrl = url;
                // Returning true at the end tells the view that this callback handles every URL
                // itself, which is why non-magnet links are loaded explicitly in the else branch.
                // A URL starting with "magnet" becomes an ACTION_VIEW intent only when the named
                // package has a launch intent, which means that app is installed.
                if (url.startsWith("magnet")) {
                    String xfnetName = "com.xfplay.play";
                    Intent launchIntent = getPackageManager()
                            .getLaunchIntentForPackage(xfnetName);
                    if (launchIntent != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                        // The intent needs NEW_TASK because it leaves this app for another one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Without that package, a dialog asks the user to install a player, and
                        // its only button just closes the dialog.
                        new android.app.AlertDialog.Builder(WebActivity.this)
                                .setMessage("请安装影音先锋或吉吉影音!")
                                .setNegativeButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                            }
                                        }
                                ).show();
                    }
                } else {
                    webView.loadUrl(url);
                }

                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The dialog closes once progress is above 95, not when it reaches 100; for
                // example, a report of 96 closes it and a report of 95 does not. Setting the field
                // to null means later callbacks do not dismiss it a second time.
                if (newProgress > 95) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Each title the page reports replaces the action bar title.
                actionBar.setTitle(title);
            }
        });

        // The load starts only after both clients are attached, so callbacks from this first page
        // reach them.
        mWebView.loadUrl(url);
    }

    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);// 左上角显示返回箭头
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);// 左上角显示标题
        actionBar.setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // This is the back arrow enabled in initActionBar; finishing returns the user to the
            // screen that started this one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView and the ad are released here because nothing else in this class frees them.
        mWebView.destroy();
        mBannerAd.destroy();
    }
}

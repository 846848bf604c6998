package net.LorraLia.ColoringGameForChristmas.Utils.InAppBrowser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.LorraLia.ColoringGameForChristmas.R;

public class InAppBrowser extends Activity {

    /**
     * Intent extra key that the caller sets to the address to open; onCreate reads it with
     * getStringExtra.
     */
    public static final String URL  = "url";

    ProgressBar mPBloading;
    WebView     mInAppBrowser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView and throws
        // otherwise, so this call must stay above it.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_in_app_browser);

        String url = getIntent().getStringExtra(URL);

        mInAppBrowser = (WebView)findViewById(R.id.in_web_view);
        mPBloading = (ProgressBar)findViewById(R.id.pb_loading);

        WebSettings settings = mInAppBrowser.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        mInAppBrowser.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Play Store links are handed to the system instead of the WebView
                boolean _bIsHandled = false;
                if (url.startsWith("market://")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    _bIsHandled = true;
                }
                return _bIsHandled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at the start of each page load and hidden again in onPageFinished.
                mPBloading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPBloading.setVisibility(View.INVISIBLE);
            }
        });
        mInAppBrowser.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView reports load progress as a percentage from 0 to 100.
                mPBloading.setProgress(newProgress);
            }


        });
        mInAppBrowser.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited in this WebView; only when there is no earlier
        // page does the activity close normally.
        if (mInAppBrowser.canGoBack())
            mInAppBrowser.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers acts on every WebView in the process, not only this one, so it is paired
        // with resumeTimers in onResume.
        mInAppBrowser.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInAppBrowser.resumeTimers();
    }
}

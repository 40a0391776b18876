/*
 * Shows the page named by the intent's url extra in a FastWebView, with the title extra in the top
 * bar. JavaScript and DOM storage are enabled. Page events go to WebPageClient, and chrome events
 * go to WebPageChromeClient. File chooser results with request code 1024 are passed to
 * fileUploadCallback, and the per-activity Handler is a WebPageHandler.
 */
package fm.huisheng.fig.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.common.view.FastWebView;
import fm.huisheng.fig.view.TopBar;

/**
 * @description 展示h5的页面
 */
public class WebPageActivity extends BaseActivity {
    public final String tag = "WebPageActivityActivity";

    TopBar topBar;
    FastWebView webView;

    private String url = null;
    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        webView = (FastWebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("SAMPLEAPP ANDROID");
        webSettings.setDomStorageEnabled(true);
        // Web database storage goes in the app's private directory named database.
        webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        setupWebViewClient();
        setupWebChromeClient();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setCenterTitle(title);

        // A missing or empty url extra loads nothing, leaving a blank page under the title.
        if (!StringUtils2.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new WebPageClient(this));
    }

    private void setupWebChromeClient() {
        webView.setWebChromeClient(new WebPageChromeClient(this));
    }


    ////////////////////////////WebChromeClient 选择文件上传的回调///////////////////////////////////////////

    protected ValueCallback<Uri> fileUploadCallback = null;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only request 1024 is handled, and only while a callback is waiting. Other results are
        // ignored here.
        if (requestCode == 1024 && this.fileUploadCallback != null) {
            Uri result = null;
            // A cancelled pick or a null intent delivers null, which tells the web page that no
            // file was chosen. The callback is cleared after its one delivery, so a later result
            // cannot reach it twice.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            this.fileUploadCallback.onReceiveValue(result);
            this.fileUploadCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /////////////////////////////// 事件处理相关 ////////////////////////////

    protected Handler handler = new WebPageHandler(this);
}

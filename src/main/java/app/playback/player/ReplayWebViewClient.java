package app.playback.player;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravotec.huixue.lesson.playback.o2o.ReplayWebViewActivity;

/**
 * Keeps the replay page's links in the activity's WebView and hides the loading views once a page
 * has finished.
 */
public final class ReplayWebViewClient extends WebViewClient {
    public final ReplayWebViewActivity activity;

    public ReplayWebViewClient(ReplayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ReplayWebViewActivity.hideProgress(activity);
    }
}

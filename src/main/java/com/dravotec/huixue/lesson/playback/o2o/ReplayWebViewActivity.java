package com.dravotec.huixue.lesson.playback.o2o;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravotec.huixue.library.base.mvp.BaseActivity;

import com.dravotec.huixue.R;
import app.view.ids.ViewIds;
import app.playback.player.ReplayWebViewClient;

import java.lang.ref.WeakReference;

/**
 * Plays a replay page in a WebView. The page address comes from the "param_url" extra that
 * getIntent puts in.
 */
public class ReplayWebViewActivity extends BaseActivity {

  public WebView webView;
  public ImageView closeButton;
  public String videoUrl;
  public TextView progressText;
  public ProgressBar progressBar;

  public Handler handler = new ActivityMessageHandler(this);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    setContentView(R.layout.replayer_layout);
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
      toast("调大音量才能听见声音哦~");
    }

    // The extra is read as a CharSequence and cast, so it has to be stored as a String, as
    // getIntent does.
    videoUrl = (String) getIntent().getCharSequenceExtra("param_url");
    webView = findViewById(ViewIds.webView);

    closeButton = findViewById(ViewIds.replayer_close);

    closeButton.setOnClickListener(view -> onCloseClick());

    webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

    progressText = findViewById(ViewIds.replayer_progress_text);
    progressBar = findViewById(ViewIds.replayer_progress_bar);
    progressBar.setIndeterminate(true);
    webView.setWebViewClient(new ReplayWebViewClient(this));
    webView.setWebChromeClient(new PlaybackChromeClient());

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Mixed content mode can only be set from API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    webView.loadUrl(videoUrl);
    progressText.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    // After 10 s, message 0 hides the loading views even if the page never reports progress above
    // 50.
    handler.postDelayed(() -> handler.sendEmptyMessage(0), 10 * 1000);

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
  }

  public static Intent getIntent(Context context, String videoUrl) {
    Intent intent = new Intent(context, ReplayWebViewActivity.class);
    intent.putExtra("param_url", videoUrl);
    return intent;
  }

  public void onCloseClick() {
    if (!isFinishing())
      finish();
  }

  @SuppressWarnings("deprecation") @Override
  public void onDestroy() {
    // Removes the pending 10 s message so it cannot run after the activity is destroyed.
    handler.removeCallbacksAndMessages(null);
    if (webView != null) {
      // Blanks the page and detaches the WebView from its parent before destroy(). The field is
      // cleared so later calls see null.
      webView.loadUrl("about:blank");
      if (webView.getParent() != null)
        ((ViewGroup) webView.getParent()).removeView(webView);
      webView.freeMemory();
      webView.clearCache(false);
      webView.clearView();
      webView.destroy();
      webView = null;
    }

    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // lastBackPressTime starts at -1, so the first press only warns. A second press within 2000
      // ms closes the activity.
      if (System.currentTimeMillis() - lastBackPressTime < 2000) {
        onCloseClick();
      } else {
        lastBackPressTime = System.currentTimeMillis();
        toast("再按一次退出播放");
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  public static void hideProgress(ReplayWebViewActivity activity) {
    activity.progressText.setVisibility(View.GONE);
    activity.progressBar.setVisibility(View.GONE);
  }

  public long lastBackPressTime = -1;

  /**
   * Static, and holding only a weak reference, so a delayed message does not keep a finished
   * activity in memory.
   */
  public static class ActivityMessageHandler extends Handler {
    public final WeakReference<ReplayWebViewActivity> activityRef;

    public ActivityMessageHandler(ReplayWebViewActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
        case 0: // 页面加载长时间无反应
          if (activityRef.get() != null) {
            hideProgress(activityRef.get());
          }
          break;

        default:
          break;
      }
    }
  }

  public class PlaybackChromeClient extends WebChromeClient {

    @Override public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // Loading views are hidden once progress passes 50.
      if (newProgress > 50) {
        hideProgress(ReplayWebViewActivity.this);
      }
    }

    @Override public void onHideCustomView() {
      super.onHideCustomView();
      // Leaving the full-screen custom view closes the whole activity.
      ReplayWebViewActivity.this.onCloseClick();
    }

    @SuppressLint("ResourceType")
    @Override public void onShowCustomView(View view, CustomViewCallback callback) {
      super.onShowCustomView(view, callback);

      // The full-screen view fades in over 1400 ms.
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
          .setDuration(1400);
      animator.start();
    }
  }

  @Override public void onResume() {
    super.onResume();

    webView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();

    webView.onPause();
  }
}

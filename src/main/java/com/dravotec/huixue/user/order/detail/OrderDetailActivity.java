/*
 * Opens the detail screen for one order. It tints the status bar and inflates a layout holding a
 * container. It then places a single `OrderDetailFragment` there, built from the order id passed
 * in the intent. An existing `OrderDetailFragment` in the fragment manager is reused rather than
 * duplicated.
 */
package com.dravotec.huixue.user.order.detail;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.common.fragment.FragmentLauncher;

import com.dravotec.huixue.library.base.mvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

/**
 * 订单详情.
 */
@Route(path = "/hx_user/orderDetailActivity")
public final class OrderDetailActivity extends BaseActivity {

  public HashMap _$_findViewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 设置状态栏颜色
    int color = ContextCompat.getColor(this, R.color.r25);
    // `setStatusBarColor` exists only from Lollipop onward; on older systems the bar keeps its
    // default look.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      // The window must draw system bar backgrounds and must not be translucent, or the colour set
      // below has no visible effect.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(color);
    }

    setContentView(R.layout.activity_order_details);

    // Null when the caller sent no `key_order_id`; the value is passed to `newInstance` unchanged.
    String id = getIntent().getStringExtra("key_order_id");

    FragmentManager fragmentManager = getSupportFragmentManager();
    // After the activity is recreated, the fragment manager has already restored the fragments it
    // held. Scanning them stops a second detail fragment from being stacked on top.
    Iterable<Fragment> fragments = fragmentManager.getFragments();
    ArrayList<Fragment> matched = new ArrayList<>();
    for (Fragment element : fragments) {
      if (element instanceof OrderDetailFragment) {
        matched.add(element);
      }

    }

    // `firstOrNull` yields null for an empty list, which is the first-launch case that triggers
    // the add below.
    OrderDetailFragment fragment = (OrderDetailFragment) CollectionsKt.firstOrNull(matched);
    if (fragment == null) {
      FragmentLauncher.addFragment(this, OrderDetailFragment.Companion.newInstance(id), R.id.container, "OrderDetailFragment");
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (_$_findViewCache != null) _$_findViewCache.clear();

  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    // Views are resolved once per id against the activity's content; an absent id caches null and
    // is looked up again on the next call.
    View view = (View) this._$_findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }
}

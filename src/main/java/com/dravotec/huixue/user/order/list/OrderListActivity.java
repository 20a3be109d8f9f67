/*
 * Shows the user's order list. It applies a status bar colour, inflates a layout with a container,
 * and adds one `OrderListFragment` to it. The fragment is added only when the fragment manager
 * does not already hold one, for example one restored after recreation. A view cache keyed by
 * resource id serves lookups.
 */
package com.dravotec.huixue.user.order.list;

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
 * 我的订单.
 */
@Route(path = "/hx_user/orderListActivity")
public final class OrderListActivity extends BaseActivity {

  public HashMap _$_findViewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 设置状态栏颜色
    int color = ContextCompat.getColor(this, R.color.c01);
    // Colouring the status bar needs Lollipop or later; earlier versions skip it and keep the
    // system default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      // Drawing bar backgrounds while clearing the translucent flag is what lets the colour from
      // `c01` actually show.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(color);
    }

    setContentView(R.layout.activity_order_list);
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Restored fragments are already attached after `super.onCreate`, so they must be checked
    // before adding a new one.
    Iterable<Fragment> fragments = fragmentManager.getFragments();
    ArrayList<Fragment> matched = new ArrayList<>();
    for (Fragment element : fragments) {
      if (element instanceof OrderListFragment) {
        matched.add(element);
      }

    }

    // Null when no match was found, e.g. on a fresh start; a restored instance is kept as is.
    OrderListFragment fragment = (OrderListFragment) CollectionsKt.firstOrNull(matched);
    if (fragment == null) {
      fragment = OrderListFragment.Companion.newInstance();
      FragmentLauncher.addFragment(this, fragment, R.id.container, "OrderListFragment");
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

    // The first request for an id performs `findViewById`; later ones return the stored View.
    View view = (View) this._$_findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }
}

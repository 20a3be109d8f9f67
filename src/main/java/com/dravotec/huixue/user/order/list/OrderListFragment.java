/*
 * Shows the user's orders in four tabs, filtered as all, pending payment, paid and cancelled,
 * inside a ViewPager linked to a TabLayout. Each page the adapter instantiates is recorded by
 * position. The tab listener tracks which position is selected, and one shared pull-to-refresh
 * layout uses both to refresh only the visible page. Creating the view also replaces the static
 * timer in `OrderTimerHelper` with a new one that runs a countdown task every second; destroying
 * the view cancels it again.
 */
package com.dravotec.huixue.user.order.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.delegate.refresh.RefreshDelegate;

import com.dravotec.huixue.library.base.mvp.BaseFragment;
import com.dravotec.huixue.library.data.PaymentStatus;
import com.dravotec.huixue.library.widget.UpDownRefreshLayout;
import com.dravotec.huixue.user.order.list.helper.OrderTimerHelper;
import com.dravotec.huixue.user.order.list.helper.OrderTimerTask;
import com.dravotec.huixue.user.order.list.realview.RealOrderListFragment;
import com.allalix.yxdnaui.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import kotlin.collections.CollectionsKt;

/**
 * 订单列表
 */
public final class OrderListFragment extends BaseFragment implements RefreshDelegate {

  /**
   * Single factory instance; callers create the fragment through `Companion.newInstance()`.
   */
  public static final OrderListFragmentFactory Companion = new OrderListFragmentFactory();

  public HashMap _$_findViewCache;

  /**
   * Starts at 0, the first tab, and changes only in `onTabSelected`.
   */
  public int selectedPosition;

  /**
   * The list size sets the page count (4). Its order must match the position-to-status switch in
   * `getItem`.
   */
  public final List<String> tabTitles = CollectionsKt.listOf(new String[] { "全部", "待支付", "已支付", "已取消" });

  /**
   * Live page fragments indexed by pager position, filled from `instantiateItem`.
   */
  public final SparseArray<RealOrderListFragment> pageFragments = new SparseArray<>(4);

  public final class OrderListPagerAdapter  extends FragmentPagerAdapter {
    @Override
    public final Fragment getItem(int position) {
      PaymentStatus status;
      // Position picks the status filter; for example position 2 gives `PAYED`, and any position
      // outside 0–3 falls back to `ALL`.
      switch (position) {
        case 0:
          status = PaymentStatus.ALL;
          break;
        case 1:
          status = PaymentStatus.PRE_PAY;
          break;
        case 2:
          status = PaymentStatus.PAYED;
          break;
        case 3:
          status = PaymentStatus.CLOSED;
          break;
        default:
          status = PaymentStatus.ALL;
      }

      // `FragmentPagerAdapter` calls `getItem` only when no fragment exists yet for that position,
      // so a page's status is fixed when it is created.
      return RealOrderListFragment.Companion.newInstance(status.getValue());
    }

    @Override
    public final int getCount() {
      return OrderListFragment.this.tabTitles.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
      return OrderListFragment.this.tabTitles.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // The base class either reuses a fragment the child manager already holds or creates one via
      // `getItem`. Storing it here covers restored pages too, which never pass through `getItem`.
      Object page = super.instantiateItem(container, position);
      OrderListFragment.this.pageFragments.put(position, (RealOrderListFragment)page);
      return page;
    }

    public OrderListPagerAdapter() {
      // The child fragment manager is used because the pages are nested inside this fragment.
      super(OrderListFragment.this.getChildFragmentManager());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Any timer left in the shared static field goes through `cancelTimer` before the field gets a
    // new Timer.
    OrderTimerHelper.INSTANCE.cancelTimer();
    OrderTimerHelper.timer = new Timer();

    // 每秒执行一次倒计时任务
    OrderTimerHelper.CountdownTask task = new OrderTimerHelper.CountdownTask(OrderTimerTask.INSTANCE);
    Timer timer = OrderTimerHelper.timer;
    if (timer != null) {
      // Zero delay and a 1000 ms period: the countdown runs at once and then every second.
      timer.schedule(task, 0L,1000L);
      return inflater.inflate(R.layout.fragment_order_list, container, false);
    } else {
      throw new NullPointerException();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stopping the timer here ties the countdown to the view's lifetime. Clearing the cache drops
    // Views from the destroyed hierarchy.
    OrderTimerHelper.INSTANCE.cancelTimer();
    this._$_clearFindViewByIdCache();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Lookups work here because `onCreateView` has already returned the root view.
    UpDownRefreshLayout refreshLayout = (UpDownRefreshLayout)this._$_findCachedViewById(R.id.refreshView);
    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public final void onRefresh() {
        // If the page at the selected position has not been instantiated yet, the get returns null
        // and the pull does nothing.
        RealOrderListFragment fragment = OrderListFragment.this.pageFragments.get(OrderListFragment.this.selectedPosition);
        if (fragment != null) {
          fragment.refresh();
        }

      }
    };
    refreshLayout.setOnRefreshListener(listener);
    ViewPager viewPager = (ViewPager)this._$_findCachedViewById(R.id.viewpager);

    // With four pages, a limit of 3 keeps every page alive, so all of them stay in `pageFragments`
    // once created.
    viewPager.setOffscreenPageLimit(3);

    viewPager.setAdapter(new OrderListFragment.OrderListPagerAdapter());
    ((TabLayout)this._$_findCachedViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    ((TabLayout)this._$_findCachedViewById(R.id.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        OrderListFragment.this.selectedPosition = tab.getPosition();
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  public void showRefresh() {
    // These refresh controls resolve the layout through the cache, which returns null once the
    // view is gone.
    UpDownRefreshLayout layout = (UpDownRefreshLayout)this._$_findCachedViewById(R.id.refreshView);
    layout.setRefreshing(true);
  }

  @Override
  public void finishRefresh() {
    UpDownRefreshLayout layout = (UpDownRefreshLayout)this._$_findCachedViewById(R.id.refreshView);
    layout.setRefreshing(false);
  }

  @Override
  public void enableRefresh(boolean isEnabled) {
    UpDownRefreshLayout layout = (UpDownRefreshLayout)this._$_findCachedViewById(R.id.refreshView);
    layout.setEnabled(isEnabled);
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) this._$_findViewCache.clear();

  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // Before `onCreateView` or after the view is destroyed there is no root; null is returned
      // and nothing is cached.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }

  public static final class OrderListFragmentFactory {

    /**
     * Takes no arguments; page contents come entirely from the adapter's fixed tabs.
     */
    public final OrderListFragment newInstance() {
      return new OrderListFragment();
    }

    private OrderListFragmentFactory() {

    }
  }
}

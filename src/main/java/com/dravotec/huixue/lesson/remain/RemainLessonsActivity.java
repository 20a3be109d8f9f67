/*
 * Hosts two tabbed pages of remaining lessons, one-on-one first and class lessons second, in a
 * view pager linked to a tab strip. It tints the status bar, then looks in the support
 * FragmentManager for page fragments that already exist, such as those restored after recreation,
 * and creates new ones only where none are found. The inner pager adapter reads titleList and
 * fragmentList directly, so the two lists must stay the same length and in the same order.
 */
package com.dravotec.huixue.lesson.remain;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravotec.huixue.lesson.remain.classlesson.RemainClassLessonsFragment;
import com.dravotec.huixue.lesson.remain.oneonelesson.RemainOneoneLessonsFragment;
import com.dravotec.huixue.library.base.mvp.BaseActivity;
import com.dravotec.huixue.library.widget.HackyViewPager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.yxdnaui.TabLayout;

import com.dravotec.huixue.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * ARouter registers the activity under this path so other modules can open it by the string alone.
 */
@Route(path = "/hx_lesson/remainLessonsActivity")
public final class RemainLessonsActivity extends BaseActivity {
  /**
   * Index i titles page i of fragmentList: 0 is the one-on-one tab, 1 the class tab.
   */
  public final ArrayList<String> titleList = CollectionsKt.arrayListOf(new String[]{"1对1", "班课"});
  /**
   * Filled in onCreate; the pager count is this list's size.
   */
  public final ArrayList<Fragment> fragmentList = new ArrayList<>(2);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int color = ContextCompat.getColor(this, R.color.c01);
    // setStatusBarColor exists only from API 21; the color shows only with system bar backgrounds
    // drawn and translucent status cleared, so both flags are set first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      Window window = getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "activity.window");
      window.setStatusBarColor(color);
    }
    setContentView(R.layout.activity_remain_lessons);

    FragmentManager fragmentManager = getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
    // After recreation the manager already holds the restored pages, and FragmentPagerAdapter
    // finds existing pages by tag without calling getItem, so reusing them keeps fragmentList
    // pointing at the fragments actually on screen.
    Iterable<Fragment> fragments = fragmentManager.getFragments();
    Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
    ArrayList<RemainClassLessonsFragment> remainClassLessonsFragments = new ArrayList<>();
    for (Object item : fragments) {
      if (item instanceof RemainClassLessonsFragment) {
        remainClassLessonsFragments.add((RemainClassLessonsFragment) item);
      }
    }
    // On a first launch the filter is empty and firstOrNull gives null, so a fresh fragment is
    // made.
    RemainClassLessonsFragment classLessonsFragment = CollectionsKt.firstOrNull(remainClassLessonsFragments);
    if (classLessonsFragment == null) {
      classLessonsFragment = new RemainClassLessonsFragment();
    }

    ArrayList<RemainOneoneLessonsFragment> remainOneoneLessonsFragments = new ArrayList<>();
    for (Object item : fragments) {
      if (item instanceof RemainOneoneLessonsFragment) {
        remainOneoneLessonsFragments.add((RemainOneoneLessonsFragment) item);
      }
    }
    RemainOneoneLessonsFragment oneoneLessonsFragment = CollectionsKt.firstOrNull(remainOneoneLessonsFragments);
    if (oneoneLessonsFragment == null) {
      oneoneLessonsFragment = new RemainOneoneLessonsFragment();
    }

    // Clearing guarantees exactly two entries in tab order, whatever the list held before.
    fragmentList.clear();
    fragmentList.add(oneoneLessonsFragment);
    fragmentList.add(classLessonsFragment);

    // Uses the activity's support manager, the same one searched above for restored pages.
    FragmentPagerAdapter adapter = new LessonPagerAdapter(fragmentManager);
    HackyViewPager viewPager = (HackyViewPager) _$_findCachedViewById(R.id.viewPager);
    Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
    viewPager.setAdapter(adapter);
    TabLayout tabLayout = (TabLayout) _$_findCachedViewById(R.id.tabLayout);
    // Tabs are built from getPageTitle, so their labels come from titleList in pager order.
    tabLayout.setupWithViewPager(viewPager);
  }

  /**
   * Non-static so it can read the activity's lists; each page call indexes them by the pager
   * position.
   */
  public final
  class LessonPagerAdapter extends FragmentPagerAdapter {
    public LessonPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
      if (fragmentManager == null) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        throw null;
      }
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // A position beyond titleList throws, since the count comes from fragmentList rather than
      // titleList.
      return titleList.get(position);
    }

    @Override
    public int getCount() {
      return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
      Fragment fragment = fragmentList.get(position);
      Intrinsics.checkNotNullExpressionValue(fragment, "fragmentList[position]");
      return fragment;
    }
  }


  public final ArrayList<String> getTitleList() {
    return titleList;
  }

  public final ArrayList<Fragment> getFragmentList() {
    return fragmentList;
  }
  /**
   * Maps view id to view; a lookup that finds nothing stores null, so the same id is searched
   * again next call.
   */
  public HashMap _$_findViewCache;
  @Override
  public View _$_findCachedViewById(int id) {
    // Created lazily on the first lookup.
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Emptying the cache forces the next lookup of each id back to findViewById.
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }
}

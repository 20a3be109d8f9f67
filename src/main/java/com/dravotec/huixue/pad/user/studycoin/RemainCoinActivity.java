/*
 * Tints the status bar on API 21 and newer before inflating the layout. It then adds a
 * RemainCoinFragment only when the support fragment manager holds none, which keeps recreation
 * from attaching a duplicate. The last two methods cache view lookups by id in a map that is
 * created on first use.
 */
package com.dravotec.huixue.pad.user.studycoin;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.dravotec.huixue.library.base.mvp.BaseActivity;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.common.fragment.FragmentLauncher;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

/**
 * Hosts one RemainCoinFragment, tagged "remainCoinFragment", in R.id.container under a status bar
 * tinted ColorRes.c01.
 */
public final class RemainCoinActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int color = ContextCompat.getColor(this, R.color.c01);
        // Let the window draw the status bar background in the given color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both flag changes are needed before setStatusBarColor for the color to show.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
        }
        setContentView(R.layout.activity_remain_coin);
        // Add the fragment only when none is attached yet
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArrayList fragments = new ArrayList<>();
        // Fragments restored by super.onCreate already appear here, so the check finds them.
        for (Object fragment : supportFragmentManager.getFragments()) {
            if (fragment instanceof RemainCoinFragment) {
                fragments.add(fragment);
            }
        }
        // An empty list gives null, and only then is a new fragment added under the tag.
        if (CollectionsKt.firstOrNull(fragments) == null) {
            FragmentLauncher.addFragment(this, RemainCoinFragment.Companion.newInstance(), R.id.container, "remainCoinFragment");
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(final int id) {
            if (this._$_findViewCache == null) {
               this._$_findViewCache = new HashMap();
            }

            View view = (View) this._$_findViewCache.get(id);
            // A missing view is stored as null and looked up again on the next call.
            if (view == null) {
               view = findViewById(id);
               this._$_findViewCache.put(id, view);
            }

          return view;
       }

}

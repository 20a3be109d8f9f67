/*
 * Tints the status bar on API 21 and newer before inflating the layout. It then looks through the
 * support fragment manager for an existing PersonalInfoFragment and adds a new one, tagged
 * "personalInfoFragment", only when none is found, so recreating the activity does not stack a
 * second copy. The last two methods keep a lazily created map from view id to View, so repeated
 * lookups of one id reuse the first findViewById result.
 */
package com.dravotec.huixue.pad.user.personal;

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
 * Hosts one PersonalInfoFragment in R.id.container and tints the status bar with ColorRes.c01.
 */
public final class PersonalInfoActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int color = ContextCompat.getColor(this, R.color.c01);
        // Let the window draw the status bar background in the given color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drawing system bar backgrounds has to be enabled and translucent status cleared, or
            // setStatusBarColor shows no visible change.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
        }
        setContentView(R.layout.activity_personal_info);

        // Add the fragment only when none is attached yet
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArrayList fragments = new ArrayList<>();
        // This must run after super.onCreate, because fragments restored from saved state are only
        // in this list once that call has reattached them.
        for (Object fragment : supportFragmentManager.getFragments()) {
            if (fragment instanceof PersonalInfoFragment) {
                fragments.add(fragment);
            }
        }
        // The list is empty when no match exists, so firstOrNull returns null and the add goes
        // ahead.
        if (CollectionsKt.firstOrNull(fragments) == null) {
            FragmentLauncher.addFragment(this, PersonalInfoFragment.Companion.newInstance(), R.id.container, "personalInfoFragment");
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(final int id) {
            // The map is created on the first lookup and emptied by _$_clearFindViewByIdCache.
            if (this._$_findViewCache == null) {
               this._$_findViewCache = new HashMap();
            }

            View view = (View) this._$_findViewCache.get(id);
            // A null stored for an id missing from the layout is read back as a miss, so
            // findViewById runs again on every later call.
            if (view == null) {
               view = findViewById(id);
               this._$_findViewCache.put(id, view);
            }

          return view;
       }

}

/*
 * Hosts the settings screens in one container. onCreate tints the status bar, inflates the layout
 * and adds SettingFragment unless one was restored. The SettingCallback methods then swap that
 * container to the about or change-password fragment, open the privacy page in WebViewActivity, or
 * clear the session. A lazily built map caches views looked up by id until
 * _$_clearFindViewByIdCache empties it.
 */
package com.dravotec.huixue.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.common.account.SessionManager;
import com.dravotec.huixue.library.common.fragment.FragmentLauncher;

import com.dravotec.huixue.library.base.mvp.BaseActivity;
import com.dravotec.huixue.library.web.WebViewActivity;
import com.dravotec.huixue.setting.about.AboutFragment;
import com.dravotec.huixue.setting.changePassword.ChangePasswordFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SettingActivity extends BaseActivity implements SettingCallback {
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        // setStatusBarColor exists only from API 21, and it takes effect only when the window
        // draws system bar backgrounds and the status bar is not translucent, hence the two flag
        // changes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().setStatusBarColor(color);
        }

        this.setContentView(R.layout.activity_setting);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        // After a configuration change or process restart, super.onCreate has already re-added
        // earlier fragments, so they are scanned here for a SettingFragment.
        List<Fragment> fragments = supportFragmentManager.getFragments();
        List<SettingFragment> settingFragments = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SettingFragment) {
                settingFragments.add((SettingFragment) fragment);
            }
        }
        // Only add the settings screen if it is not already restored.
        if (CollectionsKt.firstOrNull(settingFragments) == null) {
            FragmentLauncher.addFragment(this, new SettingFragment(), R.id.container, "SettingFragment");
        }

    }

    @Override
    public void gotoAbout() {
        // Replacing the container's contents takes SettingFragment out of it, and the tag is the
        // class's simple name.
        FragmentLauncher.replaceFragment(this, new AboutFragment(), R.id.container, AboutFragment.class.getSimpleName());
    }

    @Override
    public void gotoChangePassword() {
        FragmentLauncher.replaceFragment(this, new ChangePasswordFragment(), R.id.container, ChangePasswordFragment.class.getSimpleName());
    }

    @Override
    public void gotoPrivacy() {
        WebViewActivity.Companion.start(this, "http://h5.app.example", "APP使用许可及隐私协议", "/privaryPolicy");
    }

    @Override
    public void onLogout() {
        // Only the session is cleared here, and this method does not finish the activity.
        SessionManager.clear();
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        // Ids are boxed to Integer keys. A view that is not found is stored as null, so a later
        // lookup calls findViewById again.
        View view = (View)_$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing drops views cached from a layout that may have been replaced, and the map
        // itself is kept for reuse.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}

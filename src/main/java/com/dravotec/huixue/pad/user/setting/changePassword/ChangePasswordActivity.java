/*
 * Inflates the change-password layout and puts a ChangePasswordFragment into R.id.container. A
 * fresh start always adds a new fragment. After a restore, the add is skipped if the container
 * already holds one. The id-to-View cache methods work the same way as in the other activities.
 */
package com.dravotec.huixue.pad.user.setting.changePassword;

import android.os.Bundle;
import android.view.View;

import com.dravotec.huixue.library.base.mvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.common.fragment.FragmentLauncher;

import java.util.HashMap;

/**
 * ARouter registers the activity under this path string, so callers can open it by path.
 */
@Route(path = "/hx_user/changePasswordActivity")
public final class ChangePasswordActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        int container = R.id.container;
        // Add the fragment unless a restored one is already in the container
        if ((savedInstanceState != null
                ? (ChangePasswordFragment) getSupportFragmentManager().findFragmentById(container)
                : null) == null) {
            // No tag is given here, so the earlier lookup goes by container id rather than by tag.
            FragmentLauncher.addFragment(this, new ChangePasswordFragment(), container);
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
            if (view == null) {
               view = findViewById(id);
               this._$_findViewCache.put(id, view);
            }

          return view;
       }

}

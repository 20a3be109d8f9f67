package com.dravotec.huixue.pad.user.test;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.dravotec.huixue.library.base.mvp.BaseActivity;
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl;
import com.github.salomonbrys.kodein.conf.ConfigurableKodein;

import app.main.core.library.data.ToastSettings;
import app.main.core.library.data.cache.source.SpSource;
import app.main.core.library.data.inject.AppKodein;
import app.main.core.library.data.net.env.EnvConfig;
import app.main.core.user.res.IdRes;
import app.main.core.user.res.LayoutRes;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

/**
 * Switches for environment, HTTP-only mode, the "abort_class" preference and toast flags. Each
 * control is set from the current state before its listener is attached.
 */
public final class TestSettingActivity extends BaseActivity {
    public final SpSource storage;
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_test_setting);

        AppCompatCheckBox onlyHttpCb = (AppCompatCheckBox) _$_findCachedViewById(IdRes.onlyHttpCb);
        // The box is checked before its listener is set, so the initial value is never written
        // back.
        onlyHttpCb.setChecked(EnvConfig.instance.isOnlyHttp());
        ((AppCompatCheckBox) _$_findCachedViewById(IdRes.onlyHttpCb)).setOnCheckedChangeListener(CheckChangeListeners.onlyHttp);

        RadioGroup envRadioGroup = (RadioGroup) _$_findCachedViewById(IdRes.envRadioGroup);
        int checkedId;
        switch (EnvConfig.instance.getEnv()) {
            case TEST:
                checkedId = IdRes.testRb;
                break;
            case RELEASE:
                checkedId = IdRes.releaseRb;
                break;
            case PRERELEASE:
                checkedId = IdRes.preReleaseRb;
                break;
            default:
                // An environment value with no matching radio button fails here instead of leaving
                // the group unchecked.
                throw new NoWhenBranchMatchedException();
        }
        envRadioGroup.check(checkedId);
        ((RadioGroup) _$_findCachedViewById(IdRes.envRadioGroup)).setOnCheckedChangeListener(EnvRadioListener.instance);

        // Defaults to false when the key was never stored. The cast needs storage to be an
        // HxSpImpl; any other SpSource throws ClassCastException.
        boolean abortClass = ((HxSpImpl) storage).getYxSp2().getBoolean("abort_class", false);
        AppCompatCheckBox abortClassCb = (AppCompatCheckBox) _$_findCachedViewById(IdRes.abortClassCb);
        abortClassCb.setChecked(abortClass);
        ((AppCompatCheckBox) _$_findCachedViewById(IdRes.abortClassCb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((HxSpImpl) storage).getYxSp2().putBoolean("abort_class", isChecked);
            }
        });

        AppCompatCheckBox umToast = (AppCompatCheckBox) _$_findCachedViewById(IdRes.umToast);
        umToast.setChecked(ToastSettings.umToastEnabled);
        ((AppCompatCheckBox) _$_findCachedViewById(IdRes.umToast)).setOnCheckedChangeListener(CheckChangeListeners.umToast);

        AppCompatCheckBox bossToast = (AppCompatCheckBox) _$_findCachedViewById(IdRes.bossToast);
        bossToast.setChecked(ToastSettings.bossToastEnabled);
        ((AppCompatCheckBox) _$_findCachedViewById(IdRes.bossToast)).setOnCheckedChangeListener(CheckChangeListeners.bossToast);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) this._$_findViewCache.clear();
    }

    /**
     * Caches views by id. A view that is not found is looked up again on each call.
     */
    @Override
    public View _$_findCachedViewById(final int i) {
            if (this._$_findViewCache == null) {
               this._$_findViewCache = new HashMap();
            }

            View view = (View) this._$_findViewCache.get(i);
            if (view == null) {
               view = findViewById(i);
               this._$_findViewCache.put(i, view);
            }

          return view;
       }

    {
        // Runs at construction, before onCreate, so storage is set before any view is bound.
        ConfigurableKodein kodein = AppKodein.kodein;
        kodein.b();
        storage = kodein.c(new EnvModule(), null);
    }

}

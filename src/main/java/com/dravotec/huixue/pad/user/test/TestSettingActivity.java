/*
 * A debug screen that shows the current settings and writes each change straight back. The
 * settings covered are the HTTP-only switch, the network environment, an "abort_class" preference
 * and two DebugFlags toast switches. Every control is given its current value before its listener
 * is attached, so that initial setup never fires a write-back. The storage field is filled by an
 * instance initializer at construction, which is before onCreate uses it.
 */
package com.dravotec.huixue.pad.user.test;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.dravotec.huixue.library.base.mvp.BaseActivity;
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.channel.cache.SpSource;
import com.dravotec.huixue.library.data.kodein.AppKodein;
import com.dravotec.huixue.library.data.net.env.DebugFlags;
import com.dravotec.huixue.library.data.net.env.EnvSettings;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

public final class TestSettingActivity extends BaseActivity {
    /**
     * The value is cast to HxSpImpl where it is read, so the bound implementation has to be that
     * class.
     */
    public final SpSource storage;
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_setting);

        AppCompatCheckBox onlyHttpCb = (AppCompatCheckBox) _$_findCachedViewById(R.id.onlyHttpCb);
        // The box is checked before the listener is attached, so this call does not trigger
        // onlyHttp.
        onlyHttpCb.setChecked(EnvSettings.instance.isOnlyHttp());
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.onlyHttpCb)).setOnCheckedChangeListener(CheckChangeListeners.onlyHttp);

        RadioGroup envRadioGroup = (RadioGroup) _$_findCachedViewById(R.id.envRadioGroup);
        int checkedId;
        // This is the reverse of the mapping in EnvRadioListener, so the two must cover the same
        // ENV values and radio ids.
        switch (EnvSettings.instance.getEnv()) {
            case TEST:
                checkedId = R.id.testRb;
                break;
            case RELEASE:
                checkedId = R.id.releaseRb;
                break;
            case PRERELEASE:
                checkedId = R.id.preReleaseRb;
                break;
            default:
                // If ENV gains a value with no case here, opening this screen throws.
                throw new NoWhenBranchMatchedException();
        }
        // The radio group is checked before EnvRadioListener is set, so showing the current value
        // does not rewrite it.
        envRadioGroup.check(checkedId);
        ((RadioGroup) _$_findCachedViewById(R.id.envRadioGroup)).setOnCheckedChangeListener(EnvRadioListener.instance);

        // The preference reads as false when the key has never been written.
        boolean abortClass = ((HxSpImpl) storage).getYxSp().getBoolean("abort_class", false);
        AppCompatCheckBox abortClassCb = (AppCompatCheckBox) _$_findCachedViewById(R.id.abortClassCb);
        abortClassCb.setChecked(abortClass);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.abortClassCb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((HxSpImpl) storage).getYxSp().putBoolean("abort_class", isChecked);
            }
        });

        AppCompatCheckBox umToast = (AppCompatCheckBox) _$_findCachedViewById(R.id.umToast);
        // DebugFlags is read only here, so a change made elsewhere while this screen is open is
        // not reflected.
        umToast.setChecked(DebugFlags.umToast);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.umToast)).setOnCheckedChangeListener(CheckChangeListeners.umToast);

        AppCompatCheckBox bossToast = (AppCompatCheckBox) _$_findCachedViewById(R.id.bossToast);
        bossToast.setChecked(DebugFlags.bossToast);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.bossToast)).setOnCheckedChangeListener(CheckChangeListeners.bossToast);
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

    {
        // Instance initializers run during construction, so storage is set before onCreate reads
        // it.
        storage = AppKodein.kodein.Instance(new EnvModule(), null);
    }

}

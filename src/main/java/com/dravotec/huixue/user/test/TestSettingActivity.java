package com.dravotec.huixue.user.test;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.channel.cache.SpSource;
import com.dravotec.huixue.library.data.kodein.AppKodein;
import com.dravotec.huixue.library.data.net.env.DebugFlags;
import com.dravotec.huixue.library.data.net.env.EnvSettings;

import com.dravotec.huixue.library.base.mvp.BaseActivity;
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl;
import com.dravotec.huixue.library.data.net.interceptor.ENV;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

/**
 * A developer settings screen that mirrors the network environment, the only-HTTP switch, two
 * toast debug flags and a stored abort_class boolean into a checkbox or radio group. onCreate
 * first sets each control from the current value and only then attaches its listener, so the
 * initial setChecked or check call cannot write back through that listener. Global settings change
 * through EnvRadioListener and SettingToggleListener, while abort_class goes through the injected
 * storage. Views are looked up through a per-activity id cache.
 */
public final class TestSettingActivity extends BaseActivity {
    /**
     * onCreate casts this to HxSpImpl, so binding any other SpSource implementation fails
     * there with a ClassCastException.
     */
    public final SpSource storage;
    /**
     * Maps boxed view ids to views. It is created on first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    public TestSettingActivity() {
        // Resolve the storage binding from the shared Kodein container
        storage = AppKodein.kodein.Instance(new TypeToken(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_setting);
        CheckBox onlyHttpCb = (AppCompatCheckBox) _$_findCachedViewById(R.id.onlyHttpCb);
        // The state is set before the listener is attached on the next line, so the initial value
        // does not trigger EnvSettings.setOnlyHttp.
        onlyHttpCb.setChecked(EnvSettings.INSTANCE.isOnlyHttp());
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.onlyHttpCb)).setOnCheckedChangeListener(SettingToggleListener.onlyHttp);
        RadioGroup group = (RadioGroup) _$_findCachedViewById(R.id.envRadioGroup);
        ENV env = EnvSettings.INSTANCE.getEnv();
        int checkedId;
        // Each ENV constant maps to its radio id. A null env throws a NullPointerException at the
        // switch, and any other constant throws NoWhenBranchMatchedException.
        switch (env) {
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
                throw new NoWhenBranchMatchedException();
        }
        // check runs before the listener is attached, so restoring the current environment does
        // not call setEnv again.
        group.check(checkedId);
        ((RadioGroup) _$_findCachedViewById(R.id.envRadioGroup)).setOnCheckedChangeListener(EnvRadioListener.INSTANCE);
        // false is passed as the fallback for the abort_class key.
        boolean abortClass = ((HxSpImpl) storage).getYxSp().getBoolean("abort_class", false);
        CheckBox abortClassCb = (AppCompatCheckBox) _$_findCachedViewById(R.id.abortClassCb);
        abortClassCb.setChecked(abortClass);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.abortClassCb))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Each toggle writes the new state under the same abort_class key that onCreate reads.
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                ((HxSpImpl) TestSettingActivity.this.storage).getYxSp().putBoolean("abort_class", isChecked);
            }
        });
        // Reads the static flag, so the box shows whatever value was set earlier in the process,
        // even from another screen instance.
        CheckBox umToast = (AppCompatCheckBox) _$_findCachedViewById(R.id.umToast);
        umToast.setChecked(DebugFlags.umToast);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.umToast)).setOnCheckedChangeListener(SettingToggleListener.umToast);
        CheckBox bossToast = (AppCompatCheckBox) _$_findCachedViewById(R.id.bossToast);
        bossToast.setChecked(DebugFlags.bossToast);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.bossToast)).setOnCheckedChangeListener(SettingToggleListener.bossToast);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created lazily, so lookups that happen before the first one cost no
        // allocation.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Ids are boxed to Integer keys, so the same int id always finds its earlier entry.
        View view = (View) this._$_findViewCache.get(id);
        // A missing view is stored as null and found null again, so it is looked up with
        // findViewById on every call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}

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
import com.github.salomonbrys.kodein.conf.ConfigurableKodein;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

/**
 * Debug settings screen. Each control is first set from the stored value and only then given its
 * listener.
 */
public final class TestSettingActivity extends BaseActivity {
    /**
     * onCreate casts this to HxSpImpl, so binding any other SpSource implementation fails
     * there with a ClassCastException.
     */
    public final SpSource kodein;
    public HashMap _$_findViewCache;

    public TestSettingActivity() {
        // Resolve the storage binding from the shared Kodein container
        ConfigurableKodein kodein = AppKodein.kodein;
        this.kodein = kodein.Instance(new TypeToken(), null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_test_setting);
        CheckBox box = (AppCompatCheckBox) _$_findCachedViewById(R.id.onlyHttpCb);
        // The state is restored before the listener is attached, so restoring it never triggers a
        // write back.
        box.setChecked(EnvSettings.INSTANCE.isOnlyHttp());
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.onlyHttpCb)).setOnCheckedChangeListener(SettingToggleListener.onlyHttp);
        RadioGroup group = (RadioGroup) _$_findCachedViewById(R.id.envRadioGroup);
        ENV env = EnvSettings.INSTANCE.getEnv();
        int testRb;
        // A null env throws NullPointerException. A new ENV constant falls to the default and
        // crashes the screen, so it needs a radio button here and a branch in EnvRadioListener.
        switch (env) {
            case TEST:
                testRb = R.id.testRb;
                break;
            case RELEASE:
                testRb = R.id.releaseRb;
                break;
            case PRERELEASE:
                testRb = R.id.preReleaseRb;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        group.check(testRb);
        ((RadioGroup) _$_findCachedViewById(R.id.envRadioGroup)).setOnCheckedChangeListener(EnvRadioListener.INSTANCE);
        // A missing key reads as false. The listener below writes the same "abort_class" key, so
        // the two strings must match.
        boolean z = ((HxSpImpl) kodein).getYxSp().getBoolean("abort_class", false);
        CheckBox box1 = (AppCompatCheckBox) _$_findCachedViewById(R.id.abortClassCb);
        box1.setChecked(z);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.abortClassCb))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                ((HxSpImpl) TestSettingActivity.this.kodein).getYxSp().putBoolean("abort_class", z);
            }
        });
        // DebugFlags is read once at creation, so changes made elsewhere while the screen is open
        // are not shown.
        CheckBox box2 = (AppCompatCheckBox) _$_findCachedViewById(R.id.umToast);
        box2.setChecked(DebugFlags.umToast);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.umToast)).setOnCheckedChangeListener(SettingToggleListener.umToast);
        CheckBox box3 = (AppCompatCheckBox) _$_findCachedViewById(R.id.bossToast);
        box3.setChecked(DebugFlags.bossToast);
        ((AppCompatCheckBox) _$_findCachedViewById(R.id.bossToast)).setOnCheckedChangeListener(SettingToggleListener.bossToast);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing keeps the map for reuse. Without a clear after the content view is replaced,
        // stale views would be returned.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first lookup. A null result is stored but still counts as a miss,
        // so absent ids are searched again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View containerView = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (containerView == null) {
            containerView = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), containerView);
        }
        return containerView;
    }
}

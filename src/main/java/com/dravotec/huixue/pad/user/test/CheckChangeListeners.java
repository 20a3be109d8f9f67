package com.dravotec.huixue.pad.user.test;

import android.widget.CompoundButton;

import com.dravotec.huixue.user.test.SettingToggleListener;

/**
 * The pad screen's switches: the same listeners as the phone screen's.
 */
final class CheckChangeListeners {
    static final CompoundButton.OnCheckedChangeListener onlyHttp = SettingToggleListener.onlyHttp;
    static final CompoundButton.OnCheckedChangeListener umToast = SettingToggleListener.umToast;
    static final CompoundButton.OnCheckedChangeListener bossToast = SettingToggleListener.bossToast;

    private CheckChangeListeners() {
    }
}

package com.dravotec.huixue.user.test;

import android.widget.CompoundButton;

import com.dravotec.huixue.library.data.net.env.DebugFlags;
import com.dravotec.huixue.library.data.net.env.EnvSettings;

/**
 * One shared instance per flag. kind selects the setting: 0 only-HTTP, 1 umToast, 2 bossToast.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final SettingToggleListener onlyHttp = new SettingToggleListener(0);
    public static final SettingToggleListener umToast = new SettingToggleListener(1);
    public static final SettingToggleListener bossToast = new SettingToggleListener(2);
    public final int kind;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = this.kind;
        if (i == 0) {
            EnvSettings.INSTANCE.setOnlyHttp(isChecked);
        } else if (i == 1) {
            DebugFlags.umToast = isChecked;
        } else if (i == 2) {
            DebugFlags.bossToast = isChecked;
        } else {
            // Any other kind ends in a NullPointerException from throw null.
            throw null;
        }
    }

    public SettingToggleListener(int kind2) {
        this.kind = kind2;
    }
}

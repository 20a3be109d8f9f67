/*
 * A CompoundButton listener that writes a checkbox's new state into one of three global debug
 * settings. The setting is chosen by the kind set at construction. The static instances cover
 * kinds 0 to 2, and TestSettingActivity attaches each one to its matching checkbox.
 */
package com.dravotec.huixue.user.test;

import android.widget.CompoundButton;

import com.dravotec.huixue.library.data.net.env.DebugFlags;
import com.dravotec.huixue.library.data.net.env.EnvSettings;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final SettingToggleListener onlyHttp = new SettingToggleListener(0);
    public static final SettingToggleListener umToast = new SettingToggleListener(1);
    public static final SettingToggleListener bossToast = new SettingToggleListener(2);
    /**
     * 0 selects the only-HTTP setting in EnvSettings, 1 the umToast flag and 2 the bossToast flag.
     */
    public final int kind;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 0) {
            EnvSettings.INSTANCE.setOnlyHttp(isChecked);
        } else if (kind == 1) {
            // DebugFlags.umToast is a static field, so the new value applies across the whole
            // process right away.
            DebugFlags.umToast = isChecked;
        } else if (kind == 2) {
            DebugFlags.bossToast = isChecked;
        } else {
            // A kind outside 0 to 2 gets here, and throwing null raises a NullPointerException.
            throw null;
        }
    }

    public SettingToggleListener(int kind) {
        this.kind = kind;
    }
}

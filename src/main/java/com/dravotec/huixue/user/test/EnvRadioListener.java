package com.dravotec.huixue.user.test;

import android.widget.RadioGroup;

import shared.app.main.lib.config.net.env.EnvSettings;
import shared.app.main.res.ViewIds;

import com.dravotec.huixue.library.data.net.interceptor.ENV;

/**
 * The listener is stateless, so the single INSTANCE serves every group.
 */
public final class EnvRadioListener implements RadioGroup.OnCheckedChangeListener {
    public static final EnvRadioListener INSTANCE = new EnvRadioListener();

    public EnvRadioListener() {
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int it) {
        // Ids outside the three buttons, such as -1 when the group is cleared, leave the
        // environment unchanged.
        if (it == ViewIds.testRb) {
            EnvSettings.INSTANCE.setEnv(ENV.TEST);
        } else if (it == ViewIds.releaseRb) {
            EnvSettings.INSTANCE.setEnv(ENV.RELEASE);
        } else if (it == ViewIds.preReleaseRb) {
            EnvSettings.INSTANCE.setEnv(ENV.PRERELEASE);
        }
    }
}

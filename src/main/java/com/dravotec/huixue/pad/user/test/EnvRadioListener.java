package com.dravotec.huixue.pad.user.test;

import android.widget.RadioGroup;

import com.dravotec.huixue.library.data.net.interceptor.ENV;

import app.main.core.library.data.net.env.EnvConfig;
import app.main.core.user.res.IdRes;

/**
 * Holds no state, so one shared instance serves any radio group.
 */
public final class EnvRadioListener implements RadioGroup.OnCheckedChangeListener {
    public static final EnvRadioListener instance = new EnvRadioListener();

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        // Any id other than the three environment buttons leaves the environment unchanged.
        if (id == IdRes.testRb) {
            EnvConfig.instance.setEnv(ENV.TEST);
        } else if (id == IdRes.releaseRb) {
            EnvConfig.instance.setEnv(ENV.RELEASE);
        } else if (id == IdRes.preReleaseRb) {
            EnvConfig.instance.setEnv(ENV.PRERELEASE);
        }
    }
}

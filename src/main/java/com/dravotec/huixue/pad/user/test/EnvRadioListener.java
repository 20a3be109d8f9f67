/*
 * Maps a checked radio button id to a network environment and stores it through EnvSettings. A
 * single shared instance serves as the listener.
 */
package com.dravotec.huixue.pad.user.test;

import android.widget.RadioGroup;

import com.dravotec.huixue.library.data.net.interceptor.ENV;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.net.env.EnvSettings;

public final class EnvRadioListener implements RadioGroup.OnCheckedChangeListener {
    public static final EnvRadioListener instance = new EnvRadioListener();

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        // Any id other than these three leaves the stored environment as it is.
        if (id == R.id.testRb) {
            EnvSettings.instance.setEnv(ENV.TEST);
        } else if (id == R.id.releaseRb) {
            EnvSettings.instance.setEnv(ENV.RELEASE);
        } else if (id == R.id.preReleaseRb) {
            EnvSettings.instance.setEnv(ENV.PRERELEASE);
        }
    }
}

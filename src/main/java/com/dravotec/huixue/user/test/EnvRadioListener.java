/*
 * Maps the radio button selected in the environment group to an ENV value and stores it with
 * EnvSettings. Any other checked id leaves the setting unchanged.
 */
package com.dravotec.huixue.user.test;

import android.widget.RadioGroup;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.net.env.EnvSettings;

import com.dravotec.huixue.library.data.net.interceptor.ENV;

public final class EnvRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * A single shared instance: the listener holds no state, so one object can serve every
     * RadioGroup.
     */
    public static final EnvRadioListener INSTANCE = new EnvRadioListener();

    public EnvRadioListener() {
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // RadioGroup reports -1 when the selection is cleared, which matches no branch and so
        // changes nothing.
        if (checkedId == R.id.testRb) {
            EnvSettings.INSTANCE.setEnv(ENV.TEST);
        } else if (checkedId == R.id.releaseRb) {
            EnvSettings.INSTANCE.setEnv(ENV.RELEASE);
        } else if (checkedId == R.id.preReleaseRb) {
            EnvSettings.INSTANCE.setEnv(ENV.PRERELEASE);
        }
    }
}

/*
 * Runs the hand-off from the phone sign-in entrance to the main screen. `showMainScreen` releases
 * the fragment launcher for this activity and records the privacy agreement in the preference
 * store that Kodein supplies. It then routes through ARouter to the main activity and closes
 * itself. It also keeps a lazily built cache of views keyed by their resource id.
 */
package com.dravotec.huixue.user.entrance;

import android.view.View;

import com.dravotec.huixue.library.common.fragment.FragmentLauncher;
import com.dravotec.huixue.library.data.kodein.AppKodein;
import com.dravotec.huixue.user.MainNavigator;

import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

@Route(path = "/hx_user/phoneUserActivity")
public final class PhoneUsersActivity extends BaseUsersActivity implements MainNavigator {

    /**
     * Maps a view id to the View it resolved to; created on first lookup and emptied by
     * `_$_clearFindViewByIdCache`.
     */
    public HashMap _$_findViewCache;

    @Override
    public void showMainScreen() {
        FragmentLauncher.release(this);

        //记录已同意隐私协议
        // The store is looked up by its generic type through the token; the bound instance must be
        // an HxSpImpl or this cast throws.
        HxSpImpl hxSp = (HxSpImpl) AppKodein.kodein.Instance(new PhoneUsersTypeToken(), null);
        hxSp.getYxSp().putBoolean("KEY_AGREE_THE_PRIVACY", true);

        // The extra `main_from` = `main_from_login` travels with the route so the target activity
        // can read how it was opened.
        ARouter.getInstance().build("/hx_main/mainActivity")
                .withString("main_from", "main_from_login")
                .navigation();

        // Finishing here removes this entrance from the back stack, so Back from the main screen
        // does not return to it.
        finish();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A miss, or a cached null, falls through to `findViewById`; only non-null results save
        // later lookups.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}

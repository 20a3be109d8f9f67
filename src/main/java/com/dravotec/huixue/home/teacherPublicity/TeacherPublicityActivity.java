/*
 * Hosts the teacher-publicity screen. Launcher starts it with no extras. onCreate inflates the
 * toolbar layout and, on Lollipop and later, tints the status bar apple_primary. On a first start
 * it adds a new TeacherPublicityFragment to the container, tagged with the fragment's simple class
 * name. Views found by id are kept in a lazily created HashMap so repeat lookups skip
 * findViewById.
 */
package com.dravotec.huixue.home.teacherPublicity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.base.mvp.BaseActivity;

import com.dravotec.huixue.library.common.fragment.FragmentLauncher;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

public final class TeacherPublicityActivity extends BaseActivity {
    /**
     * Keyed by view id; created on the first lookup and cleared by _$_clearFindViewByIdCache,
     * which does nothing before then.
     */
    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing view is cached as null, so it is searched for again on the next call.
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(id, findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_toolbar);
        int color = ContextCompat.getColor(this, R.color.apple_primary);
        // Status bar colouring needs API 21; below that the theme's status bar stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draw the status bar background ourselves in the given colour
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
        }
        // Skipped on recreation because the fragment manager brings back the earlier fragment, and
        // adding again would duplicate it.
        if (savedInstanceState == null) {
            FragmentLauncher.addFragment(this, TeacherPublicityFragment.Companion.newInstance(), R.id.container, TeacherPublicityFragment.class.getSimpleName());
        }
    }

    public static final class Launcher {
        public final void launch(Context context) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            // An empty Pair array means the intent carries no extras.
            AnkoInternals.internalStartActivity(context, TeacherPublicityActivity.class, new Pair[0]);
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Shared instance behind calls like TeacherPublicityActivity.Companion.launch(context).
     */
    public static final Launcher Companion = new Launcher(null);
}

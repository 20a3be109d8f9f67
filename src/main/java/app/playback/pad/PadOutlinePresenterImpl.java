package app.playback.pad;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;
import com.github.salomonbrys.kodein.conf.ConfigurableKodein;
import com.allalix.network.YxHttpResult;

import app.data.inject.AppKodein;
import app.data.lesson.LessonDataSource;
import app.network.rx.UiSubscriptions;
import common.view.MvpView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import t.a.f;
import t.a.y.b;

public final class PadOutlinePresenterImpl implements PadOutlinePresenter {
    public final PadOutlineView view;
    public final LessonDataSource dataSource;

    /**
     * If bit 2 of mask is set, the passed dataSource is ignored and replaced from AppKodein.
     */
    public PadOutlinePresenterImpl(PadOutlineView view, LessonDataSource dataSource, int mask) {
        if ((mask & 2) != 0) {
            // Fall back to the data source bound in the app's Kodein container
            ConfigurableKodein kodein = AppKodein.kodein;
            kodein.b();
            dataSource = kodein.c(new PadOutlinePresenterProvider(), null);
        }
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public <T, R extends YxHttpResult<T>> b uiSubscribeBy(f<R> flowable, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete, Function0<Unit> onFinally, Function1<? super R, Unit> onFail,
            Function1<? super T, Unit> onNext) {
        return UiSubscriptions.uiSubscribeBy(this, flowable, onError, onComplete, onFinally, onFail, onNext);
    }

    @Override
    public MvpView getView() {
        return view;
    }

    /**
     * Returns a new list of only the items whose end time has passed, in input order. Empty input
     * yields an empty list.
     */
    public final List<CourseOutlineItem> filterEndedItems(List<CourseOutlineItem> items) {
        ArrayList<CourseOutlineItem> endedItems = new ArrayList<>();
        for (CourseOutlineItem item : items) {
            // The clock is read per item, and the strict comparison leaves out an item ending at
            // this exact instant.
            if (System.currentTimeMillis() > item.getEndTime()) {
                endedItems.add(item);
            }
        }
        return endedItems;
    }
}

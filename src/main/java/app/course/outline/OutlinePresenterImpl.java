package app.course.outline;

import com.github.salomonbrys.kodein.conf.ConfigurableKodein;
import com.allalix.network.YxHttpResult;

import app.data.inject.AppKodein;
import app.data.lesson.LessonDataSource;
import app.network.rx.UiSubscriptions;
import common.view.MvpView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import t.a.f;
import t.a.y.b;

public final class OutlinePresenterImpl implements OutlinePresenter {
    public final OutlineView view;
    public final LessonDataSource lessonDataSource;

    /**
     * If bit 2 of mask is set, the passed lessonDataSource is ignored and replaced from AppKodein;
     * other bits change nothing here.
     */
    public OutlinePresenterImpl(OutlineView view, LessonDataSource lessonDataSource, int mask) {
        if ((mask & 2) != 0) {
            // Fall back to the data source bound in the app's Kodein container
            ConfigurableKodein kodein = AppKodein.kodein;
            kodein.b();
            lessonDataSource = kodein.c(new OutlinePresenterProvider(), null);
        }
        this.view = view;
        this.lessonDataSource = lessonDataSource;
    }

    @Override
    public <T, R extends YxHttpResult<T>> b uiSubscribeBy(f<R> flowable, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete, Function0<Unit> onFinally, Function1<? super R, Unit> onFail,
            Function1<? super T, Unit> onNext) {
        // Passes this presenter and every callback unchanged to the shared helper.
        return UiSubscriptions.uiSubscribeBy(this, flowable, onError, onComplete, onFinally, onFail, onNext);
    }

    @Override
    public MvpView getView() {
        // Always the view given at construction, since the field is final.
        return view;
    }

}

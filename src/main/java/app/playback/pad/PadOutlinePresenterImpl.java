/*
 * Presenter that loads a course's outline and one session's replay parameters from a
 * LessonDataSource for a PadOutlineView. Each request first shows a progress message on the view.
 * It then passes the data source's Flowable to the shared UI subscription helper, together with
 * handler objects built around this presenter. The data source either comes from the caller or,
 * when bit 2 of the mask is set, from the app's Kodein container. filterEndedItems is a pure
 * helper that keeps outline items whose end time is already past.
 */
package app.playback.pad;

import com.dravotec.huixue.lesson.playback.pad.LessonOutlineErrorHandler;
import com.dravotec.huixue.lesson.playback.pad.LessonOutlineFinishHandler;
import com.dravotec.huixue.lesson.playback.pad.LessonOutlineSuccessHandler;
import com.dravotec.huixue.lesson.playback.pad.ReplayParamFinishHandler;
import com.dravotec.huixue.lesson.playback.pad.ReplayParamResultHandler;
import com.dravotec.huixue.lesson.playback.pad.ReplayParamSuccessHandler;
import com.dravotec.huixue.lesson.playback.pad.ReplayParamThrowableHandler;
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;

import com.dravotec.huixue.library.base.mvp.MvpView;
import com.dravotec.huixue.library.base.mvp.UiSubscriptions;
import com.dravotec.huixue.library.data.kodein.AppKodein;
import com.dravotec.huixue.library.data.net.core.HxResult;
import com.dravotec.huixue.library.data.repositories.LessonDataSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public final class PadOutlinePresenterImpl implements PadOutlinePresenter {
    public final PadOutlineView view;
    public final LessonDataSource dataSource;

    public PadOutlinePresenterImpl(PadOutlineView view, LessonDataSource dataSource, int mask) {
        // Only bit value 2 is checked. Mask 2 or 3 ignores the dataSource argument, while mask 0
        // or 1 keeps it even if it is null.
        if ((mask & 2) != 0) {
            // Fall back to the data source bound in the app's Kodein container
            dataSource = AppKodein.kodein.Instance(new PadOutlinePresenterProvider(), null);
        }
        this.view = view;
        this.dataSource = dataSource;
    }

    /** The data source comes from AppKodein. */
    public PadOutlinePresenterImpl(PadOutlineView view) {
        // Passes null together with mask 2, so the null is always replaced by the Kodein instance.
        this(view, null, 2);
    }

    /** The course's outline; the view gets only the sessions that have ended. */
    @Override
    public void getLessonOutline(String courseId) {
        // The progress message goes up before subscribing, so it shows even if the stream fails at
        // once.
        view.showProgress("加载中...");
        // Thrown errors and completion go to no-op lambdas. LessonOutlineErrorHandler sits in the
        // onFail slot, so it receives failed results, not exceptions, and the finish handler takes
        // the onFinally slot.
        uiSubscribeBy(dataSource.getLessonOutline(courseId), error -> Unit.INSTANCE, () -> Unit.INSTANCE,
                new LessonOutlineFinishHandler(this), new LessonOutlineErrorHandler(this),
                new LessonOutlineSuccessHandler(this));
    }

    /** The replays of one session: a video url (provider 10) or the CC replay's parameters. */
    @Override
    public void getReplayParam(String courseId, String mtgKey) {
        view.showProgress("加载中...");
        // Unlike the outline request, thrown errors get their own handler here.
        // ReplayParamResultHandler fills the onFail slot and ReplayParamSuccessHandler the onNext
        // slot.
        uiSubscribeBy(dataSource.getLessonReplayParams(courseId, mtgKey), new ReplayParamThrowableHandler(this),
                () -> Unit.INSTANCE, new ReplayParamFinishHandler(this), new ReplayParamResultHandler(this),
                new ReplayParamSuccessHandler(this));
    }

    @Override
    public <T, R extends HxResult<T>> Disposable uiSubscribeBy(Flowable<R> flowable, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete, Function0<Unit> onFinally, Function1<? super R, Unit> onFail,
            Function1<? super T, Unit> onNext) {
        // Forwards the stream and all five callbacks unchanged, with this presenter as the owner.
        return UiSubscriptions.uiSubscribeBy(this, flowable, onError, onComplete, onFinally, onFail, onNext);
    }

    @Override
    public MvpView getView() {
        return view;
    }

    /**
     * Builds a new list and leaves the input untouched. The order is kept, an empty input gives an
     * empty list, and a null input throws NullPointerException in the loop.
     */
    public final List<CourseOutlineItem> filterEndedItems(List<CourseOutlineItem> items) {
        ArrayList<CourseOutlineItem> endedItems = new ArrayList<>();
        for (CourseOutlineItem item : items) {
            // The clock is read again for each item, and the test is strict. With a clock of 1000,
            // items ending at 900 and 1000 leave only the one ending at 900.
            if (System.currentTimeMillis() > item.getEndTime()) {
                endedItems.add(item);
            }
        }
        return endedItems;
    }
}

/*
 * Presenter that holds a CommentView and a LessonDataSource and sends any result stream through
 * the shared UI subscription helper, with itself as the owner. It starts no requests of its own
 * here. The constructor's mask decides where the data source comes from: the caller, or the app's
 * Kodein container.
 */
package app.course.comment;

import com.dravotec.huixue.library.data.net.core.HxResult;

import com.dravotec.huixue.library.data.kodein.AppKodein;
import com.dravotec.huixue.library.data.repositories.LessonDataSource;
import com.dravotec.huixue.library.base.mvp.UiSubscriptions;
import com.dravotec.huixue.library.base.mvp.MvpView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public final class CommentPresenterImpl implements CommentPresenter {
    public final CommentView view;
    public final LessonDataSource lessonDataSource;

    public CommentPresenterImpl(CommentView view, LessonDataSource lessonDataSource, int mask) {
        // Only the bit with value 2 is tested. Mask 2 or 3 discards the given lessonDataSource, so
        // null may be passed. Mask 0 or 1 keeps the argument as given, even a null one.
        if ((mask & 2) != 0) {
            // Fall back to the data source bound in the app's Kodein container
            lessonDataSource = AppKodein.kodein.Instance(new CommentPresenterProvider(), null);
        }
        this.view = view;
        this.lessonDataSource = lessonDataSource;
    }

    @Override
    public <T, R extends HxResult<T>> Disposable uiSubscribeBy(Flowable<R> flowable, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete, Function0<Unit> onFinally, Function1<? super R, Unit> onFail,
            Function1<? super T, Unit> onNext) {
        // Hands the stream and all five callbacks, unchanged, to the shared helper, with this
        // presenter as the owner.
        return UiSubscriptions.uiSubscribeBy(this, flowable, onError, onComplete, onFinally, onFail, onNext);
    }

    @Override
    public MvpView getView() {
        // Returns the CommentView field, typed as the MvpView base.
        return view;
    }

}

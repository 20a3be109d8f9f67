/*
 * Both lesson-opening entry points go through one private replay routine. It shows progress, asks
 * the lesson data source for a course's replay parameters by course id and meeting key, and passes
 * them to a play step that the caller picks. openLesson keeps the default step, the fragment's
 * gotoCoursePlayBack. enterCloudClassPlayback passes playReplay with the context instead. Errors
 * and failed results are toasted, and the finally step dismisses progress.
 */
package com.dravotec.huixue.lesson

import android.content.Context
import com.dravotec.huixue.lesson.playback.o2o.playReplay
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.common.error.extractMessage
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.router.LessonProvider
import com.github.salomonbrys.kodein.instance

/** Opens an ended lesson's replay: fetches its replay parameters and hands them to the fragment or plays them. */
class LessonProviderImpl : LessonProvider {

    /**
     * Nothing is set up here, and the context is not kept.
     */
    override fun init(context: Context) {}

    override fun openLesson(fragment: BaseFragment, context: Context, courseId: String, mtgKey: String) =
            replay(fragment, courseId, mtgKey)

    /** Plays the replay itself, for screens that do not take replays in (the learn screen). */
    override fun enterCloudClassPlayback(fragment: BaseFragment, context: Context, courseId: String, mtgKey: String) =
            replay(fragment, courseId, mtgKey) { playReplay(context, it) }

    private fun replay(fragment: BaseFragment, courseId: String, mtgKey: String,
                       play: (ReplayParams) -> Unit = { fragment.gotoCoursePlayBack(it) }) {
        val lessons: LessonDataSource = AppKodein.kodein.instance()
        // Progress is shown before the request starts, and only onFinally hides it again.
        fragment.showProgress()
        // This anonymous Presenter is only the receiver that uiSubscribeBy is called on; its view
        // is the fragment.
        with(object : Presenter { override val view: MvpView = fragment }) {
            lessons.getLessonReplayParams(courseId, mtgKey).uiSubscribeBy(
                    onError = { fragment.toast(it.extractMessage()) },
                    onFail = { fragment.toast(it.msg) },
                    onFinally = { fragment.dismissProgress() },
                    onNext = play)
        }
    }
}

package com.dravotec.huixue.lesson.playback.o2o

import android.content.Context
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams

/** Plays a lesson's replay: its video (service provider 10) in ReplayLocalActivity, else its replay page. */
fun playReplay(context: Context, params: ReplayParams) {
    val url = params.param?.firstOrNull()?.videoUrl.orEmpty()
    if (params.serviceProvider == 10) {
        ReplayLocalActivity.start(context, url, false)
    } else {
        context.startActivity(ReplayWebViewActivity.getIntent(context, url))
    }
}

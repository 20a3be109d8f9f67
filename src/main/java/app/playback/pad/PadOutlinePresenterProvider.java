package app.playback.pad;

import app.data.lesson.LessonDataSource;
import app.inject.BaseProvider;

// Captures the LessonDataSource type argument for the Kodein lookup.
public final class PadOutlinePresenterProvider extends BaseProvider<LessonDataSource> {

}

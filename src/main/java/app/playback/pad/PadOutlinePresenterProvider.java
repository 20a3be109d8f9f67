package app.playback.pad;

import com.dravotec.huixue.library.data.kodein.BaseProvider;
import com.dravotec.huixue.library.data.repositories.LessonDataSource;

// Captures the LessonDataSource type argument for the Kodein lookup.
public final class PadOutlinePresenterProvider extends BaseProvider<LessonDataSource> {

}

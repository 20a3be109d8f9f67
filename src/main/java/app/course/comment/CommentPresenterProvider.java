package app.course.comment;

import com.dravotec.huixue.library.data.repositories.LessonDataSource;
import com.dravotec.huixue.library.data.kodein.BaseProvider;

// Captures the LessonDataSource type argument for the Kodein lookup.
public final class CommentPresenterProvider extends BaseProvider<LessonDataSource> {

}

package app.course.list;

import com.dravotec.huixue.library.data.repositories.LessonDataSource;
import com.dravotec.huixue.library.data.kodein.BaseProvider;

// Captures the LessonDataSource type argument.
public final class CourseListProvider extends BaseProvider<LessonDataSource> {
}

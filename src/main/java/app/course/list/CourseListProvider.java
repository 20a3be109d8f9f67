package app.course.list;

import app.data.lesson.LessonDataSource;
import app.inject.BaseProvider;

// Captures the LessonDataSource type argument.
public final class CourseListProvider extends BaseProvider<LessonDataSource> {
}

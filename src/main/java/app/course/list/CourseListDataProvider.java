package app.course.list;

import app.data.lesson.LessonDataSource;
import app.inject.BaseProvider;

// Captures the LessonDataSource type argument.
public final class CourseListDataProvider extends BaseProvider<LessonDataSource> {
}

/*
 * Declares two navigation actions: go to a learn view, or to a report-success view given integer
 * career and grade values.
 */
package app.course.comment;

public interface CommentNavigator {

    void jumpToLearnView();

    void jumpToReportSuccessView(int career, int grade);
}

package com.dravotec.huixue.lesson.remain.classlesson

import com.dravotec.huixue.lesson.remain.RemainLessonsFragment

/** The remaining-lessons tab of class courses. */
class RemainClassLessonsFragment : RemainLessonsFragment() {
    override val goodType = 1001
}

package com.dravotec.huixue.lesson.remain.oneonelesson

import com.dravotec.huixue.lesson.remain.RemainLessonsFragment

/** The remaining-lessons tab of one-to-one courses. */
class RemainOneoneLessonsFragment : RemainLessonsFragment() {
    override val goodType = 1002
}

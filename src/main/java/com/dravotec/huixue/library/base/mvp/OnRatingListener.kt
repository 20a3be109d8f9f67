package com.dravotec.huixue.library.base.mvp

/** Marks a view that takes a rating (the course comment screen). */
interface OnRatingListener

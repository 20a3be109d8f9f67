package com.dravotec.huixue.library.widget.span

import app.core.module.library.widget.span.SpanBuilder

/**
 * Span margin appender
 */
object SpanMarginAppender : (SpanBuilder) -> Unit {
    /**
     * Appends a single space, giving a one-character gap in the built span.
     */
    override fun invoke(builder: SpanBuilder) {
        builder.append(" ")
    }
}

/*
 * Appends a single space to the given SpanBuilder, usable wherever a (SpanBuilder) -> Unit is
 * expected.
 */
package com.dravotec.huixue.library.widget.span

/**
 * Span margin appender
 */
object SpanMarginAppender : (SpanBuilder) -> Unit {
    override fun invoke(builder: SpanBuilder) {
        builder.append(" ")
    }
}

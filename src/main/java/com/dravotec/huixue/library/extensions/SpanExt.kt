package com.dravotec.huixue.library.extensions

import com.dravotec.huixue.library.widget.span.SpanBuilder

/**
 * Styled text from a small DSL, e.g. `buildText { append("a"); foregroundColor(c) { append("b") } }`.
 */
fun buildText(block: SpanBuilder.() -> Unit): CharSequence = SpanBuilder().apply(block).build()

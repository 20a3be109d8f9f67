package com.dravotec.huixue.library.widget.span

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.ArrayDeque

/**
 * Builds styled text: a span opened with [addSpan] covers everything appended until the matching
 * [endSpan]. Spans nest. Also the receiver of the Kotlin span DSL (see buildText).
 */
class SpanBuilder {

    private class OpenSpan(val start: Int, val span: Any)

    /**
     * The text so far; Java callers append to it directly.
     */
    @JvmField
    val content = SpannableStringBuilder()

    private val openSpans = ArrayDeque<OpenSpan>()

    fun append(text: CharSequence): SpanBuilder {
        content.append(text)
        return this
    }

    fun addSpan(span: Any): SpanBuilder {
        openSpans.push(OpenSpan(content.length, span))
        return this
    }

    /**
     * Closes the most recently opened span.
     */
    fun endSpan(): SpanBuilder {
        val open = openSpans.pop()
        content.setSpan(open.span, open.start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Closes any span still open and returns the styled text.
     */
    fun build(): CharSequence {
        while (!openSpans.isEmpty()) {
            endSpan()
        }
        return SpannableString(content)
    }

    /**
     * Applies [span] to everything that [block] appends.
     */
    fun inSpans(span: Any, block: SpanBuilder.() -> Unit): SpanBuilder {
        addSpan(span)
        block()
        return endSpan()
    }

    /**
     * Colours everything that [block] appends.
     */
    fun foregroundColor(color: Int, block: SpanBuilder.() -> Unit) = inSpans(ForegroundColorSpan(color), block)

    // The same members under the names that callers use.

    fun pushSpan(span: Any) = addSpan(span)

    fun popSpan() = endSpan()

    fun text(text: CharSequence) = append(text)

    fun span(span: Any, block: SpanBuilder.() -> Unit) = inSpans(span, block)

    fun clickable(color: Int, block: SpanBuilder.() -> Unit) = foregroundColor(color, block)

    fun appendStyled(color: Int, block: SpanBuilder.() -> Unit) = foregroundColor(color, block)
}

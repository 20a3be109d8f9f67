/*
 * Builds a map of values describing a touch inside a TabLayout: its type, the container's resource
 * entry name, whatever PathRecorder collects and, when a tab view is hit, that tab's text. It
 * descends through nested touch targets. If another DataStrategy resolves for an inner view, it
 * hands the whole result over to that strategy.
 */
package app.codeless

import android.annotation.SuppressLint
import android.support.v4.util.Preconditions
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import com.iyx.codeless.ResourceHelper
import com.iyx.codeless.ViewHelper
import com.iyx.codeless.strategy.DataStrategy
import com.iyx.codeless.strategy.DataStrategyResolver
import com.iyx.codeless.strategy.PathRecorder
import com.allalix.yxdnaui.TabLayout

open class TabLayoutDataStrategy : DataStrategy() {

    @SuppressLint("RestrictedApi")
    override fun fetchTargetData(
            container: View,
            back: DataStrategy.IAsynCallBack?
    ): Pair<*, Map<String, Any?>> {
        Preconditions.checkNotNull(container)

        val values = mutableMapOf<String, Any?>()
        val tabLayout = container as TabLayout
        val name = ResourceHelper.getResourceEntryName(container.getContext(), tabLayout.getId())
        var touchTarget = ViewHelper.findTouchTarget(tabLayout)
        values.put("type", "TabLayout")
        values.put("container_name", name)

        PathRecorder.getInstance().collect(values)

        // Descend through nested touch targets until a leaf view, or hand over to a view's own strategy
        if (touchTarget is ViewGroup) {
            var group: ViewGroup = touchTarget
            while (true) {
                touchTarget = ViewHelper.findTouchTarget(group)
                if (touchTarget == null) {
                    // No touch target below this group, so it returns an empty first element with
                    // the values gathered so far.
                    return Pair.create("", values)
                }
                // The descent stops when findTouchTarget returns the group itself or a view that
                // is not a group; that view is the tab candidate.
                if (touchTarget === group || touchTarget !is ViewGroup) {
                    break
                }
                // If a nested view has its own strategy, its result replaces this one entirely,
                // and the values gathered here are not part of it.
                val strategy = DataStrategyResolver.resolveDataStrategy(touchTarget)
                if (strategy != null) {
                    return strategy.fetchTargetData(touchTarget, null)
                }

                group = touchTarget
            }
        } else {
            // A direct touch target that is not a group is discarded, so no tab name is read and
            // the pair's first element is null.
            touchTarget = null
        }

        if (touchTarget != null) {
            try {
                // Reads the tab view's mTab field by reflection. Any failure, including a text
                // that is not a String, is printed and leaves name unset.
                val field = touchTarget.javaClass.getDeclaredField("mTab")
                field.isAccessible = true
                val tab = field.get(touchTarget) as TabLayout.Tab
                values["name"] = tab.text as String
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return Pair.create(touchTarget, values)
    }
}

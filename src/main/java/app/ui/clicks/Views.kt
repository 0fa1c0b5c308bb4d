/*
 * Builds programmatic views whose clicks all go to ClickRouter as a kind number plus a target:
 * routedButton makes such a button, and column stacks views vertically. The activity and fragment
 * bases each show one routed button with themselves as target. SelectableGroup routes each of its
 * views with kind 0 and the group.
 */
package app.ui.clicks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.lulufiretech.music.cn.R

fun routedButton(context: Context, textRes: Int, kind: Int, target: Any?) = Button(context).apply {
    setText(textRes)
    setOnClickListener(ClickRouter(kind, target))
}

fun column(context: Context, vararg views: View) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    views.forEach(::addView)
}

open class BackActivity(private val kind: Int) : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(routedButton(this, R.string.back, kind, this))
    }
}

open class RoutedFragment(private val kind: Int, private val textRes: Int) : DialogFragment() {
    /**
     * Set in onCreateView, so reading it before the view exists throws.
     */
    lateinit var button: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        button = routedButton(requireContext(), textRes, kind, this)
        return column(requireContext(), button)
    }
}

class SelectableGroup(val views: List<View>, val controller: Controller) {
    fun interface ItemClickHandler {
        fun handle(view: View, position: Int, fromUser: Boolean, selected: Boolean): Boolean
    }

    class Controller(val onItemClick: ItemClickHandler)

    init {
        views.forEach { it.setOnClickListener(ClickRouter(0, this)) }
    }

    fun updateSelection(index: Int, selected: Boolean, fromUser: Boolean, notify: Boolean, animate: Boolean) {
        // Only the view at index ends up selected, and only when selected is true; for example,
        // index 1 over three views gives false, true, false, and selected false clears all three.
        views.forEachIndexed { i, view -> view.isSelected = i == index && selected }
    }
}

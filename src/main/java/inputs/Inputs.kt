/*
 * Composite input widgets that send their button taps to ClickRouter with themselves as target: a
 * search field with a clear button (kind 4), a panel whose first child (kind 5) toggles the
 * others, and a password field with a show/hide button (kind 6).
 */
package inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.clicks.ClickRouter
import app.ui.clicks.routedButton
import com.lulufiretech.music.cn.R

class SearchBar(context: Context) : LinearLayout(context), TextWatcher {
    val editText = EditText(context)
    private val clear = routedButton(context, R.string.clear, 4, this)

    init {
        addView(editText)
        addView(clear)
        editText.addTextChangedListener(this)
        // Called here because the watcher fires only on later edits; an empty field starts with
        // the clear button gone.
        refreshIconState()
    }

    fun refreshIconState() {
        clear.visibility = if (editText.text.isEmpty()) GONE else VISIBLE
    }

    override fun afterTextChanged(s: Editable?) = refreshIconState()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

class ActionPanel(context: Context, vararg children: View) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        children.forEach(::addView)
        // The panel needs at least one child, because the first child is the toggle header.
        getChildAt(0).setOnClickListener(ClickRouter(5, this))
    }

    fun toggle() {
        // Flips each child after the first on its own; for example, header, shown, hidden becomes
        // header, hidden, shown.
        for (i in 1 until childCount) getChildAt(i).run { visibility = if (visibility == VISIBLE) GONE else VISIBLE }
    }
}

class PasswordField(context: Context) : LinearLayout(context) {
    val editText = EditText(context)
    private val toggle = routedButton(context, R.string.show, 6, this)

    init {
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        addView(editText)
        addView(toggle)
    }

    /**
     * Masked text offers Show and anything else offers Hide; call this after changing
     * transformationMethod.
     */
    fun refreshIconState() =
        toggle.setText(if (editText.transformationMethod is PasswordTransformationMethod) R.string.show else R.string.hide)
}

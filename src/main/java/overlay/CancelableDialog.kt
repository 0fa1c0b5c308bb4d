/*
 * A dialog whose only content is a Cancel button routed with kind 1, with the dialog itself as
 * target.
 */
package overlay

import android.app.Dialog
import android.content.Context
import app.ui.clicks.routedButton
import com.lulufiretech.music.cn.R

class CancelableDialog(context: Context) : Dialog(context) {
    init {
        setContentView(routedButton(context, R.string.cancel, 1, this))
    }
}

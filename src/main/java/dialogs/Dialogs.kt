/*
 * Dialog fragments that are each one routed button (kinds 11 to 14), plus a dialog with a name
 * field and a Create button that reports the typed name to its listener and then closes.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.ui.clicks.RoutedFragment
import app.ui.clicks.column
import com.lulufiretech.music.cn.R
import playlists.PlaylistCreateListener

class SongListDialogFragment : RoutedFragment(11, R.string.close)

class ArtistDialogFragment : RoutedFragment(12, R.string.close)

class ChooseDialogFragment : RoutedFragment(13, R.string.close)

class PlaylistPickerFragment : RoutedFragment(14, R.string.create_playlist)

class PlaylistCreateDialog : DialogFragment() {
    /**
     * Set by whoever shows the dialog; while it is null, Create only dismisses.
     */
    var createListener: PlaylistCreateListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = EditText(requireContext())
        val create = Button(requireContext())
        create.setText(R.string.create)
        create.setOnClickListener {
            // The listener runs before dismiss, so it gets the typed text while the dialog is
            // still attached.
            createListener?.onCreated(name.text.toString())
            dismiss()
        }
        return column(requireContext(), name, create)
    }
}

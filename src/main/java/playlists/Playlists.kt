/*
 * Login-prompt and playlist fragments that are each one routed button (kinds 8 and 9), plus a
 * listener that adds each created name as a text line to the playlist fragment's root view, which
 * must exist.
 */
package playlists

import android.view.ViewGroup
import android.widget.TextView
import app.ui.clicks.RoutedFragment
import com.lulufiretech.music.cn.R

class LoginPromptFragment : RoutedFragment(8, R.string.login)

class PlaylistFragment : RoutedFragment(9, R.string.create_playlist)

class PlaylistCreateListener(private val fragment: PlaylistFragment) {
    fun onCreated(name: String) = (fragment.requireView() as ViewGroup).addView(TextView(fragment.context).apply { text = name })
}

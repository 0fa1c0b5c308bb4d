/*
 * One close button routed with kind 2; close removes this fragment through its parent manager.
 */
package settings

import app.ui.clicks.RoutedFragment
import com.lulufiretech.music.cn.R

class SettingsFragment : RoutedFragment(2, R.string.close) {
    fun close() = parentFragmentManager.beginTransaction().remove(this).commit()
}

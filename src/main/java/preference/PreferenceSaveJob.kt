/*
 * Posts the current text of OpenPreferenceActivity's choice view as the form field "choice".
 */
package preference

import api.postForm
import com.lulufiretech.music.pages.splash.OpenPreferenceActivity

class PreferenceSaveJob(private val activity: OpenPreferenceActivity, onDone: Runnable?) : Runnable {
    override fun run() = postForm("preference", "choice", activity.mBinding.selectView.text)
}

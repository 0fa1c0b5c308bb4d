/*
 * Picks the next screen after the given activity is done, then always finishes that activity.
 */
package callbacks

import android.app.Activity
import android.content.Intent
import com.lulufiretech.music.pages.vote.VoteActivity
import com.lulufiretech.music.pages.vote.VoteResultActivity
import common.LoginChecker
import navigation.WebNavigator

class ScreenCallback(private val kind: Int, private val activity: Activity) : Runnable {
    override fun run() {
        // For kind 18, a signed-in user goes to VoteActivity marked fromSplash, and anyone else
        // goes to MainActivity.
        if (kind == 18) {
            if (!LoginChecker.isLoggedIn()) WebNavigator.openMain(activity, false)
            else activity.startActivity(Intent(activity, VoteActivity::class.java).putExtra("fromSplash", true))
        } else {
            // For any other kind VoteResultActivity opens, and MainActivity is started first only
            // if this activity's own intent had fromSplash true.
            if (activity.intent.getBooleanExtra("fromSplash", false)) WebNavigator.openMain(activity, false)
            activity.startActivity(Intent(activity, VoteResultActivity::class.java))
        }
        activity.finish()
    }
}

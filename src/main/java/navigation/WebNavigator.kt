/*
 * Opens MainActivity from the given activity with a plain intent.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.lulufiretech.music.pages.main.MainActivity

object WebNavigator {
    fun openMain(activity: Activity, fromPush: Boolean) = activity.startActivity(Intent(activity, MainActivity::class.java))
}

/*
 * Posts one URL-encoded key=value field to a path under the server_address resource, treats the
 * user as signed in when the stored account token is non-empty, and wraps the vote post as a
 * Runnable.
 */
package api

import com.lulufiretech.music.App
import com.lulufiretech.music.cn.R
import prefs.PreferenceStore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

fun postForm(path: String, key: String, value: Any) {
    // The path is appended with no separator, so server_address has to end with any slash it
    // needs.
    val connection = URL(App.appContext().getString(R.string.server_address) + path).openConnection() as HttpURLConnection
    connection.doOutput = true
    connection.outputStream.use { it.write("$key=${URLEncoder.encode("$value", "UTF-8")}".toByteArray()) }
    // Reading the response code makes the request run to completion; the value itself is dropped.
    connection.responseCode
}

object AccountState {
    fun isSignedIn() = PreferenceStore.of("account").getString("token").isNotEmpty()
}

class VoteSubmitJob(private val voteOptionId: Int, onDone: Runnable?) : Runnable {
    override fun run() = postForm("vote", "option_id", voteOptionId)
}

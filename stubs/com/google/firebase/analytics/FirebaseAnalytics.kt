// Stand-in for Firebase Analytics: events go to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

object FirebaseAnalytics {
    fun getInstance(context: Context) = this

    /**
     * This stub only writes the event name to the log and drops params, unlike Firebase Analytics,
     * which records the event together with its parameters.
     */
    fun logEvent(name: String, params: Bundle?) = Log.i("FirebaseAnalytics", name)
}

/*
 * Stores the Application at startup as a static context for code that has none; calling appContext
 * before onCreate throws.
 */
package com.lulufiretech.music

import android.app.Application
import android.content.Context

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        private lateinit var context: Context

        fun appContext() = context
    }
}

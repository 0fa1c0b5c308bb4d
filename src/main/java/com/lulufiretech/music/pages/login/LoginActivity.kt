/*
 * An activity with no layout, plus a start helper that launches it from the context it is given.
 */
package com.lulufiretech.music.pages.login

import android.app.Activity
import android.content.Context
import android.content.Intent

class LoginActivity : Activity() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, LoginActivity::class.java))
    }
}

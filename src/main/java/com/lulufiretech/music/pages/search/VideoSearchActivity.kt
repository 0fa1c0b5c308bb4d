/*
 * An activity with no layout; start puts the keyword, which may be null, into the "keyword" extra.
 */
package com.lulufiretech.music.pages.search

import android.app.Activity
import android.content.Context
import android.content.Intent

class VideoSearchActivity : Activity() {
    companion object {
        fun start(context: Context, keyword: String?) =
            context.startActivity(Intent(context, VideoSearchActivity::class.java).putExtra("keyword", keyword))
    }
}

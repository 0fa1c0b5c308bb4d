/*
 * Two singer screens that are only a back button (kinds 22 and 24), and a search screen that lists
 * the names in SingerCache, one per line.
 */
package com.lulufiretech.music.pages.singer

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.ui.clicks.BackActivity
import singer.SingerCache

class SingerCollectActivity : BackActivity(22)

class SingerIntroActivity : BackActivity(24)

class SingerSearchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cache is read once, at creation; a null list leaves the text empty.
        setContentView(TextView(this).apply { text = SingerCache.singerData?.joinToString("\n") { it.name } })
    }
}

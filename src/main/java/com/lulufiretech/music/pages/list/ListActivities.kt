/*
 * Three screens that are only a back button, each passing its own kind (15, 16, 17).
 */
package com.lulufiretech.music.pages.list

import app.ui.clicks.BackActivity

class ListActivity : BackActivity(15)

class ListIntroActivity : BackActivity(16)

class TvListActivity : BackActivity(17)

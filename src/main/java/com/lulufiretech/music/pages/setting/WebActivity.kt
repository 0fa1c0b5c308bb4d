/*
 * A screen that is only a back button routed with kind 21.
 */
package com.lulufiretech.music.pages.setting

import app.ui.clicks.BackActivity

class WebActivity : BackActivity(21)

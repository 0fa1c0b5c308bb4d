/*
 * A screen that is only a back button routed with kind 19.
 */
package com.lulufiretech.music.pages.play

import app.ui.clicks.BackActivity

class PlayActivity : BackActivity(19)

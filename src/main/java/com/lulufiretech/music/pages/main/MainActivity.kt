/*
 * Shows a frame hosting HomeFragment above a player-bar button routed with kind 7.
 */
package com.lulufiretech.music.pages.main

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.clicks.column
import app.ui.clicks.routedButton
import com.lulufiretech.music.cn.R
import home.HomeFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(column(this, FrameLayout(this).apply { id = R.id.home }, routedButton(this, R.string.player_bar, 7, this)))
        // Runs only on first creation, because after a recreate the fragment manager restores
        // HomeFragment by itself and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.home, HomeFragment()).commit()
    }
}

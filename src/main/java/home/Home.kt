/*
 * Shows a vote button (kind 18) that hides itself once a VoteFinishedEvent is posted, plus a
 * Runnable that opens VoteActivity from that fragment.
 */
package home

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.clicks.RoutedFragment
import bus.EventHub
import com.lulufiretech.music.cn.R
import com.lulufiretech.music.pages.vote.VoteActivity
import messages.VoteFinishedEvent

class HomeFragment : RoutedFragment(18, R.string.vote) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has already set button by the time this runs, so the listener can hide it.
        EventHub.register { if (it is VoteFinishedEvent) button.visibility = View.GONE }
    }
}

class VoteCardClickListener(private val fragment: HomeFragment, position: Int) : Runnable {
    override fun run() = fragment.startActivity(Intent(fragment.requireContext(), VoteActivity::class.java))
}

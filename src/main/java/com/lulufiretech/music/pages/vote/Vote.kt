/*
 * Builds the vote screen: options from the vote_options array, each tagged with the vote_id
 * resource, sit above one button routed with kind 28. switchToConfirm flips that button between
 * Vote and Confirm and records the mode in confirmMode, which click handling can read.
 * VoteResultActivity is a screen that is only a back button with kind 29.
 */
package com.lulufiretech.music.pages.vote

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.BackActivity
import app.ui.clicks.column
import app.ui.clicks.routedButton
import com.bumptech.glide.ListBinding
import com.lulufiretech.music.bean.VoteData
import com.lulufiretech.music.cn.R

class VoteActivity : Activity() {
    class Binding(val rv: RecyclerView, val button: Button)

    lateinit var mBinding: Binding
    var confirmMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val voteId = resources.getInteger(R.integer.vote_id)
        val rv = RecyclerView(this)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = ListBinding.Adapter().apply {
            // Option ids start at 1; for example, options A, B, C get ids 1, 2, 3, so picking the
            // second row submits option_id 2.
            data = resources.getStringArray(R.array.vote_options).mapIndexed { i, name -> VoteData.VoteOption(voteId, i + 1, name) }
        }
        mBinding = Binding(rv, routedButton(this, R.string.vote, 28, this))
        setContentView(column(this, rv, mBinding.button))
    }

    fun switchToConfirm(confirm: Boolean) {
        confirmMode = confirm
        mBinding.button.setText(if (confirm) R.string.confirm else R.string.vote)
    }
}

class VoteResultActivity : BackActivity(29)

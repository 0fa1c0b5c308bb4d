/*
 * Onboarding screens built from a banner with a Next button under it, whose clicks go to
 * ClickRouter with the screen's kind (25 for the guide, 27 for the transition). GuideActivity
 * pages through the guide_items array. TransitionActivity pages through a comma-separated list
 * stored in transition_data under its transition_type extra. OpenPreferenceActivity shows one
 * selectable choice and a Confirm button (kind 26). Each screen keeps its views in mBinding so
 * click handling and jobs can read them.
 */
package com.lulufiretech.music.pages.splash

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.widget.TextView
import app.ui.clicks.SelectableGroup
import app.ui.clicks.column
import app.ui.clicks.routedButton
import com.lulufiretech.music.cn.R
import com.zhpan.bannerview.BannerViewPager
import prefs.PreferenceStore

abstract class BannerActivity(private val kind: Int) : Activity() {
    val hasPreference get() = PreferenceStore.getDefault().preferences.getBoolean("set_open_preference_choose", false)

    /**
     * Replaces the whole content view and returns the banner so the caller can keep it in its
     * binding.
     */
    fun showBanner(pages: List<String>) = BannerViewPager(this).also {
        it.data = pages
        setContentView(column(this, it, routedButton(this, R.string.next, kind, this)))
    }
}

class GuideActivity : BannerActivity(25) {
    class Binding(val viewPager: BannerViewPager)

    lateinit var mBinding: Binding
    val guideItems by lazy { resources.getStringArray(R.array.guide_items).asList() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = Binding(showBanner(guideItems))
    }
}

class TransitionActivity : BannerActivity(27) {
    class Binding(val banner: BannerViewPager)

    lateinit var mBinding: Binding
    val transitionType get() = intent.getIntExtra("transition_type", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unknown type reads as "", and "".split(",") gives one empty page, not zero pages.
        val pages = PreferenceStore.of("transition_data").getString("transition_data_type_$transitionType")
        mBinding = Binding(showBanner(pages.split(",")))
    }
}

class OpenPreferenceActivity : Activity() {
    class Binding(val selectView: TextView)

    lateinit var mBinding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val choice = TextView(this)
        choice.setText(R.string.preference_choice)
        choice.background = StateListDrawable().apply {
            // Only the selected state has a colour, so the highlight appears only while the choice
            // is selected.
            addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(0xFF80CBC4.toInt()))
        }
        // The group is not stored; it lives on only as the target of the choice's click listener.
        SelectableGroup(listOf(choice), SelectableGroup.Controller { _, _, _, _ -> false })
        mBinding = Binding(choice)
        setContentView(column(this, choice, routedButton(this, R.string.confirm, 26, this)))
    }
}

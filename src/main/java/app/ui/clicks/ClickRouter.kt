/*
 * Routes clicks for many screens through one View.OnClickListener: the integer kind picks a
 * branch, and target is cast to the object that branch expects, so a mismatched pair only fails
 * with a ClassCastException when the click happens. Most branches close a dialog, fragment or
 * activity, or start another screen. A few clear or mask text fields, write preference stores, log
 * analytics events, launch background jobs, or show an ad whose callback carries on the flow. Any
 * kind not matched by 0 to 28 falls to the else branch, which expects a VoteResultActivity.
 */
package app.ui.clicks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import api.AccountState
import api.VoteSubmitJob
import bus.EventHub
import callbacks.ScreenCallback
import com.bumptech.glide.Ads
import com.bumptech.glide.ListBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.lulufiretech.music.App
import com.lulufiretech.music.bean.ExitData
import com.lulufiretech.music.bean.SingerData
import com.lulufiretech.music.bean.VoteData
import com.lulufiretech.music.cn.R
import com.lulufiretech.music.pages.list.ListActivity
import com.lulufiretech.music.pages.list.ListIntroActivity
import com.lulufiretech.music.pages.list.TvListActivity
import com.lulufiretech.music.pages.login.LoginActivity
import com.lulufiretech.music.pages.play.PlayActivity
import com.lulufiretech.music.pages.search.VideoSearchActivity
import com.lulufiretech.music.pages.setting.WebActivity
import com.lulufiretech.music.pages.singer.SingerCollectActivity
import com.lulufiretech.music.pages.singer.SingerIntroActivity
import com.lulufiretech.music.pages.singer.SingerSearchActivity
import com.lulufiretech.music.pages.splash.GuideActivity
import com.lulufiretech.music.pages.splash.OpenPreferenceActivity
import com.lulufiretech.music.pages.splash.TransitionActivity
import com.lulufiretech.music.pages.vote.VoteActivity
import com.lulufiretech.music.pages.vote.VoteResultActivity
import common.ExitDataHolder
import common.LoginChecker
import dialogs.ArtistDialogFragment
import dialogs.ChooseDialogFragment
import dialogs.PlaylistCreateDialog
import dialogs.PlaylistPickerFragment
import dialogs.SongListDialogFragment
import home.HomeFragment
import home.VoteCardClickListener
import inputs.ActionPanel
import inputs.PasswordField
import inputs.SearchBar
import messages.VoteFinishedEvent
import navigation.WebNavigator
import overlay.CancelableDialog
import playlists.LoginPromptFragment
import playlists.PlaylistCreateListener
import playlists.PlaylistFragment
import preference.PreferenceSaveJob
import prefs.PreferenceStore
import prefs.ToastUtil
import search.SearchResultFragment
import settings.SettingsFragment
import singer.SingerCache
import singer.SingerSearchFragment
import tasks.BackgroundTasks

/**
 * Each instance keeps one kind and one target for its lifetime. No branch accepts a null target,
 * because every cast is to a non-null type.
 */
class ClickRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {

    /**
     * Needed for the unchecked cast to MutableList<SingerData> in kind 23.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // kind tells which screen's click this listener handles; target is that screen's object
        when (kind) {
            0 -> {
                val group = target as SelectableGroup
                val views = group.views
                // indexOf gives -1 when v is not one of the group's views.
                val position = views.indexOf(v)
                val controller = group.controller
                // handle is only called for a valid index; when v is not in the list, handled
                // stays true and the selection is untouched. For example, with three views and v
                // at index 1, handle(views[1], 1, true, true) runs, and only a false result leads
                // to updateSelection(1, ...).
                val handled = if (position >= 0 && position < views.size) {
                    controller.onItemClick.handle(views[position], position, true, true)
                } else true
                if (!handled) {
                    group.updateSelection(position, true, true, true, false)
                }
            }

            1 -> {
                val dialog = target as CancelableDialog
                dialog.cancel()
            }

            2 -> {
                val fragment = target as SettingsFragment
                fragment.close()
            }

            3 -> {
                val fragment = target as com.google.android.material.datepicker.o_2
                fragment.dismiss()
            }

            4 -> {
                val bar = target as SearchBar
                val editText = bar.editText
                if (editText != null) {
                    // The text is cleared in place, and the icon state is refreshed after the
                    // change, so both run only when an EditText is attached.
                    editText.text?.clear()
                    bar.refreshIconState()
                }
            }

            5 -> {
                (target as ActionPanel).toggle()
            }

            6 -> {
                val passwordField = target as PasswordField
                val editText = passwordField.editText
                if (editText != null) {
                    // Setting a transformation method re-sets the text and moves the cursor, so
                    // the selection end is captured first and restored after the swap.
                    val cursorPosition = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, and a negative value passed
                    // to setSelection would throw.
                    if (cursorPosition >= 0) {
                        editText.setSelection(cursorPosition)
                    }
                    passwordField.refreshIconState()
                }
            }

            7 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, PlayActivity::class.java))
            }

            8 -> {
                val fragment = target as LoginPromptFragment
                LoginActivity.start(fragment.requireContext())
            }

            9 -> {
                val fragment = target as PlaylistFragment
                // Signed-in users get the create dialog; anyone else is sent to login instead.
                if (AccountState.isSignedIn()) {
                    val dialog = PlaylistCreateDialog()
                    val manager = fragment.childFragmentManager
                    val listener = PlaylistCreateListener(fragment)
                    dialog.show(manager, "PlaylistCreateDialog")
                    // show() commits its transaction asynchronously, so assigning the listener
                    // right after it still happens before the dialog is on screen.
                    dialog.createListener = listener
                } else {
                    LoginActivity.start(fragment.requireContext())
                }
            }

            10 -> {
                val holder = target as ExitDataHolder
                // holder.data must be an ExitData. A null packageName falls back to a fixed
                // package id.
                val packageName = (holder.data as ExitData).packageName
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=" + (packageName ?: "com.example.player"))
                    // Restricting the intent to the Play Store app means startActivity throws when
                    // that app is missing; the catch below absorbs the error.
                    intent.setPackage("com.android.vending")
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    App.appContext().startActivity(intent)
                } catch (e: Exception) {
                    // failures to open the store are ignored
                }
            }

            11 -> {
                val dialog = target as SongListDialogFragment
                dialog.dismiss()
            }

            12 -> {
                val dialog = target as ArtistDialogFragment
                dialog.dismiss()
            }

            13 -> {
                val dialog = target as ChooseDialogFragment
                dialog.dismiss()
            }

            14 -> {
                val fragment = target as PlaylistPickerFragment
                val dialog = PlaylistCreateDialog()
                // The dialog is shown on the activity's manager because the picker is dismissed
                // right after; a dialog in the picker's own child manager would be removed with
                // it.
                val manager = fragment.requireActivity().supportFragmentManager
                dialog.show(manager, "PlaylistCreateDialog")
                // With no listener, the creation result is not reported back to anyone.
                dialog.createListener = null
                fragment.dismiss()
            }

            15 -> {
                val activity = target as ListActivity
                activity.finish()
            }

            16 -> {
                val activity = target as ListIntroActivity
                activity.finish()
            }

            17 -> {
                val activity = target as TvListActivity
                activity.finish()
            }

            18 -> {
                val fragment = target as HomeFragment
                // The click goes through an ad first; Ads.show is given
                // VoteCardClickListener(fragment, 0) as the callback for the next step.
                Ads.show(
                    fragment.requireActivity(),
                    "home_vote_card",
                    VoteCardClickListener(fragment, 0)
                )
            }

            19 -> {
                val activity = target as PlayActivity
                activity.finish()
            }

            20 -> {
                val fragment = target as SearchResultFragment
                VideoSearchActivity.start(fragment.requireContext(), null)
            }

            21 -> {
                val activity = target as WebActivity
                activity.finish()
            }

            22 -> {
                val activity = target as SingerCollectActivity
                activity.finish()
            }

            23 -> {
                val fragment = target as SingerSearchFragment
                // Nothing happens until the adapter has data. The list is handed over through the
                // SingerCache field rather than through Intent extras.
                if (fragment.adapter.data != null) {
                    val context = fragment.requireContext()
                    val cache = fragment.adapter.data as MutableList<SingerData>
                    SingerCache.singerData = cache
                    context.startActivity(Intent(context, SingerSearchActivity::class.java))
                }
            }

            24 -> {
                val activity = target as SingerIntroActivity
                activity.finish()
            }

            25 -> {
                val activity = target as GuideActivity
                val vb = activity.mBinding
                // This steps through the pages, then runs the finishing path on the last one. For
                // example, with 3 guide items, pages 0 and 1 advance and page 2 finishes.
                if (vb.viewPager.currentItem < activity.guideItems.size - 1) {
                    vb.viewPager.currentItem = vb.viewPager.currentItem + 1
                } else {
                    FirebaseAnalytics.getInstance(App.appContext())
                        .logEvent("guide_next", null)
                    // install_guide_show is set to true before leaving, and the edit is applied
                    // asynchronously.
                    PreferenceStore.getDefault().preferences.edit().putBoolean("install_guide_show", true).apply()
                    // There are three exits: with a preference and logged in, VoteActivity opens
                    // with fromSplash; with a preference but logged out, the main web screen
                    // opens; without a preference, OpenPreferenceActivity opens.
                    if (activity.hasPreference) {
                        if (LoginChecker.isLoggedIn()) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    VoteActivity::class.java
                                ).putExtra("fromSplash", true)
                            )
                        } else {
                            WebNavigator.openMain(activity, false)
                        }
                    } else {
                        activity.startActivity(Intent(activity, OpenPreferenceActivity::class.java))
                    }
                    // Finishing after starting the next screen removes the guide from the back
                    // stack.
                    activity.finish()
                }
            }

            26 -> {
                val activity = target as OpenPreferenceActivity
                val vb = activity.mBinding
                // The selectView must be selected before anything is saved; otherwise only a toast
                // is shown.
                if (vb.selectView.isSelected) {
                    PreferenceStore.getDefault().preferences.edit().putBoolean("set_open_preference_choose", true).apply()
                    BackgroundTasks.launch(PreferenceSaveJob(activity, null))
                    // The save job and the ad start together; ScreenCallback(18, activity)
                    // continues once the ad flow ends.
                    Ads.show(activity, "open_preference", ScreenCallback(18, activity))
                } else {
                    ToastUtil.show(activity.getString(R.string.select_toast))
                }
            }

            27 -> {
                val activity = target as TransitionActivity
                val vb = activity.mBinding
                // This uses the same last-page check as kind 25, but against the banner's data
                // size.
                if (vb.banner.currentItem < vb.banner.data.size - 1) {
                    vb.banner.currentItem = vb.banner.currentItem + 1
                } else {
                    when (activity.transitionType) {
                        // Only transition types 1 and 2 have their stored data blanked; any other
                        // type skips this step.
                        1 -> PreferenceStore.of("transition_data").putString("transition_data_type_1", "")
                        2 -> PreferenceStore.of("transition_data").putString("transition_data_type_2", "")
                    }
                    // Here the value comes before the key, the same argument order as putLong
                    // below.
                    PreferenceStore.of("transition_data").putInt(activity.transitionType, "transition_type")
                    FirebaseAnalytics.getInstance(App.appContext())
                        .logEvent("transition_next", null)
                    if (activity.hasPreference) {
                        if (LoginChecker.isLoggedIn()) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    VoteActivity::class.java
                                ).putExtra("fromSplash", true)
                            )
                        } else {
                            WebNavigator.openMain(activity, false)
                        }
                    } else {
                        activity.startActivity(Intent(activity, OpenPreferenceActivity::class.java))
                    }
                    activity.finish()
                }
            }

            28 -> {
                val activity = target as VoteActivity
                // Voting takes two clicks. The first enters confirm mode, and only when something
                // is selected; the second records and submits the vote.
                if (activity.confirmMode) {
                    val recyclerView = activity.mBinding.rv
                    val adapter = ListBinding.adapterOf(recyclerView)
                    // first() needs at least one selected model, which the switch to confirm mode
                    // only allows when selectedPositions is non-empty.
                    val option = adapter.selectedModels().first() as VoteData.VoteOption
                    val id = option.voteId.toString()
                    // Finished ids are stored as one comma-joined string. An empty string maps to
                    // an empty list, because splitting it would give a single blank entry. For
                    // example, "4,7" plus id 9 becomes "4,7,9", and duplicate ids are not
                    // filtered.
                    val ids = PreferenceStore.of("vote_data").getString("vote_finish_id").let {
                        if (it.isEmpty()) mutableListOf<String>() else it.split(",").toMutableList()
                    }
                    ids.add(id)
                    PreferenceStore.of("vote_data").putString("vote_finish_id", ids.joinToString(","))
                    PreferenceStore.of("vote_data")
                        .putLong(System.currentTimeMillis(), "last_vote_time")
                    // The submit job gets voteOptionId, while the stored list above keeps voteId.
                    BackgroundTasks.launch(VoteSubmitJob(option.voteOptionId, null))
                    Ads.show(
                        activity,
                        "vote_finish",
                        ScreenCallback(19, activity)
                    )
                    // The event is posted as soon as Ads.show returns, without waiting for its
                    // callback.
                    EventHub.instance().post(VoteFinishedEvent())
                } else {
                    val recyclerView = activity.mBinding.rv
                    val adapter = ListBinding.adapterOf(recyclerView)
                    if (adapter.selectedPositions.size > 0) {
                        activity.switchToConfirm(true)
                    } else {
                        ToastUtil.show(activity.getString(R.string.select_toast))
                    }
                }
            }

            else -> {
                // Every kind above 28, and any negative kind, ends up here.
                val activity = target as VoteResultActivity
                activity.finish()
            }
        }
    }
}

/*
 * Robolectric tests that drive the app as a user would: they start activities, tap views found by
 * their visible text, then check which activities were started, what went into preferences and
 * what reached a local MockWebServer. find walks the view tree depth-first for a shown TextView
 * with that exact text. tap clicks it and then idles the main looper so posted work runs. next and
 * started pop Robolectric's record of started activities newest first, so every expected list
 * reads in reverse order of starting, ending in null once the record is empty.
 */
import android.app.Activity
import android.content.Intent
import android.view.*
import android.widget.*
import app.ui.clicks.*
import com.google.android.material.datepicker.o_2
import com.lulufiretech.music.bean.*
import com.lulufiretech.music.cn.R
import com.lulufiretech.music.pages.main.MainActivity
import com.lulufiretech.music.pages.splash.*
import common.ExitDataHolder
import dialogs.*
import inputs.*
import okhttp3.mockwebserver.*
import overlay.CancelableDialog
import playlists.*
import prefs.PreferenceStore
import search.SearchResultFragment
import settings.SettingsFragment
import singer.SingerSearchFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    // The Robolectric application; tests read strings and the started-activity record from it.
    private val app = RuntimeEnvironment.getApplication()

    // setup runs create, start and resume, so the screen's views exist when this returns.
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    // Turns a recorded intent back into a running activity and passes the intent along, so its
    // extras reach the screen.
    private fun open(intent: Intent) = start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    // Buttons and EditTexts match too since they are TextViews; views that are not shown are
    // skipped, which is how the tests check that something disappeared.
    private fun find(view: View, text: String): View? = if (view is TextView && view.isShown && "${view.text}" == text) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    // An Int is read as a string resource id and anything else is stringified; no match throws at
    // the !! instead of quietly skipping the click.
    private fun tap(view: View, text: Any? = null) {
        (if (text == null) view else find(view, if (text is Int) app.getString(text) else "$text"))!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun tap(activity: Activity, text: Any) = tap(activity.window.decorView, text)

    // Removes and returns the most recently started intent, or null when none is left.
    private fun next() = shadowOf(app).nextStartedActivity

    // For example, an intent for the vote package's VoteActivity gives "VoteActivity", and an
    // empty record gives null.
    private fun started() = next()?.component?.shortClassName?.substringAfterLast('.')

    // Goes through the app's own store, so tests set and read the same state the app uses.
    private fun store(name: String) = PreferenceStore.of(name)

    @Test
    fun launcherStartsGuide() {
        // The cast fails unless the launcher intent resolves to GuideActivity.
        val guide = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as GuideActivity
        assertEquals("Welcome", guide.mBinding.viewPager.text)
    }

    @Test
    fun guideLeadsThroughPreferenceToVote() = MockWebServer().use { server ->
        server.start(8341)
        // One default response for each of the two posts expected below.
        repeat(2) { server.enqueue(MockResponse()) }
        // A non-empty token makes AccountState count the user as signed in.
        store("account").putString("token", "t")
        store("vote_data").putString("vote_finish_id", "4,9")
        // Kept so the end of the test can check that its vote button was hidden.
        val main = start(MainActivity::class.java)
        val guide = start(GuideActivity::class.java)
        repeat(3) { tap(guide, R.string.next) }
        val preference = open(next())
        // Confirm is tapped once before the choice is selected and once after.
        tap(preference, R.string.confirm)
        tap(preference, R.string.preference_choice)
        tap(preference, R.string.confirm)
        val vote = open(next())
        // Vote is tapped before and after picking the second option, then Confirm submits it,
        // which matches option_id=2 below.
        tap(vote, R.string.vote)
        tap(vote, "Album of the week")
        tap(vote, R.string.vote)
        tap(vote, R.string.confirm)
        assertEquals(2, ShadowToast.shownToastCount())
        // Compared as a set because each post runs on its own thread and the two may arrive in
        // either order.
        assertEquals(setOf("choice=Pop", "option_id=2"), List(2) { server.takeRequest().body.readUtf8() }.toSet())
        // The finished-vote list must gain 12 after the existing ids.
        assertEquals("4,9,12", store("vote_data").getString("vote_finish_id"))
        assertTrue(PreferenceStore.getDefault().preferences.getBoolean("set_open_preference_choose", false))
        // Newest first: VoteResultActivity was started after MainActivity, and the null shows
        // nothing else was started.
        assertEquals(listOf("VoteResultActivity", "MainActivity", null), List(3) { started() })
        assertTrue(guide.isFinishing && preference.isFinishing && vote.isFinishing)
        // The hidden vote button counts as absent because find skips views that are not shown.
        assertNull(find(main.window.decorView, app.getString(R.string.vote)))
    }

    @Test
    fun guideAndTransitionRouteBySignIn() {
        // With the flag already set, Next is expected to route straight by sign-in.
        PreferenceStore.getDefault().preferences.edit().putBoolean("set_open_preference_choose", true).apply()
        for (token in listOf("t", "")) {
            store("account").putString("token", token)
            // Written again every round because the flow empties it, as the last assertion shows.
            store("transition_data").putString("transition_data_type_1", "New,Charts,Hits")
            for (screen in listOf(start(GuideActivity::class.java), start(TransitionActivity::class.java, Intent().putExtra("transition_type", 1)))) {
                repeat(3) { tap(screen, R.string.next) }
                // For example, token "" must give MainActivity and then null, so each run of Next
                // taps starts exactly one activity.
                assertEquals(listOf(if (token == "") "MainActivity" else "VoteActivity", null), List(2) { started() })
            }
        }
        // After the flow the page list is stored as "" and the last transition type is saved as an
        // int beside it.
        assertEquals(mapOf("transition_data_type_1" to "", "transition_type" to 1), store("transition_data").preferences.all)
    }

    @Test
    fun screensAndDialogsWorkFromTheirButtons() {
        val main = start(MainActivity::class.java)
        // Read newest first, so PlayActivity from the later tap comes before VoteActivity.
        tap(main, R.string.vote)
        tap(main, R.string.player_bar)
        assertEquals(listOf("PlayActivity", "VoteActivity"), List(2) { started() })
        for (name in "list.ListActivity list.ListIntroActivity list.TvListActivity play.PlayActivity setting.WebActivity singer.SingerCollectActivity singer.SingerIntroActivity vote.VoteResultActivity".split(" ")) {
            // Each of these screens is only a back button, and tapping it must finish the screen.
            assertTrue(open(Intent().setClassName(app, "com.lulufiretech.music.pages.$name")).apply { tap(this, R.string.back) }.isFinishing)
        }
        val manager = main.supportFragmentManager
        // Shows the fragment as a dialog or adds it to the content frame, commits at once so its
        // button exists, then taps that button.
        fun <F : RoutedFragment> open(fragment: F, dialog: Boolean = false) = fragment.also {
            if (dialog) it.showNow(manager, null) else manager.beginTransaction().add(android.R.id.content, it).commitNow()
            tap(it.button)
        }
        // The playlist button is tapped once while signed out and again after a token is stored;
        // only the second tap is expected to add the create dialog as a child fragment.
        open(LoginPromptFragment())
        val playlists = open(PlaylistFragment())
        store("account").putString("token", "t")
        tap(playlists.button)
        // The create dialog's EditText is the only shown TextView with empty text, so find("")
        // picks it.
        val create = playlists.childFragmentManager.fragments[0].requireView()
        (find(create, "") as EditText).setText("Road trip")
        tap(create, R.string.create)
        assertNotNull(find(playlists.requireView(), "Road trip"))
        // Each of these buttons must close its own fragment, so none stays added.
        for (fragment in listOf(open(PlaylistPickerFragment(), true), open(SongListDialogFragment(), true), open(ArtistDialogFragment(), true),
            open(ChooseDialogFragment(), true), open(SettingsFragment()))) assertFalse(fragment.isAdded)
        // The picker's button is expected to leave a PlaylistCreateDialog behind, tagged with that
        // class name.
        assertTrue(manager.findFragmentByTag("PlaylistCreateDialog") is PlaylistCreateDialog)
        open(SearchResultFragment())
        // The adapter is filled before More is tapped so that the singer screen gets a one-entry
        // list.
        open(SingerSearchFragment()).run { adapter.data = mutableListOf(SingerData("Ada")); tap(button) }
        // The singer screen was started last, so it is popped first; the list below goes back
        // through the earlier starts.
        val singers = next()
        assertEquals(listOf("VideoSearchActivity", "LoginActivity", "LoginActivity", null), List(4) { started() })
        assertNotNull(find(open(singers).window.decorView, "Ada"))
    }

    @Test
    fun controlsWorkFromTheirTaps() {
        val main = start(MainActivity::class.java)
        val choices = List(3) { View(main) }
        // Tapping all three views in turn must leave only index 1 selected, even though this
        // handler returns true only for position 2.
        SelectableGroup(choices, SelectableGroup.Controller { _, position, _, _ -> position == 2 })
        choices.forEach { tap(it) }
        assertEquals(listOf(false, true, false), choices.map { it.isSelected })

        val dialog = CancelableDialog(main).apply { show() }
        // Tapped through the dialog's own window because the dialog is not in the activity's view
        // tree.
        tap(dialog.window!!.decorView, R.string.cancel)
        assertFalse(dialog.isShowing)

        val bar = SearchBar(main)
        val password = PasswordField(main)
        val panel = ActionPanel(main, View(main), View(main))
        // Put on screen so that the isShown check in find sees these widgets.
        main.setContentView(column(main, bar, password, panel))
        bar.editText.setText("jazz")
        tap(bar, R.string.clear)
        assertNull(find(bar, app.getString(R.string.clear)))
        tap(panel.getChildAt(0))
        assertFalse(panel.getChildAt(1).isShown)

        password.editText.setText("secret")
        // The cursor at 3 must survive toggling between shown and masked text.
        password.editText.setSelection(3)
        tap(password, R.string.show)
        assertEquals(3, password.editText.selectionEnd)
        tap(password, R.string.hide)
        assertTrue(password.editText.transformationMethod is android.text.method.PasswordTransformationMethod)

        for (name in listOf("com.radio", null)) tap(ExitDataHolder(View(main), ExitData(name)).itemView)
        // Newest first, so the holder with a null package, tapped second, gives the fallback id,
        // and "com.radio" comes from the first holder.
        assertEquals(listOf("com.example.player", "com.radio"), List(2) { next().data!!.getQueryParameter("id") })

        val picker = o_2().apply { showNow(main.supportFragmentManager, null) }
        // Routes the picker window's click with kind 3 and the picker as target; the tap must
        // dismiss it.
        tap(picker.requireDialog().window!!.decorView.apply { setOnClickListener(ClickRouter(3, picker)) })
        assertFalse(picker.isAdded)
    }
}

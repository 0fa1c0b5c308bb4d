/*
 * Wraps named SharedPreferences opened from the app context, and adds a short toast helper.
 * getDefault opens the "<package>_preferences" file, the one the framework's default preferences
 * use.
 */
package prefs

import android.content.SharedPreferences
import android.widget.Toast
import com.lulufiretech.music.App

class PreferenceStore(val preferences: SharedPreferences) {
    /**
     * A missing key reads as "", so callers test for emptiness, not null.
     */
    fun getString(key: String) = preferences.getString(key, "")!!

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /**
     * putInt and putLong take the value first, unlike putString.
     */
    fun putInt(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    fun putLong(value: Long, key: String) = preferences.edit().putLong(key, value).apply()

    companion object {
        fun getDefault() = of(App.appContext().packageName + "_preferences")

        // Mode 0 is MODE_PRIVATE.
        fun of(name: String) = PreferenceStore(App.appContext().getSharedPreferences(name, 0))
    }
}

object ToastUtil {
    fun show(text: String) = Toast.makeText(App.appContext(), text, Toast.LENGTH_SHORT).show()
}

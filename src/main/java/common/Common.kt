/*
 * LoginChecker forwards to the account-token check, and ExitDataHolder routes its row's click with
 * kind 10 and itself as target.
 */
package common

import android.view.View
import api.AccountState
import app.ui.clicks.ClickRouter

object LoginChecker {
    fun isLoggedIn() = AccountState.isSignedIn()
}

class ExitDataHolder(val itemView: View, val data: Any?) {
    init {
        itemView.setOnClickListener(ClickRouter(10, this))
    }
}

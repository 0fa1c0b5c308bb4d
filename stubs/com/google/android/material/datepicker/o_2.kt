// Stand-in for the shipped app's date picker dialog; c0() dismisses it.
package com.google.android.material.datepicker

import androidx.fragment.app.DialogFragment

class o_2 : DialogFragment() {
    fun c0() = dismiss()
}

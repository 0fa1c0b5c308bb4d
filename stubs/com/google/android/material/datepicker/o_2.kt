// Stand-in for the shipped app's date picker dialog.
package com.google.android.material.datepicker

import androidx.fragment.app.DialogFragment

class o_2 : DialogFragment()

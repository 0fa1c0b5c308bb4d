// Stand-in for the BannerViewPager library: a text view that shows data[currentItem].
package com.zhpan.bannerview

import android.content.Context
import android.widget.TextView

class BannerViewPager(context: Context) : TextView(context) {
    var data: List<Any?> = listOf()
        set(value) {
            field = value
            currentItem = 0
        }
    var currentItem = 0
        set(value) {
            field = value
            text = data.getOrNull(value)?.toString()
        }
}

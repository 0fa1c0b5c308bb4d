/*
 * Holds a shared, nullable singer list that SingerSearchActivity reads, and a fragment with a More
 * button (kind 23) that owns a list adapter.
 */
package singer

import app.ui.clicks.RoutedFragment
import com.bumptech.glide.ListBinding
import com.lulufiretech.music.bean.SingerData
import com.lulufiretech.music.cn.R

object SingerCache {
    var singerData: MutableList<SingerData>? = null
}

class SingerSearchFragment : RoutedFragment(23, R.string.more) {
    val adapter = ListBinding.Adapter()
}

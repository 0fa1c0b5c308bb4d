/*
 * A fragment that is one video_search button routed with kind 20.
 */
package search

import app.ui.clicks.RoutedFragment
import com.lulufiretech.music.cn.R

class SearchResultFragment : RoutedFragment(20, R.string.video_search)

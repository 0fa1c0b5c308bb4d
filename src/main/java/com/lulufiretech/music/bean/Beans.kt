/*
 * Plain data holders; a VoteOption prints as its name, and that is the text list rows show.
 */
package com.lulufiretech.music.bean

class ExitData(val packageName: String?)

class SingerData(val name: String)

class VoteData {
    class VoteOption(val voteId: Int, val voteOptionId: Int, val name: String) {
        override fun toString() = name
    }
}

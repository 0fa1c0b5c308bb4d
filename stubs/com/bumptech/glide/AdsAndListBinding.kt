// Stand-ins for the shipped app's ad helper (Ads: no ad) and list binding (ListBinding: a tap selects one row).
package com.bumptech.glide

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

object Ads {
    fun show(activity: Activity, placement: String, next: Runnable) = next.run()
}

object ListBinding {
    fun adapterOf(recyclerView: RecyclerView) = recyclerView.adapter as Adapter

    class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var data: List<Any?>? = null
        val selectedPositions = mutableListOf<Int>()

        fun selectedModels() = selectedPositions.map { data!![it] }

        override fun getItemCount() = data?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as TextView).run {
            text = data!![position].toString()
            setBackgroundColor(if (position in selectedPositions) 0xFF80CBC4.toInt() else 0)
            setOnClickListener {
                selectedPositions.clear()
                selectedPositions.add(position)
                notifyDataSetChanged()
            }
        }
    }
}

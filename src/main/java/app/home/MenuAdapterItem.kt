package app.home

import androidx.recyclerview.widget.RecyclerView
import control.ListItemView

/** Row of the apps list: the list item view and the adapter that binds it. */
internal class MenuAdapterItem(val owner: AppAdapter, val params: ListItemView) : RecyclerView.ViewHolder(params)

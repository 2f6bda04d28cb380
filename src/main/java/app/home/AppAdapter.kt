/*
 * Shows installed apps as RecyclerView rows. onCreateViewHolder builds a full-width ListItemView
 * whose icon is visible, untinted and square at the appIconSize dimension. onBindViewHolder loads
 * the app's icon URI with Coil, sets its name and sends clicks to the listener through the
 * holder's owner.
 */
package app.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.SwitchLambda
import apps.InstalledApp
import coil3.load
import control.ListItemView
import ua.callalin.stream.R

internal class AppAdapter(context: Context, private val listener: SwitchLambda) :
    RecyclerView.Adapter<MenuAdapterItem>() {
    /**
     * Assigning a new list does not itself notify the adapter of changes.
     */
    var apps: List<InstalledApp> = emptyList()

    private val iconSize = context.resources.getDimensionPixelSize(R.dimen.appIconSize)

    override fun getItemCount(): Int = apps.size

    override fun onBindViewHolder(holder: MenuAdapterItem, position: Int) {
        val app = apps[position]
        val params = holder.params
        params.iconView.load(app.iconUri)
        params.setHeadlineText(app.name)
        val owner = holder.owner
        // The click listener is replaced on every bind, so a recycled row reports the app it
        // currently shows.
        params.setOnClickListener {
            owner.listener(app)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuAdapterItem {
        val view = ListItemView(parent.context)
        view.iconView.visibility = View.VISIBLE
        // Clearing the tint keeps app icons in their own colours.
        view.iconView.imageTintList = null
        // The params are assigned back to the view so the new icon size takes effect.
        with(view.iconView.layoutParams) {
            height = iconSize
            width = iconSize
            view.iconView.layoutParams = this
        }
        view.layoutParams = LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        return MenuAdapterItem(this, view)
    }
}

/*
 * Shows exam years in a list, writing each year's name into the year_menu_list_item layout. Items
 * come from the ArrayAdapter superclass, which holds the list passed in.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.ExamYear

class ExamYearAdapter(context: Context, years: MutableList<ExamYear>) :
    ArrayAdapter<ExamYear?>(
        context, R.layout.year_menu_list_item, years
    ) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        // Inflates only when there is no view to reuse. Passing the parent with false applies its
        // layout params without attaching the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.year_menu_list_item, parent, false)
        }

        val year: ExamYear? = getItem(position)
        val name = convertView?.findViewById<TextView?>(R.id.year_text_view_item)

        // For a null item, a reused row keeps whatever name it showed before.
        if (year != null) {
            name?.text = year.name
        }
        return convertView!!
    }
}

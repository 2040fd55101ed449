/*
 * Shows each CorrectAnswer's label as HTML-formatted text in a list or spinner. It uses the given
 * layout for both the selected view and the drop-down rows. Count, item and id all come straight
 * from the list passed to the constructor, so that list decides what the adapter shows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.util.setHtmlText

import sd.hassabo.apps.miritor.data.models.CorrectAnswer

class CorrectAnswerAdapter(
    private val context: Context,
    private val resource: Int,
    private val objects: List<CorrectAnswer>
) : ArrayAdapter<CorrectAnswer>(context, resource, objects) {

    override fun getCount(): Int {
        return objects.size
    }

    override fun getItem(position: Int): CorrectAnswer {
        return objects[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is the answer's own id converted to Long.
        return objects[position].id.toLong()
    }

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        var recycledView = recycledView
        // A new row is inflated on every call and the passed-in view is not reused.
        recycledView = LayoutInflater.from(context).inflate(resource, null)

        // The layout must contain a TextView with the id android.R.id.text1. The answer's label
        // must be non-null, because the !! below throws a NullPointerException otherwise.
        val correctAnswerItemTv = recycledView.findViewById<TextView>(android.R.id.text1)

        // Set the text of the TextView in the desired view
        setHtmlText(correctAnswerItemTv, objects[position].label!!)
        return recycledView
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        var recycledView = recycledView
        // Builds drop-down rows exactly as getView does, so open and closed rows look the same.
        recycledView = LayoutInflater.from(context).inflate(resource, null)

        val correctAnswerItemTv = recycledView.findViewById<TextView>(android.R.id.text1)

        // Set the text of the TextView in the desired view
        setHtmlText(correctAnswerItemTv, objects[position].label!!)
        return recycledView
    }
}

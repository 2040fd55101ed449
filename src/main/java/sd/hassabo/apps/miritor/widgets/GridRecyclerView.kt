/*
 * RecyclerView that assigns each child a grid row and column for layout animation, but only when
 * an adapter is set and the layout manager is a GridLayoutManager. A GridLayoutAnimationController
 * can then stagger items by position in the grid. In every other case the base RecyclerView
 * behaviour is used. Rows and columns are counted back from the last child.
 */
package sd.hassabo.apps.miritor.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView(context: Context, attr: AttributeSet) : RecyclerView(context, attr) {

    override fun attachLayoutAnimationParameters(child : View, params : ViewGroup.LayoutParams?, index : Int, count : Int) {
        if (getAdapter() != null && getLayoutManager() is GridLayoutManager){
            var animationParams = params?.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            // If there are no animation parameters, create new once and assign them to
            // the LayoutParams
            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params!!.layoutAnimationParameters = animationParams
            }

            animationParams.count = count
            animationParams.index = index
            // The column count comes from the manager's span count, so the animation grid matches
            // the laid-out grid.
            animationParams.columnsCount = (getLayoutManager() as GridLayoutManager).spanCount
            // Integer division drops a partial last row: count 10 with 3 spans gives 3 rows.
            animationParams.rowsCount = count / animationParams.columnsCount

            // Next we have to calculate the current column and row for the given index

            val invertedIndex = count - 1 - index
            // Counting from the last child puts it at the bottom-right. For count 9 and 3 spans,
            // index 0 gives invertedIndex 8, so column 2 - 2 = 0 and row 2 - 2 = 0, while index 8
            // gives column 2, row 2.
            animationParams.column = (animationParams.columnsCount - 1) - (invertedIndex % animationParams.columnsCount)
            animationParams.row = (animationParams.rowsCount - 1) - (invertedIndex / animationParams.columnsCount)
        }else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}

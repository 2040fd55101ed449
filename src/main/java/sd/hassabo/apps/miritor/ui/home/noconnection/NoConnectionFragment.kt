/*
 * Shows a single action button and hands its clicks to a RetryClickListener built with this
 * fragment.
 */
package sd.hassabo.apps.miritor.ui.home.noconnection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ActionButtonBinding
import app.noconnection.RetryClickListener

class NoConnectionFragment: Fragment() {

    private var binding: ActionButtonBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val newBinding = ActionButtonBinding.inflate(inflater, container, false)

        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding once the view is destroyed stops the fragment from holding the old
        // view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs after onCreateView has set binding, so the non-null assertion holds
        // here.
        binding!!.actionButton.setOnClickListener(RetryClickListener(this))
    }

    companion object {
        const val defaultCode = 0
    }
}

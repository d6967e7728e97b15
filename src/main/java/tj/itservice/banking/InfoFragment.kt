/*
 * Shows a static info screen, filling the title and text views of the info layout with localized
 * strings 774 and 792.
 */
package tj.itservice.banking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class InfoFragment : Fragment() {
    var rootView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragmentInfo, container, false)
        rootView?.findViewById<TextView?>(R.id.infoTitle)?.setText(ITSCore.getLocalizedString(774))
        rootView?.findViewById<TextView?>(R.id.infoText)?.setText(ITSCore.getLocalizedString(792))
        return rootView
    }
}

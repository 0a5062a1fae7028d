/*
 * Shows Constants.NUMBER and opens the dialer with it as a tel: URI.
 */
package com.restaurant.spiceofindia.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants

/** Shows the chosen branch's number and opens the dialer with it. */
class CallFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.call_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.callNumber).text = Constants.NUMBER
        // This runs on every view creation, so each visit to this destination, and each rebuild of
        // its view, starts the dialer again. ACTION_DIAL only fills in the number and places no
        // call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Constants.NUMBER}")))
    }
}

/*
 * Reads the reservation form and requires every field but the last. It passes the values to
 * Repository.reserveTable in a coroutine bound to the fragment's view. Success and any failure
 * each show a toast, and the form is not cleared either way.
 */
package com.restaurant.spiceofindia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.data.repositories.Repository
import com.restaurant.spiceofindia.utils.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/** A table reservation form, sent by e-mail to the chosen branch. */
class ReserveFragment : Fragment(), KodeinAware {
    override val kodein by kodein()
    private val repository: Repository by instance()

    // In the order that Repository.reserveTable takes them; the comment may stay empty
    private val fields = listOf(
        R.id.reserveName, R.id.reserveTel, R.id.reserveEmail, R.id.reservePeople,
        R.id.reserveDate, R.id.reserveTime, R.id.reserveComment
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.reserve_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.reserveButton).setOnClickListener { reserve(view) }
    }

    /**
     * The exemption rests on dropLast(1), so the comment must stay the last entry in fields, or a
     * different field becomes optional.
     */
    private fun reserve(view: View) {
        val v = fields.map { view.findViewById<EditText>(it).text.toString().trim() }
        val context = requireContext()
        if (v.dropLast(1).any { it.isEmpty() }) {
            context.toast(getString(R.string.fill_required))
            return
        }
        // Bound to viewLifecycleOwner, so a pending send is cancelled when the view is destroyed,
        // not only when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                repository.reserveTable(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
                context.toast(getString(R.string.reserve_sent))
            } catch (e: Exception) {
                context.toast(getString(R.string.reserve_failed))
            }
        }
    }
}

/*
 * Builds the contact screen and binds its data-bound layout to a HomeViewModel made by the
 * Kodein-injected factory. onViewCreated then picks a map picture from Constants.RES_CODE and
 * copies the cached phone, email and opening hours from shared preferences into the view model's
 * LiveData. onCreateView must run first, because it assigns the lateinit viewModel that
 * onViewCreated reads.
 */
package com.restaurant.spiceofindia.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.databinding.ContactFragmentBinding
import com.restaurant.spiceofindia.utils.PreferenceHelper
import com.restaurant.spiceofindia.viewmodel.HomeViewModel
import com.restaurant.spiceofindia.viewmodel.HomeViewModelFactory
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class ContactFragment : Fragment(), KodeinAware {
    override val kodein by kodein()
    private val factory: HomeViewModelFactory by instance()
    private lateinit var viewModel: HomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ContactFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.contact_fragment, container, false)
        // The provider keeps one HomeViewModel per owner, so every call made for this fragment
        // returns the same instance.
        viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        binding.data = viewModel
        // Lets the binding observe the view model's LiveData, so the layout refreshes when values
        // are posted.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Codes 1 and 2 each get their own map; any other value, 0 included, falls through to the
        // swords map.
        when (Constants.RES_CODE) {
            1 -> view.findViewById<AppCompatImageView>(R.id.mapImageView).setBackgroundResource(R.drawable.clonsila_map)
            2 -> view.findViewById<AppCompatImageView>(R.id.mapImageView).setBackgroundResource(R.drawable.william_map)
            else -> view.findViewById<AppCompatImageView>(R.id.mapImageView).setBackgroundResource(R.drawable.swords_map)
        }

        val preference = requireActivity().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)
        Log.d("contact", "here+1")
        Log.d("contact", viewModel.openHour.toString() + "__test")
        Log.d("contact", "here+2")
        // Only the info entry is checked; the other three fields are copied without checks of
        // their own. postValue delivers each value later on the main thread, not before this
        // method returns.
        if (PreferenceHelper.getResturent_info(preference) != null) {
            viewModel.phone.postValue(PreferenceHelper.getResturent_tel(preference).toString())
            viewModel.email.postValue(PreferenceHelper.getResturent_email(preference).toString())
            viewModel.openHour.postValue(PreferenceHelper.getResturent_time(preference).toString())

        }
    }


}

/*
 * Builds the home screen, binds it to a fragment-scoped HomeViewModel and picks an icon from
 * Constants.RES_CODE. It fills the view model from restaurant details cached in shared
 * preferences, or from Constants.ABOUT_DATA when no about text is cached. On the first launch, or
 * while no info is cached, it asks the view model to fetch the details. The infomationResponse
 * observer then stores the four returned records in preferences and posts them back to the view
 * model.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.databinding.HomeFragmentBinding
import com.restaurant.spiceofindia.utils.PreferenceHelper
import com.restaurant.spiceofindia.viewmodel.HomeViewModel
import com.restaurant.spiceofindia.viewmodel.HomeViewModelFactory
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class HomeFragment : Fragment(), KodeinAware {
    override val kodein by kodein()
    private val factory: HomeViewModelFactory by instance()
    private lateinit var viewModel: HomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: HomeFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false)
        viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        binding.data = viewModel
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This returns the instance already created in onCreateView, so the binding and this
        // method share the same state.
        viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)

        // Codes 1 and 2 each get their own icon; any other value falls through to the swords icon.
        when (Constants.RES_CODE) {
            1 -> view.findViewById<AppCompatImageView>(R.id.homeFragmentIcon).setBackgroundResource(R.drawable.icon_clonsilla)
            2 -> view.findViewById<AppCompatImageView>(R.id.homeFragmentIcon).setBackgroundResource(R.drawable.icon_william)
            else -> view.findViewById<AppCompatImageView>(R.id.homeFragmentIcon).setBackgroundResource(R.drawable.icon_swords)
        }
        val preference = requireActivity().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)
        Log.d("HomeFragment", PreferenceHelper.getLaunch_time(preference).toString())
        // Cached data counts only when the info entry is non-null and its text is not empty. The
        // fallback assigns value synchronously, while the cached path uses postValue, which lands
        // later on the main thread.
        if (PreferenceHelper.getResturent_info(preference) != null && PreferenceHelper.getResturent_info(
                preference
            ).toString().isNotEmpty()
        ) {
            viewModel.resturentInfo.postValue(PreferenceHelper.getResturent_info(preference))
            viewModel.email.postValue(PreferenceHelper.getResturent_email(preference))
            viewModel.phone.postValue(PreferenceHelper.getResturent_tel(preference))
            viewModel.email.postValue(PreferenceHelper.getResturent_email(preference))
            viewModel.openHour.postValue(PreferenceHelper.getResturent_time(preference))
        } else
            viewModel.resturentInfo.value= Constants.ABOUT_DATA

        // The launch flag becomes 1 as soon as the request starts, not when a reply arrives. After
        // that, a later visit refetches only while the info entry is still null.
        if (PreferenceHelper.getLaunch_time(preference) == 0 || PreferenceHelper.getResturent_info(
                preference
            ) == null
        ) {
            viewModel.fetchInfo()
            PreferenceHelper.setLaunch_time(preference, 1)
        }

        // Tied to viewLifecycleOwner, so the observer goes away with the view. Records are read by
        // position (0 about text, 1 phone, 2 email, 3 hours), so a response with fewer than four
        // records throws on indexing.
        viewModel.infomationResponse.observe(viewLifecycleOwner, Observer { info_response ->
            val about_me = info_response.records[0].the_value
            val tel = info_response.records[1].the_value
            val email = info_response.records[2].the_value
            val time = info_response.records[3].the_value

            // The records are saved first and then read back for posting, so the screen shows
            // exactly what later visits will load from the cache.
            PreferenceHelper.setResturent_info(preference, about_me)
            PreferenceHelper.setResturent_tel(preference, tel)
            PreferenceHelper.setResturent_email(preference, email)
            PreferenceHelper.setResturent_time(preference, time)

            if (PreferenceHelper.getResturent_info(preference) != null) {
                viewModel.resturentInfo.postValue(PreferenceHelper.getResturent_info(preference))
                viewModel.email.postValue(PreferenceHelper.getResturent_email(preference))
                viewModel.phone.postValue(PreferenceHelper.getResturent_tel(preference))
                viewModel.email.postValue(PreferenceHelper.getResturent_email(preference))
                viewModel.openHour.postValue(PreferenceHelper.getResturent_time(preference))
            }
        })
   }


}

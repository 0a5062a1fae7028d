/*
 * Loads a web page whose address lives in the view model's url LiveData. The address is built from
 * the stored email and password, or is the sign-out address when either stored value is "0". After
 * the view exists, the fragment listens on RxBus for login and logout events that switch the
 * address. It also observes the view model's login, signUp, signOut and showAlart flags to open
 * the login or signup screen, publish login(false), or show an alert. Both bus subscriptions share
 * one CompositeDisposable, which is cleared with the view.
 */
package com.restaurant.spiceofindia.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.databinding.OrderFragmentBinding
import com.restaurant.spiceofindia.ui.activity.LoginActivity
import com.restaurant.spiceofindia.ui.activity.SignupActivity
import com.restaurant.spiceofindia.utils.PreferenceHelper
import com.restaurant.spiceofindia.utils.RxBus
import com.restaurant.spiceofindia.utils.RxBusEvent
import com.restaurant.spiceofindia.utils.alartDilog
import com.restaurant.spiceofindia.viewmodel.OrderViewModel
import com.restaurant.spiceofindia.viewmodel.OrderViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import java.net.URLEncoder

class OrderFragment : Fragment() ,KodeinAware{
    override val kodein: Kodein by kodein()
    private lateinit var webViewModel: OrderViewModel
    val TAG = "ORDERFRAGMENT"
    /**
     * Resolved lazily through Kodein on first use, which is in onCreateView.
     */
    private val factory: OrderViewModelFactory by instance()
    /**
     * Holds both RxBus subscriptions so they can be dropped together when the view goes away.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: OrderFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.order_fragment, container, false)
        // Scoped to this fragment, so onViewCreated relies on onCreateView having set webViewModel
        // first.
        webViewModel= ViewModelProvider(this,factory).get(OrderViewModel::class.java)
        binding.viewModel = webViewModel
        // Lets the layout's bindings react to the view model's LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }


    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       val sharedPref= requireActivity().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)
        Log.d(TAG,"${PreferenceHelper.getUserEmail(sharedPref)}save email")
        Log.d(TAG, Constants.PREF_NAME)
        // Stored credentials of "0" mean the user is signed out
        if (PreferenceHelper.getUserEmail(sharedPref)!="0" && PreferenceHelper.getPassword(sharedPref)!="0"){
            webViewModel.url.postValue("${Constants.API_LOGIN_URL}email=${URLEncoder.encode(PreferenceHelper.getUserEmail(sharedPref), "UTF-8")}&password=${URLEncoder.encode(PreferenceHelper.getPassword(sharedPref), "UTF-8")}")
            Log.d(TAG,"${PreferenceHelper.getUserEmail(sharedPref)}show email")
        }else{
            webViewModel.url.postValue(Constants.SIGNOUT_URL)
            Log.d(TAG,"${PreferenceHelper.getUserEmail(sharedPref)}save ... email")
        }
        // Only login(true) is acted on. If credentials are still "0" then, it falls back to the
        // plain order address rather than the sign-out one.
        disposables.add(RxBus.listen(RxBusEvent.login::class.java)
            .subscribe {
                if (it.login==true){
                    if (PreferenceHelper.getUserEmail(sharedPref)!="0" && PreferenceHelper.getPassword(sharedPref)!="0"){
                        webViewModel.url.postValue("${Constants.API_LOGIN_URL}email=${URLEncoder.encode(PreferenceHelper.getUserEmail(sharedPref), "UTF-8")}&password=${URLEncoder.encode(PreferenceHelper.getPassword(sharedPref), "UTF-8")}")
                    }else {
                        webViewModel.url.postValue(Constants.ORDER_ONLINE_BASE_URL)
                    }
                }
            })
        // Any logout(true) event resets the page to the sign-out address.
        disposables.add(RxBus.listen(RxBusEvent.logout::class.java)
            .subscribe {
                if (it.logout==true){
                    Log.d(TAG,"LOGOUT LISENTNER")
                    webViewModel.url.postValue(Constants.SIGNOUT_URL)
                }
            })
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        webViewModel.login.observe(viewLifecycleOwner, {
            Log.d("order", it.toString())
            if (it==true) {
                val intent = Intent(context, LoginActivity::class.java)
                // The "from" extra tells the opened screen it came from ordering.
                intent.putExtra("from", "order")
                context?.startActivity(intent)

            }
        })
        webViewModel.signUp.observe(viewLifecycleOwner, {
            Log.d("order", it.toString())
            if (it==true) {
                val intent = Intent(context, SignupActivity ::class.java)
                intent.putExtra("from", "order")
                context?.startActivity(intent)
            }
        })
        webViewModel.signOut.observe(viewLifecycleOwner, {
            Log.d("order", it.toString())
            if (it==true) {
                // Broadcasts login(false); this fragment's own login listener ignores it because
                // it reacts only to true.
                RxBus.publish(RxBusEvent.login(false))
            }
        })
        webViewModel.showAlart.observe(viewLifecycleOwner, {
            if (it==true) {
                alartDilog(requireContext(), "Attention", "At First please select your order type Delivery/Collection")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container reusable, since a recreated view adds
        // fresh subscriptions in onViewCreated.
        disposables.clear()
    }
}

/*
 * Turns WebView navigation events into LiveData signals for an observing screen. The inner
 * WebViewClient posts progress-bar visibility: VISIBLE when a load starts or a link is clicked,
 * and GONE when a page finishes, an error is received or a link is intercepted. It also sets
 * login, sign-up, sign-out or alert flags when a URL exactly matches one of the Constants
 * addresses. Login and registration links are caught before loading, while sign-out and the order
 * page are reported once their page starts.
 */
package com.restaurant.spiceofindia.viewmodel

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.data.repositories.Repository

class OrderViewModel(repository: Repository) : ViewModel() {

    var hideProgress = MutableLiveData<Int>()
    val hideProgressbar: MutableLiveData<Int>
        get() {
            if (hideProgress == null) {
                hideProgress = MutableLiveData<Int>()
                hideProgress.value = View.GONE
            }
            return hideProgress
        }

    var url = MutableLiveData<String>()
    val login  = MutableLiveData<Boolean>()
    val signUp  = MutableLiveData<Boolean>()
    val showAlart  = MutableLiveData<Boolean>()
    val signOut  = MutableLiveData<Boolean>()
    /**
     * Each read creates a new Client, so read it once and attach that instance to the WebView.
     */
    val webViewClient : WebViewClient
        get() = Client()

    private inner class Client : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            hideProgressbar.postValue(View.VISIBLE)
            // Comparison is exact string equality, so an address with an extra query or trailing
            // slash sets no flag.
            if (url == Constants.LOGIN_URL) {
                login.postValue(true)
                Log.d("order", url)
            } else if(url == Constants.REGISTRATION_URL){
                signUp.postValue(true)
            }
            else if(url==Constants.SIGNOUT_URL){
                signOut.postValue(true)
            }
            else if(url==Constants.ORDER_ONLINE_BASE_URL){
                // Because this is an else-if chain, at most one flag is posted per page start.
                showAlart.postValue(true)
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            hideProgressbar.postValue(View.GONE)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgressbar.postValue(View.GONE)
            Log.d("order", "$hideProgress $hideProgressbar")
        }

        // Returning true cancels the load, so onPageStarted never runs for login or registration.
        // For that reason those flags are posted here and the progress bar is hidden right away.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            hideProgressbar.postValue(View.VISIBLE)
            Log.d("xuz", request?.url.toString())
            if (request?.url.toString() == Constants.LOGIN_URL) {
                login.postValue(true)
                Log.d("order", url.toString())
                hideProgressbar.postValue(View.GONE)
                return true
            }
            // Sign-out is left to the WebView; it is reported from onPageStarted
            else if(request?.url.toString() == Constants.SIGNOUT_URL){
                return false

            }
            else if(request?.url.toString() == Constants.REGISTRATION_URL){
                signUp.postValue(true)
                hideProgressbar.postValue(View.GONE)
                return true
            }
            // Any other link, including the order-online base URL, loads normally and is handled
            // by onPageStarted.
            return false
        }
    }
}

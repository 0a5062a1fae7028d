package com.restaurant.spiceofindia.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.restaurant.spiceofindia.data.repositories.InfoRepository
import com.restaurant.spiceofindia.datamodel.InformationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

/** The restaurant's info as the home and contact screens show it. */
class HomeViewModel(private val repository: InfoRepository) : ViewModel() {

    val resturentInfo = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val openHour = MutableLiveData<String>()
    val infomationResponse = MutableLiveData<InformationResponse>()

    // ApiException and NoInternetException are IOExceptions: a failed fetch leaves the shown info as it is.
    fun fetchInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                infomationResponse.postValue(repository.fetchInfo())
            } catch (e: IOException) {
                Log.d("HomeViewModel", e.toString())
            }
        }
    }
}

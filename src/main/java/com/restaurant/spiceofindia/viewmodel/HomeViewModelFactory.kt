/*
 * Lets the view-model provider build a HomeViewModel around the injected InfoRepository.
 */
package com.restaurant.spiceofindia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.restaurant.spiceofindia.data.repositories.InfoRepository

class HomeViewModelFactory(var repository: InfoRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request gets a HomeViewModel through an unchecked cast.
        return HomeViewModel(repository) as T
    }
}

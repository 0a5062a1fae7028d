/*
 * Supplies a ViewModelProvider with OrderViewModel instances built from the stored repository;
 * create returns that type whatever modelClass is requested.
 */
package com.restaurant.spiceofindia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.restaurant.spiceofindia.data.repositories.Repository

class OrderViewModelFactory(var repository: Repository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderViewModel(repository) as T
    }
}

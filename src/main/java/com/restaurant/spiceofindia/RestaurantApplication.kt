/*
 * Builds the app's dependency container, which activities and fragments reach through KodeinAware.
 * Kodein.lazy waits to build it until kodein is first read. androidXModule adds the Android
 * bindings. Each instance() call finds a constructor argument by type from this block or that
 * module, so the bindings need no set order.
 */
package com.restaurant.spiceofindia

import android.app.Application
import com.restaurant.spiceofindia.data.network.ApiService
import com.restaurant.spiceofindia.data.network.NetworkConnectionInterceptor
import com.restaurant.spiceofindia.data.repositories.InfoRepository
import com.restaurant.spiceofindia.data.repositories.Repository
import com.restaurant.spiceofindia.data.repositories.UserRepository
import com.restaurant.spiceofindia.viewmodel.HomeViewModelFactory
import com.restaurant.spiceofindia.viewmodel.OrderViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class RestaurantApplication : Application(), KodeinAware {
    override val kodein = Kodein.lazy {
        import(androidXModule(this@RestaurantApplication))

        // Singletons are made once, on first request, and then shared. The two view-model
        // factories below are providers, so each request builds a new factory.
        bind() from singleton { NetworkConnectionInterceptor(instance()) }
        bind() from singleton { ApiService(instance()) }
        bind() from singleton { Repository(instance()) }
        bind() from singleton { InfoRepository(instance()) }
        bind() from singleton { UserRepository(instance()) }
        bind() from provider { OrderViewModelFactory(instance()) }
        bind() from provider { HomeViewModelFactory(instance()) }
    }
}

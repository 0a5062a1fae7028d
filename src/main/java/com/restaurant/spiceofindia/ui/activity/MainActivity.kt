/*
 * Hosts the restaurant app's main screen, where a bottom navigation bar and the action bar share
 * one navigation controller across five top-level destinations. During onCreate it resets a stored
 * launch time, subscribes to the "Discount" messaging topic and creates a notification channel on
 * Android O and later. The options menu's third item switches between "Login" and "Logout" based
 * on the stored user email, where "0" means nobody is signed in. RxBus login events invalidate the
 * menu so that onPrepareOptionsMenu retitles it, and onDestroy releases the dialog and the bus
 * subscription.
 */
package com.restaurant.spiceofindia.ui.activity

import am.appwise.components.ni.NoInternetDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.utils.PreferenceHelper
import com.restaurant.spiceofindia.utils.RxBus
import com.restaurant.spiceofindia.utils.RxBusEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MainActivity : AppCompatActivity() {

    /**
     * Built in onCreate and released in onDestroy, so onDestroy relies on onCreate having run
     * first.
     */
    private lateinit var noInternetDialog: NoInternetDialog
    private val TAG = "MainActivity"
    /**
     * Holds the RxBus subscription so that onDestroy can dispose it and the bus stops delivering
     * events to a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        noInternetDialog = NoInternetDialog.Builder(this).build()
        noInternetDialog.setCancelable(false)
        // The preference file name comes from Constants.PREF_NAME, which SelectionAcitivity sets
        // for each branch, so every branch keeps its own stored values.
        val preference:SharedPreferences = PreferenceHelper.customPreference(this, Constants.PREF_NAME)
        // Runs on every creation, including recreation after a rotation, so the stored launch time
        // is always 0 after this line.
        PreferenceHelper.setLaunch_time(preference,0)
        setupViews()
        // A synchronous exception here is caught so the rest of onCreate still runs; failures of
        // the asynchronous task are only logged by its listener.
        try {
            susbscribeForNotificationTopic()
        }catch (e: Exception){
            println(e.toString())
        }
        // Both values of login lead to invalidateOptionsMenu, which triggers onPrepareOptionsMenu
        // to read the stored email again and retitle menu item 2.
        disposables.add(RxBus.listen(RxBusEvent.login::class.java)
            .subscribe(Consumer {
                if (it.login){
                    invalidateOptionsMenu()
                }else if (!it.login){
                    invalidateOptionsMenu()
                }
            }))
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId  = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW))
        }

        // Log any extras passed with the launching intent.
        intent.extras?.let {
            for (key in it.keySet()) {
                val value = it.get(key)
                Log.d(TAG, "Key: $key Value: $value")
            }
        }
    }

    private fun susbscribeForNotificationTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("Discount")
            .addOnCompleteListener { task ->
                var msg = getString(R.string.msg_subscribed)
                if (!task.isSuccessful) {
                    msg = getString(R.string.msg_subscribe_failed)
                }
                Log.d(TAG, msg)
            }
    }

    fun setupViews(){
        // The bottom bar and the action bar are both bound to this one controller, so selecting a
        // tab and the up arrow act on the same back stack.
        val navController = findNavController(R.id.fragNavHost)
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavView)
        bottomNavigation.setupWithNavController(navController)
        // The five IDs are top-level destinations, so the action bar shows no up arrow on them.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.homeFragment,
                R.id.orderFragment,
                R.id.reserveFragment,
                R.id.callFragment,
                R.id.contactFragment
            )
        )
            .setDrawerLayout(null).setFallbackOnNavigateUpListener { false }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Sends the up arrow to back-press handling and always reports it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        noInternetDialog.onDestroy()
        disposables.dispose()
    }

    /**
     * Index 2 is taken to be the login/logout item of side_menu; an email of "0" counts as signed
     * out.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.side_menu, menu)
        val preference = PreferenceHelper.customPreference(this, Constants.PREF_NAME)
        if (PreferenceHelper.getUserEmail(preference)!="0"){
            menu?.getItem(2)?.title = "Logout"
        }else{
            menu?.getItem(2)?.title ="Login"
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs before each display of the menu and after every invalidateOptionsMenu call, so the
     * title follows logins made on other screens.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val preference = PreferenceHelper.customPreference(this, Constants.PREF_NAME)
        if (PreferenceHelper.getUserEmail(preference)!="0"){
            menu?.getItem(2)?.title = "Logout"
        }else{
            menu?.getItem(2)?.title ="Login"
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val preference = PreferenceHelper.customPreference(this, Constants.PREF_NAME)
        if (item.itemId==R.id.about){
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }else if (item.itemId==R.id.logout){

            // Logging out writes the "0" sentinel over the stored email and password, retitles the
            // item right away and publishes a logout event for subscribers.
            if (PreferenceHelper.getUserEmail(preference)!="0"){
                PreferenceHelper.setUserEmail(preference,"0")
                PreferenceHelper.setPassword(preference,"0")
                item.title = "Login"
                RxBus.publish(RxBusEvent.logout(true))
                Toast.makeText(this, "Logout selected", Toast.LENGTH_LONG).show()
            }else{
                // When nobody is signed in, the same menu item opens LoginActivity instead.
                Toast.makeText(this, "Login selected", Toast.LENGTH_LONG).show()
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("from","main")
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

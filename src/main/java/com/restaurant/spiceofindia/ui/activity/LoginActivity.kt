/*
 * Checks the typed e-mail and password against the branch's users. On a match it keeps them in the
 * app preferences, announces the login on RxBus and closes. The click handler validates on the
 * main thread, then runs the repository call in a coroutine tied to the activity's lifecycle.
 */
package com.restaurant.spiceofindia.ui.activity

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.data.repositories.UserRepository
import com.restaurant.spiceofindia.utils.PreferenceHelper
import com.restaurant.spiceofindia.utils.RxBus
import com.restaurant.spiceofindia.utils.RxBusEvent
import com.restaurant.spiceofindia.utils.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import java.io.IOException

/** Logs in at the chosen branch; on success the credentials are stored and the login event published. */
class LoginActivity : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    private val repository: UserRepository by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<AppCompatButton>(R.id.loginButton).setOnClickListener { login() }
    }

    private fun login() {
        // Only the e-mail is trimmed. A password with leading or trailing spaces is sent as typed,
        // and an e-mail of only spaces counts as empty.
        val email = findViewById<EditText>(R.id.loginEmail).text.toString().trim()
        val password = findViewById<EditText>(R.id.loginPassword).text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            toast(getString(R.string.fill_required))
            return
        }
        lifecycleScope.launch {
            try {
                // Any matching record counts as success, and an empty list means the credentials
                // are wrong. Preferences are written before the event is published, and finish()
                // comes last.
                if (repository.userLogin(email, password).records.isNotEmpty()) {
                    val preference = PreferenceHelper.customPreference(this@LoginActivity, Constants.PREF_NAME)
                    PreferenceHelper.setUserEmail(preference, email)
                    PreferenceHelper.setPassword(preference, password)
                    RxBus.publish(RxBusEvent.login(true))
                    finish()
                } else {
                    toast(getString(R.string.login_failed))
                }
            } catch (e: IOException) {
                toast(getString(R.string.login_failed))
            }
        }
    }
}

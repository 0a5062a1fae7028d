/*
 * Collects the sign-up form and requires every field but the second address line. It sends the
 * values to UserRepository.userSignup in one coroutine tied to the activity. A positive answer
 * closes the screen with a success toast. Other answers and I/O failures each get their own toast
 * and keep the form open.
 */
package com.restaurant.spiceofindia.ui.activity

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.data.repositories.UserRepository
import com.restaurant.spiceofindia.utils.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import java.io.IOException

/** Registers a new user at the chosen branch and tells the branch's answer. */
class SignupActivity : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    private val repository: UserRepository by instance()

    // In the order that UserRepository.userSignup takes them; the second address line may stay empty
    private val fields = listOf(
        R.id.signupEmail, R.id.signupPassword, R.id.firstName, R.id.lastName, R.id.contactNumber,
        R.id.address1, R.id.address2, R.id.state, R.id.city, R.id.postcode, R.id.country
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        findViewById<AppCompatButton>(R.id.signupButton).setOnClickListener { signup() }
    }

    private fun signup() {
        // Unlike login, every value is trimmed, the password included.
        val v = fields.map { findViewById<EditText>(it).text.toString().trim() }
        // The indices pair each value with its field id, so the address2 exemption holds wherever
        // that field sits in the list. For example, a city of only spaces trims to an empty value
        // and stops the send.
        if (fields.indices.any { fields[it] != R.id.address2 && v[it].isEmpty() }) {
            toast(getString(R.string.fill_required))
            return
        }
        lifecycleScope.launch {
            try {
                val answer = repository.userSignup(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10])
                // Zero or a negative answer means the branch refused the account.
                if (answer > 0) {
                    toast(getString(R.string.signup_done))
                    finish()
                } else {
                    toast(getString(R.string.signup_refused))
                }
            } catch (e: IOException) {
                toast(getString(R.string.signup_failed))
            }
        }
    }
}

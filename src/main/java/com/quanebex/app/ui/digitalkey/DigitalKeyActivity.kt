/*
 * Hosts the activity_digital_key layout, with ButterKnife binding its click handler after
 * setContentView. onSkip leaves the screen the way a Back press would.
 */
package com.quanebex.app.ui.digitalkey

import android.os.Bundle
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.UserAutoUpdateBaseActivity

class DigitalKeyActivity : UserAutoUpdateBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_key)
        ButterKnife.bind(this)
    }

    @OnClick
    fun onSkip() {
        onBackPressed()
    }

}

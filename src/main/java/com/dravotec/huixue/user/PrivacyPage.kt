package com.dravotec.huixue.user

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app's licence and privacy terms, on the web. */
const val PRIVACY_URL = "http://h5.app.example/privaryPolicy"

/** Opens the privacy terms that the account screens ask the user to agree to. */
fun showPrivacy(context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL)))
}

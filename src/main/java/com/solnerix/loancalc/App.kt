package com.solnerix.loancalc

import android.app.Application

/**
 * The Application: it holds the manager of the app-open ad.
 */
class App : Application() {
    var appOpenManager: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        appOpenManager = AppOpenManager(this)
    }
}

/*
 * View model for banners that adds nothing to AppViewModel.
 */
package banner

import android.app.Application

import viewmodel3.AppViewModel

class BannerViewModel(application: Application) : AppViewModel(application)

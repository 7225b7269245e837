package banner

import android.app.Application

import viewmodel3.AppViewModel as BaseViewModel

class BannerViewModel(application: Application) : BaseViewModel(application)

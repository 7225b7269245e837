package banner

import android.app.Application

import base.BaseViewModel

class BannerViewModel(application: Application) : BaseViewModel(application)

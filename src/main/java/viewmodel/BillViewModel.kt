package viewmodel

import android.app.Application
import viewmodel3.AppViewModel

/** The paywall's view model: the screen keeps its plans itself, so it holds no state of its own. */
class BillViewModel(application: Application) : AppViewModel(application)

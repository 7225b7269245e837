/*
 * Marks the ad ready whatever the load result, retries finishing and returns false.
 */
package splash

class SplashStartCallback(val splashView: SplashView) : ((Boolean, Any?) -> Boolean) {

    override fun invoke(p1: Boolean, p2: Any?): Boolean {
        splashView.adReady = true
        splashView.finishIfReady(false)
        return false
    }

}

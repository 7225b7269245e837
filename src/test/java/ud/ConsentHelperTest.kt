/*
 * Checks that ConsentHelper shows the consent form only when the consent information says a form
 * is required. Each request's success callback calls showFormIfRequired, and the test reads the
 * number of shown forms from class-level fields on ConsentInformation and ConsentForm, which
 * outlive a single test.
 */
package ud

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ga.ConsentErrorListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentHelperTest {

    @After
    fun tearDown() {
        // Both fields are class-level, so without this reset the next test would start with a form
        // required and a nonzero count.
        ConsentInformation.formRequired = false
        ConsentForm.shownCount = 0
    }

    // MainActivity's request after the splash, with ConsentHelper as its success listener.
    private fun requestConsent(activity: Activity) {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        // Set before the request so that the final consentStatus assertion reads this same
        // instance.
        ConsentHelper.consentInformation = information
        val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        information.requestConsentInfoUpdate(activity, parameters, { ConsentHelper.showFormIfRequired(activity) }, ConsentErrorListener.INSTANCE)
    }

    @Test
    fun formIsShownOnlyWhenConsentIsRequired() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        requestConsent(activity)
        assertEquals(0, ConsentForm.shownCount)

        // With a form required, one more request should show the form exactly once and leave the
        // status OBTAINED.
        ConsentInformation.formRequired = true
        requestConsent(activity)
        assertEquals(1, ConsentForm.shownCount)
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ConsentHelper.consentInformation!!.consentStatus)
    }
}

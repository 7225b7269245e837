package app.legal

import androidx.annotation.StringRes
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * titleRes is a plain constructor parameter, not a property, so only url can be read from an
 * entry.
 */
enum class LegalDocument(@StringRes titleRes: Int, url: String) {
    PRIVACY_POLICY(R.string.title_privacy_policy, "https://doc.publisher.example/coloring_fun_privacy.html"),
    TERMS_OF_USE(R.string.title_terms_of_use, "https://doc.publisher.example/coloring_fun_terms.html");

    // The system property "legal.baseUrl" points the pages at another host, e.g. this machine.
    val url: String = url
        get() = System.getProperty("legal.baseUrl")?.let { it + field.substringAfterLast('/') } ?: field
}

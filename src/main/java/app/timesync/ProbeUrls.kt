/*
 * Lists the sites whose HTTP responses supply a Date header for the clock sync; only that header
 * is used. NtpTimeSync picks one entry at random per attempt. The secondary list is used for
 * Locale.CHINA, and the primary list otherwise.
 */
package app.timesync

object ProbeUrls {
    val primaryUrls = arrayListOf(
        "https://www.google.com/",
        "https://play.google.com/",
        "https://www.youtube.com/",
        "https://www.facebook.com/",
        "https://www.whatsapp.com/",
        "https://twitter.com/",
        "https://www.instagram.com/",
        "https://www.amazon.com/",
        "https://www.office.com/",
        "http://myshopify.com/",
        "https://www.yahoo.com/",
        "https://www.naver.com/",
        "https://www.baidu.com/",
        "https://www.tencent.com/",
        "https://www.qq.com/",
        "https://www.tmall.com/",
        "https://www.taobao.com/",
        "https://www.sohu.com/",
    )

    /**
     * Holds the last six primary entries, so these sites appear in both lists.
     */
    val secondaryUrls = arrayListOf(
        "https://www.baidu.com/",
        "https://www.tencent.com/",
        "https://www.qq.com/",
        "https://www.tmall.com/",
        "https://www.taobao.com/",
        "https://www.sohu.com/",
    )
}

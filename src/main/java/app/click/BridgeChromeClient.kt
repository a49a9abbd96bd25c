package app.click

import android.webkit.WebChromeClient

/** The web page's chrome client. */
class BridgeChromeClient(val kind: Int) : WebChromeClient()

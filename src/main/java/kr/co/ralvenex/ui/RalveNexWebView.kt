/*
 * Shows web pages in a WebView that tags its user agent for the app and passes links it won't load
 * itself to a Router. Every single-argument loadUrl adds pushToken as the authorized-fcm-token
 * header. After each page finishes, the inner client reads user cookies, boots ChannelIO again
 * with member data, shows or hides its button and pushes back/forward state into the view model.
 * Failed host lookups switch to a bundled error page. View model events drive loads and navigation
 * from outside.
 */
package kr.co.ralvenex.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import b7.ErrorReporter
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.activity.base.ActionRouter
import com.dordavel.channel.plugin.android.open.config.BootConfig
import com.dordavel.channel.plugin.android.open.enumerate.ChannelButtonPosition
import com.dordavel.channel.plugin.android.open.model.Profile
import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption
import com.dordavel.channel.plugin.android.open.option.Language
import decoder.UserIdDecoder
import io.channel.plugin.android.enumerate.BubblePosition
import io.channel.plugin.android.open.option.BubbleOption
import java.net.URISyntaxException
import java.net.URLDecoder
import kr.co.ralvenex.ui.viewmodel.CornerViewModel
import kr.co.ralvenex.ui.viewmodel.MainViewModel
import log.Logger
import router.Router

/**
 * All setup runs in init, so a view inflated from XML has booted ChannelIO without member data,
 * and without a push token, before any setter such as viewModel or pushToken runs.
 */
class RalveNexWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, DEFAULT_FLAG) {

    companion object {
        /**
         * Passed as the default style attribute; 0 means no theme attribute supplies default
         * styling.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Parses the cookie string CookieManager holds for url, e.g. "user_id=a%3D1; lang=ko" with
         * key user_id gives "a%3D1", still URL-encoded. If the key appears more than once, the
         * last match wins. No cookies gives null.
         */
        @JvmStatic
        fun getCookieValue(view: RalveNexWebView, url: String?, key: String): String? {
            var cookieValue: String? = null
            val cookie = CookieManager.getInstance().getCookie(url)
            if (cookie != null) {
                val array = cookie.split(";".toRegex())
                // dropLastWhile discards empty trailing pieces, such as the one after a final ';'.
                array.dropLastWhile { it.isEmpty() }.forEach {
                    val pair = it.trim().split("=", limit = 2)
                    if (pair[0] == key) {
                        // Only the cookie named key matches; its value is all after the first '=',
                        // and an empty value counts as none.
                        cookieValue = pair.getOrNull(1)?.ifEmpty { null }
                    }
                }
            }
            return cookieValue
        }
    }

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    var viewModel: CornerViewModel? = null
        set(value) {
            field = value
            // the main view model's navigation requests (back, forward, reload, load a URL) drive this view
            // while its activity lives.
            (value as? MainViewModel)?.navigationEvent?.observe(context as LifecycleOwner, ActionRouter(this, 5))
        }
    /**
     * Takes intents and URIs the WebView does not load itself. While it is null, such links are
     * still reported as handled, so nothing opens.
     */
    var router: Router? = null
    var progressEvent: MutableLiveData<Int> = MutableLiveData()

    /**
     * Built in init, then given member id and profile in onPageFinished before ChannelIO is booted
     * again.
     */
    var bootConfig: BootConfig? = null

    /**
     * Loads through the overridden loadUrl, so the push token header is attached.
     */
    private val pageObserver = Observer<String> {

        loadUrl(it)
    }

    /**
     * Sent as a header by loadUrl(String) and by redirectUrl for the three exact shop URLs; it may
     * still be null.
     */
    var pushToken: String? = null

    /**
     * ViewGroup.attachViewToParent runs when a child view is attached to this WebView, not when
     * the WebView itself is attached. observeForever is not tied to a lifecycle owner.
     */
    override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.attachViewToParent(child, index, params)

        viewModel?.pageEvent?.observeForever {
            loadUrl(it)
        }
    }

    /**
     * Runs when this WebView detaches its own children.
     */
    override fun detachAllViewsFromParent() {
        super.detachAllViewsFromParent()
        viewModel?.pageEvent?.removeObserver(pageObserver)
    }

    /**
     * Every one-argument load goes through here, including view model events and destroy's
     * about:blank.
     */
    override fun loadUrl(url: String) {
        val headers = mutableMapOf("authorized-fcm-token" to pushToken)
        loadUrl(url, headers)
    }

    init {
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"

        // Each line reads back the agent string, so both tokens pile up on the default: "<default>
        // APP_STOREFRONT APP_VERSION/20".
        settings.userAgentString = settings.userAgentString + " APP_STOREFRONT"

        settings.userAgentString = settings.userAgentString + " APP_VERSION/20"
        val sdkVersion = Build.VERSION.SDK_INT

        settings.textZoom = 100
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // These deprecated settings are applied only on API 26 and below.
        if (sdkVersion <= Build.VERSION_CODES.O) {
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            settings.setEnableSmoothTransition(true)
        }

        webViewClient = RalveNexWebViewClient()
        webChromeClient = ChromeClient(this, context)

        val channelButtonOption = ChannelButtonOption(ChannelButtonPosition.RIGHT, 16.0f, 110.0f)
        val bubbleOption = BubbleOption(BubblePosition.TOP, 30.0f)
        // The config is kept in a field so onPageFinished can add member data to the same object
        // and boot again.
        bootConfig = BootConfig.create("YOUR_CHANNEL_PLUGIN_KEY")
            .setLanguage(Language.KOREAN)
            .setUnsubscribeEmail(true)
            .setUnsubscribeTexting(true)
            .setTrackDefaultEvent(false)
            .setHidePopup(true)
            .setChannelButtonOption(channelButtonOption)
            .setBubbleOption(bubbleOption)



        ChannelIO.boot(bootConfig)


    }

    /**
     * Leaves the parent and loads a blank page before super.destroy(), because a destroyed WebView
     * must not be used. A failure in removeAllViews is caught, so destroy still runs.
     */
    override fun destroy() {
        val parent = parent
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
        loadUrl("about:blank")
        try {
            removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.destroy()
    }

    /**
     * Inner so callbacks can reach viewModel, router, pushToken and bootConfig.
     */
    inner class RalveNexWebViewClient : WebViewClient() {


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.info("onPageFinished url : $url")

            // Each cookie is URL-decoded and then passed to UserIdDecoder. A missing cookie stays
            // null through both let calls, so, for example, an absent user_name gives a profile
            // with a null name.
            val encodedID = getCookieValue(this@RalveNexWebView, url, "user_id")
            val decodedID = encodedID?.let { URLDecoder.decode(it, "utf-8") }
            val userId = decodedID?.let { UserIdDecoder.decode(it) }

            val encodedName = getCookieValue(this@RalveNexWebView, url, "user_name")
            val decodedName = encodedName?.let { URLDecoder.decode(it, "utf-8") }
            val userName = decodedName?.let { UserIdDecoder.decode(it) }

            val encodedMobile = getCookieValue(this@RalveNexWebView, url, "user_mobile")
            val decodedMobile = encodedMobile?.let { URLDecoder.decode(it, "utf-8") }
            val userMobile = decodedMobile?.let { UserIdDecoder.decode(it) }

            Logger.info("decodeUserID!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! : $userId")

            // The member boot happens only when a user_id cookie exists. Otherwise ChannelIO keeps
            // its earlier boot.
            if (userId != null) {
                val profile = Profile.create()
                    .setName(userName)
                    .setMobileNumber(userMobile)
                bootConfig?.setMemberId(userId)
                bootConfig?.setProfile(profile)
                ChannelIO.boot(bootConfig)
            }

            // A prefix match, so the landing page with any query string also hides the button.
            if (url != null && url.startsWith("https://www.shop.example/m2/live_commerce/landing.php")) {
                ChannelIO.hideChannelButton()
            } else {
                ChannelIO.showChannelButton()
            }

            // After every finished page, the view model learns whether back and forward navigation
            // are possible. WebViewClient callbacks run on the UI thread, so setValue may be used.
            if (view != null) {
                val canGoBack = view.canGoBack()
                viewModel?.canGoBack?.setValue(canGoBack)
            }
            if (view != null) {
                val canGoForward = view.canGoForward()
                viewModel?.canGoForward?.setValue(canGoForward)
            }
        }

        /**
         * The older overload carries only a code and a description. Only ERROR_HOST_LOOKUP swaps
         * in the bundled error page, which gets the code and description as query parameters.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            val message =
                "errorCode : $errorCode, errorDescription : $description, errorUrl : $failingUrl"
            Logger.log(Log.ERROR, message)
            ErrorReporter.getInstance().report(IllegalAccessException(message))

            if (errorCode == ERROR_HOST_LOOKUP) {
                try {
                    view?.loadUrl("file:///android_asset/error/error.html?errorCode=" + errorCode + "&errorDescription=" + description)
                } catch (e: Exception) {
                    ErrorReporter.getInstance().report(e)
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // This overload also fires for subresources; only the main frame's failed lookup
            // replaces the page.
            super.onReceivedError(view, request, error)

            val message =
                "errorCode : " + error?.errorCode + ", errorDescription : " + error?.description + ", errorUrl : " + request?.url
            Logger.log(Log.ERROR, message)
            ErrorReporter.getInstance().report(IllegalAccessException(message))
            try {
                // Other errors, and failures of subresources, are only logged and reported.
                if (error?.errorCode == ERROR_HOST_LOOKUP && request?.isForMainFrame == true) {
                    view?.loadUrl("file:///android_asset/error/error.html?errorCode=" + error?.errorCode + "&errorDescription=" + error?.description)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().report(e)
            }
        }

        fun redirectUrl(view: WebView?, url: String): Boolean {

            Logger.info("redirectUrl url : $url")

            if (url.startsWith("intent://")) {
                try {
                    // Clearing component and selector leaves resolution to action, data and
                    // categories. BROWSABLE limits matches to activities that accept browser
                    // links.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    router?.handleIntent(intent)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorReporter.getInstance().report(e)
                }
            }

            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                // Exact string match, so these pages with a query string take the default path. A
                // match is loaded by hand with the header, and true stops the WebView from loading
                // it a second time.
                when (url) {
                    "https://www.shop.example/m2/index.php", "https://www.shop.example/m2/mem/login.php", "https://www.shop.example/m2/mem/join.php" -> {
                        // 웹뷰로 던져주고 헤더에 fcm 토큰을 같이 보냅니다.
                        val headers = mutableMapOf("authorized-fcm-token" to pushToken)
                        view?.loadUrl(url, headers)
                        return true
                    }
                }

                // url의 scheme이 http 또는 https일 경우
                // 통신을 허용함 (기본설정)
                return false
            } else {
                // Any other scheme, such as tel:, parses into a view intent whose data is the same
                // link, which the router then handles.
                var intent: Intent? = null
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    val uri = Uri.parse(intent.dataString)
                    router?.handleUri(uri)
                    return true
                } catch (e: URISyntaxException) {
                    Logger.log(Log.ERROR, Log.getStackTraceString(e))
                    ErrorReporter.getInstance().report(e)
                } catch (e: ActivityNotFoundException) {
                    if (intent == null) {
                        return false
                    }

                    val packageName = intent.getPackage()
                    Logger.info("packageName : $packageName")
                    if (packageName != null) {
                        router?.handleUri(Uri.parse("market://details?id=${packageName}"))
                        return true
                    }

                }
            }

            // Reached after a parse failure or when no package is named, so the WebView tries the
            // URL itself.
            return false
        }

        /**
         * Both overloads funnel into redirectUrl. This one is used on newer API levels and the
         * String one on older ones.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return redirectUrl(view, request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return redirectUrl(view, url ?: "")
        }
    }
}

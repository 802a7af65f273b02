/*
 * A retained fragment that shows a dark daily price chart for the symbol in its "id" argument. The
 * chart lives in one WebView built in onCreate. Because the instance is retained, onCreateView
 * hands back that same WebView each time. onDestroyView detaches it from its old parent, and only
 * onDestroy releases it.
 */
package app.seldador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import org.json.JSONObject

class TradingViewFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this fragment across configuration changes, so the WebView and its
        // loaded chart survive rotation. The WebView is built on the application context, so it
        // holds no reference to an activity that has been destroyed.
        retainInstance = true
        webView = WebView(requireActivity().applicationContext)
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The "id" argument is required, and !! throws when it is absent.
        val coin_id = requireArguments().getString("id")!!
        // JSONObject.quote turns the id into an escaped JSON string literal, so quotes or
        // backslashes in it cannot break the inline script.
        var homeContent = "<html style = \"background-color: #131722\"><body style=\"margin: 0;\"><!-- TradingView Widget BEGIN -->\n" +
                "<div class=\"tradingview-widget-container\">\n" +
                "    <div id=\"tradingview_368be\"></div>\n" +
                "    <script type=\"text/javascript\" src=\"https://s3.tradingview.com/tv.js\"></script>\n" +
                "    <script type=\"text/javascript\">\n" +
                "  new TradingView.widget(\n" +
                "  {\n" +
                "  \"autosize\": true,\n" +
                "  \"symbol\": "+JSONObject.quote(coin_id)+",\n" +
                "  \"interval\": \"D\",\n" +
                "  \"timezone\": \"Asia/Kolkata\",\n" +
                "  \"theme\": \"dark\",\n" +
                "  \"style\": \"1\",\n" +
                "  \"locale\": \"in\",\n" +
                "  \"toolbar_bg\": \"#f1f3f6\",\n" +
                "  \"enable_publishing\": false,\n" +
                "  \"hide_top_toolbar\": true,\n" +
                "  \"withdateranges\": true,\n" +
                "  \"hide_side_toolbar\": false,\n" +
                "  \"container_id\": \"tradingview_368be\"\n" +
                "}\n" +
                "  );\n" +
                "  </script>\n" +
                "</div>\n" +
                "<!-- TradingView Widget END -->\n" +
                "</body>\n" +
                "</html>"
        // With a null base URL the page loads as about:blank, and the widget script is fetched
        // from its absolute https address.
        webView.loadDataWithBaseURL(null,homeContent,"text/html", "utf-8", null);
    }
    lateinit var webView: WebView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // webView is assigned in onCreate, which runs before this method, so the lateinit field is
        // already set.
        return webView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same WebView is handed out again, so detach it from the old parent
        if (retainInstance)
            (webView.parent as? ViewGroup)?.removeView(webView)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}

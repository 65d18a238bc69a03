/* Stand-in for the backend server: the web (H5) pages. Each page target the app opens at the base
 * URL (?pageTarget=...&userid=...) gets one plain page titled with its target; its script asks the
 * app for the login token through the app's bridge (AppApi) and shows whether one came. */
package standin.server;

import java.net.URI;

final class H5Pages {

    static String page(URI uri) {
        String target = "";
        for (String pair : String.valueOf(uri.getQuery()).split("&")) {
            if (pair.startsWith("pageTarget=")) {
                target = pair.substring("pageTarget=".length()).replaceAll("[^0-9A-Za-z]", "");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + target + "</title></head><body>"
                + "<h1>" + target + "</h1><p id=\"login\"></p><script>"
                + "function appSetToken(t){document.getElementById('login').textContent=t?'logged in':'logged out';}"
                + "if(window.AppApi){AppApi.call('getToken','[]');}</script></body></html>";
    }
}

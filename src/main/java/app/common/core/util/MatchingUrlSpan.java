/*
 * Both values are final, so a span keeps the URL and matcher it was built with. Subclasses supply
 * onClick and read the two values back through the getters.
 */
package app.common.core.util;

import android.text.style.ClickableSpan;

import app.listener.StringMatcher;

/**
 * A clickable link that keeps its URL and the matcher its click hands the URL to.
 */
public abstract class MatchingUrlSpan extends ClickableSpan {
    private final String url;
    private final StringMatcher matcher;

    public MatchingUrlSpan(String url, StringMatcher matcher) {
        this.url = url;
        this.matcher = matcher;
    }

    public String getUrl() {
        return url;
    }

    public StringMatcher getMatcher() {
        return matcher;
    }
}

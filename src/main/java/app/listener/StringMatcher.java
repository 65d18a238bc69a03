package app.listener;

/**
 * Decides whether a string matches.
 */
public interface StringMatcher {

    /**
     * 判断是字符串是否匹配
     *
     * @param text 需判断的字符串
     * @return 是否匹配
     */
    boolean matches(String text);
}

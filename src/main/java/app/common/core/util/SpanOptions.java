package app.common.core.util;

/**
 * Options a custom span may be built with; the typeface span takes them and needs none.
 */
public class SpanOptions {
}

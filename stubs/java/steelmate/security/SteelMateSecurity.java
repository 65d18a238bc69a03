/* Stand-in for SteelMateSecurity: an outside, obfuscated one-shot security library whose code
 * can't be had (the first commit imports it as java.security.SteelMateSecurity, a package an app
 * can't define). Its single call, a(), starts nothing here. */
package steelmate.security;

public final class SteelMateSecurity {

    public static void a() {
    }
}

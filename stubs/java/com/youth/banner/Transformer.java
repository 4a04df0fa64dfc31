// Stand-in for the youth Banner library's page transformer names (not served by any registry).
package com.youth.banner;

public class Transformer {
    public static Class<?> Default = Transformer.class;
}

package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and comparisons that the listeners call, handed on to Kotlin's own.
 */
public final class TextAppender {
    private TextAppender() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static int compare(char first, char second) {
        return Intrinsics.compare(first, second);
    }
}

package com.solvarix.uikit.architecture.mvp;

/**
 * The value a method of the given return type gives when it does nothing: 0, false, or null.
 */
final class DefaultValues {

    private DefaultValues() {
    }

    static Object getDefaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return '\u0000';
        return null;
    }
}

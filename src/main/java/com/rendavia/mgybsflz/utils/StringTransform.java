/*
 * Escapes a string one character at a time so it can be placed inside a JavaScript string literal;
 * for example, a"b followed by a newline becomes a\"b\n.
 */
package com.rendavia.mgybsflz.utils;

/**
 * 把字符串转义后放进 javascript 的字符串字面量里
 */
public class StringTransform {

    /**
     * @param escapeSingleQuote 为true时单引号也转义（用于 '...' 包裹的参数）
     */
    public static String stringToJson(String s, boolean escapeSingleQuote) {
        if (s == null) {
            // Null gives an empty string rather than the text "null".
            return "";
        }
        // The spare capacity leaves room for a few two-character escapes before the builder grows.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    // Left as it is, a single quote does no harm inside a double-quoted literal.
                    sb.append(escapeSingleQuote ? "\\'" : "'");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    // Escaping the slash keeps "</script>" in the value from closing an HTML
                    // script element.
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                // Older JavaScript engines treat these two characters as line breaks, which would
                // end the literal early.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}

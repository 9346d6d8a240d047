/*
 * Re-indents a compact JSON string one character at a time, tracking a nesting depth that braces
 * and brackets raise and lower and writing that many tabs after each line break it inserts.
 */
package com.sankuai.meituan.dev.horn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pretty-prints a JSON string with tab indentation; characters inside string values are not treated specially.
 */
public class JsonFormatter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns number tab characters, and zero or a negative count gives an empty string.
     */
    public static String indent(int number) {
        Object[] args = {new Integer(number)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4635628)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4635628);
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append('\t');
        }
        return result.toString();
    }

    /**
     * For {"a":[1,2]} the output lines are {, then tab "a": [, then two tabs 1, and two tabs 2,
     * then tab ], then }. Every other input character, whitespace included, is copied as it is.
     */
    public static String formatJson(String jsonInput) {
        Object[] args = {jsonInput};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12017105)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12017105);
        }
        StringBuffer jsonOutput = new StringBuffer();
        int length = jsonInput.length();
        int tab = 0;
        char current = 0;
        char pervious;

        for (int i = 0; i < length; i++) {
            pervious = current;
            current = jsonInput.charAt(i);
            switch (current) {
                case '{':
                    tab++;
                    jsonOutput.append(current + "\n");
                    jsonOutput.append(indent(tab));
                    break;
                case '}':
                    // An unmatched closing brace drives tab below zero, and indent then writes no
                    // tabs.
                    tab--;
                    jsonOutput.append("\n");
                    jsonOutput.append(indent(tab));
                    jsonOutput.append(current);
                    break;
                case ',':
                    jsonOutput.append(current + "\n");
                    jsonOutput.append(indent(tab));
                    break;
                case ':':
                    jsonOutput.append(current + " ");
                    break;
                case '[':
                    tab++;
                    // An empty array stays as []: the opening bracket looks one character ahead
                    // and the closing one looks back through pervious, so both print without a
                    // break while tab still rises and falls by one.
                    if (jsonInput.charAt(i + 1) == ']') {
                        jsonOutput.append(current);
                    } else {
                        jsonOutput.append(current + "\n");
                        jsonOutput.append(indent(tab));
                    }
                    break;
                case ']':
                    tab--;
                    if (pervious == '[') {
                        jsonOutput.append(current);
                    } else {
                        jsonOutput.append("\n" + indent(tab) + current);
                    }
                    break;
                default:
                    jsonOutput.append(current);
                    break;
            }
        }
        return jsonOutput.toString();
    }
}

// Stand-in for the effects engine's template parser (native, not rebuilt): a template is kept as it
// is, its slots not filled.
package com.meituan.elsa.template;

public final class TemplateParserJni {
    private TemplateParserJni() {
    }

    public static String updateSlotToTemplate(String template, String slotConfig) {
        return template;
    }
}

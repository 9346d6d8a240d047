// Stand-in for the Jarvis SDK's thread priority (obfuscated name as the callers import it).
package com.sankuai.android.jarvis;

public enum m {
    PRIORITY_LOW, PRIORITY_DEFAULT, PRIORITY_HIGH
}

// Stand-in for the Jarvis SDK's thread priority.
package com.sankuai.android.jarvis;

public enum ThreadPriority {
    PRIORITY_LOW, PRIORITY_DEFAULT, PRIORITY_HIGH
}

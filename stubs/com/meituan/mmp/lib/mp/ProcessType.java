// Stand-in for the mini-program engine's process kinds (the engine is not rebuilt): the process a
// task of the engine runs in; this app runs the host's tasks in its main process.
package com.meituan.mmp.lib.mp;

public enum ProcessType {
    MAIN
}

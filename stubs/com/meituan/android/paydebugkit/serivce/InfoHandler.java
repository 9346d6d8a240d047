// Stand-in for the pay debug kit's info panel: a module subclasses it to show its state in the kit,
// which is not in the tree; nothing here opens the kit.
package com.meituan.android.paydebugkit.serivce;

public abstract class InfoHandler {
}

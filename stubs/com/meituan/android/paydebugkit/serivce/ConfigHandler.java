// Stand-in for the pay debug kit's config panel: a module subclasses it to list its settings in the
// kit, which is not in the tree; nothing here opens the kit.
package com.meituan.android.paydebugkit.serivce;

public abstract class ConfigHandler {
}

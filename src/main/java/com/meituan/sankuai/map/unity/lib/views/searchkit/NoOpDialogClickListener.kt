/*
 * Dialog button listener that does nothing; the search view passes it for cancel.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}

// Stand-in for the contacts library's dialog listener type.
package com.meituan.android.contacts.dialog;

public interface DialogListener {
}

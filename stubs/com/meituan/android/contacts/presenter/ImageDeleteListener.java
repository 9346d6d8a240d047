// Stand-in for the contacts library's image delete listener type.
package com.meituan.android.contacts.presenter;

public interface ImageDeleteListener {
}

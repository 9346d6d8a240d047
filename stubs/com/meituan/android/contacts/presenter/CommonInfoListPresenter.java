// Stand-in for the contacts library's list presenter type: what loads a category's entries.
package com.meituan.android.contacts.presenter;

public interface CommonInfoListPresenter {
}

// Stand-in for the contacts library's edit presenter type: what saves or deletes an edited entry.
package com.meituan.android.contacts.presenter;

public interface CommonInfoEditPresenter {
}

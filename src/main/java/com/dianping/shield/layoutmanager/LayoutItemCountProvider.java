/*
 * Declares how a layout component obtains the current item count.
 */
package com.dianping.shield.layoutmanager;

public interface LayoutItemCountProvider {

    public int getItemCount();
}

// Stand-in for the Alita assistant platform's tree view (not served): what a tree node holds.
package com.sankuai.waimai.alita.assistant.platform.ui;

public interface NodeData {
}

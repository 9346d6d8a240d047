// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the update server's answer
package com.sankuai.waimai.alita.bundle.checkupdate;

public class AlitaCheckUpdateResponse {
}

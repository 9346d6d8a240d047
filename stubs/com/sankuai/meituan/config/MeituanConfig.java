// Stand-in for the platform's sign-in config for the sign-in SDK (no settings of its own here).
package com.sankuai.meituan.config;

public class MeituanConfig {
}

package com.sankuai.meituan.switchtestenv;

/**
 * The listener of an environment switch, registered before the switch starts
 * ({@link OnekeySwitchTestEnv#setEnvSwitchListener}); its implementers give it no method.
 */
public interface EnvSwitchListener {
}

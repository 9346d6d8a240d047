package com.dianping.picassocontroller.monitor;

/**
 * Which monitoring path a Picasso metric goes to: the hybrid metrics or the command (CAT) path.
 */
public enum PaasType {
    PaaS_Raptor_Hybrid,
    PaaS_Raptor_CMD
}

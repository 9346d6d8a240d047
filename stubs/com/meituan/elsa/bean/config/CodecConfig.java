// Stand-in for the effects engine's codec config: hardware decoding and encoding switches, and the
// folder resources are saved in.
package com.meituan.elsa.bean.config;

public class CodecConfig {
    public boolean enable_hw_decodec;
    public boolean enable_hw_encodec;
    public String resources_save_dir;
}

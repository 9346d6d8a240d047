// Stand-in for the effects engine's effect: the shader it applies.
package com.meituan.elsa.bean.effect;

public class ElsaEffectInfo {
    public String shaderId;
}

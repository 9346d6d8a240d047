// Stand-in for the Alita engine's numeric operator callback: an operator's numbers, or its failure.
package com.sankuai.waimai.alita.core.mlmodel.operator;

import java.util.List;

public interface NumberCallback {
    void onSuccess(List<Number> result);

    void onFailed(Exception e);
}

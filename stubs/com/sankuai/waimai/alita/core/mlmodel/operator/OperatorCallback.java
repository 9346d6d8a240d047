// Stand-in for the Alita engine's operator callback (the engine and operator types are in no file):
// an operator's result list, or its failure.
package com.sankuai.waimai.alita.core.mlmodel.operator;

import java.util.List;

public interface OperatorCallback {
    void onSuccess(List<Object> result);

    void onFailed(Exception e);
}

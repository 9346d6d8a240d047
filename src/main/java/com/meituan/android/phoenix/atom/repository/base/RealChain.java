/*
 * Walks a list of Interceptor2 steps, either forward from a start index or backward toward zero.
 * Each fetch calls the interceptor at the current index with a new chain one step further on, so
 * an interceptor continues by calling fetch on the chain it receives, and the params it passes
 * there travel downstream. Past the end, the chain returns the resource stored in the params, or
 * an error.
 */
package com.meituan.android.phoenix.atom.repository.base;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.List;

public class RealChain<ResultType, RequestType> implements ParamFetcher<ResultType, RequestType> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Interceptor2<ResultType,RequestType>> interceptors;
    /**
     * Index of the interceptor this chain calls next; it may sit one past either end, where fetch
     * stops calling interceptors.
     */
    public int index;
    public FetchParams<ResultType,RequestType> param;
    public boolean backward;

    public RealChain(@NonNull FetchParams<ResultType,RequestType> param,@NonNull List<Interceptor2<ResultType,RequestType>> interceptors,
                     int index, boolean backward) {
        if(PatchProxy.isSupport(new Object[]{param, interceptors, new Integer(index), new Byte(backward ? (byte) 1 : (byte)0)}, this, changeQuickRedirect, 15179489)) {
            PatchProxy.accessDispatch(new Object[]{param, interceptors, new Integer(index), new Byte(backward ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15179489);
            return;
        }
        this.param=param;
        this.interceptors=interceptors;
        this.index=index;
        this.backward=backward;
    }


    @Override
    public Resource<ResultType>  fetch(FetchParams<ResultType,RequestType> param) throws IOException {
        if(PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 11835426)) {
            return (Resource<ResultType>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 11835426);
        }
        // Step to the next interceptor in the chain's direction; once past the end, fall back to the resource held by the params
        if(!CollectionUtils.isEmpty(interceptors)) {
            // Backward chains stop at -1 and must start no higher than size-1, since
            // interceptors.get throws for a larger index. With three interceptors and a start of
            // 2, calls go to 2, 1, 0, then the chain at -1 returns the stored resource.
            if (backward && index >= 0) {
                RealChain<ResultType,RequestType> chain=new RealChain(param,interceptors,index-1,backward);
                return interceptors.get(index).intercept(chain);
            }
            if(!backward&&index<interceptors.size()){
                RealChain<ResultType,RequestType> chain=new RealChain(param,interceptors,index+1,backward);
                return interceptors.get(index).intercept(chain);
            }
            if (param.getResource() != null) {
                return param.getResource();
            }
        }
        // Reached for an empty list, or for an exhausted chain whose params hold no resource.
        return Resource.error("",null);
    }

    @NonNull
    @Override
    public FetchParams<ResultType, RequestType> getParam() {
        return param;
    }
}

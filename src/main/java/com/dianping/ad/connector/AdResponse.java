package com.dianping.ad.connector;

import com.soldedor.ad.network.model.c;

public class AdResponse extends c {

    public Object data2;

    @Override
    public Object b() {
        return data2;
    }

    @Override
    public void d(Object value) {
        data2 = value;
    }

}

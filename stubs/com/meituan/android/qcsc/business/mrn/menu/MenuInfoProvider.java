// Stand-in for the ride module's side menu data that its React Native user center reads.
package com.meituan.android.qcsc.business.mrn.menu;

import android.content.Context;

import com.meituan.android.qcsc.business.model.config.ChargeOperationModel;
import com.meituan.android.qcsc.business.model.location.City2;
import com.meituan.android.qcsc.business.operation.model.Operation;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.BindInfo;
import com.meituan.passport.pojo.User;

import java.util.List;

public interface MenuInfoProvider {
    List<Operation> getOperations();

    City2 getCity();

    BindInfo getBindInfo();

    ChargeOperationModel getChargeOperation();

    User getUser(Context context);

    void closeMenu();
}

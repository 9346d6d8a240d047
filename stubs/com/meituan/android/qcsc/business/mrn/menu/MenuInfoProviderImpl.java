// Stand-in for the ride module's side menu data: the user is the signed-in one; the operations,
// city, enterprise binding and recharge entry come from the ride server, which is not rebuilt, so
// there are none; no menu is open here to close.
package com.meituan.android.qcsc.business.mrn.menu;

import android.content.Context;

import com.meituan.android.qcsc.business.model.config.ChargeOperationModel;
import com.meituan.android.qcsc.business.model.location.City2;
import com.meituan.android.qcsc.business.operation.model.Operation;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.BindInfo;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import java.util.Collections;
import java.util.List;

public class MenuInfoProviderImpl implements MenuInfoProvider {
    @Override
    public List<Operation> getOperations() {
        return Collections.emptyList();
    }

    @Override
    public City2 getCity() {
        return null;
    }

    @Override
    public BindInfo getBindInfo() {
        return null;
    }

    @Override
    public ChargeOperationModel getChargeOperation() {
        return null;
    }

    @Override
    public User getUser(Context context) {
        return UserCenter.getInstance(context).getUser();
    }

    @Override
    public void closeMenu() {
    }
}

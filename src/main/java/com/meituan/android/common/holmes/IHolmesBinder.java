/*
 * Carries one call, parse with an event JSON string, across a Binder: the Proxy writes the
 * interface token and the string into a parcel and transacts, and the Stub on the receiving side
 * checks the token, reads the string and calls its own parse. asInterface gives a caller in the
 * Stub's own process the Stub itself, so no parceling happens there.
 */
package com.meituan.android.common.holmes;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of HolmesService: hands it an event JSON to parse.
 */
public interface IHolmesBinder extends IInterface {

    void parse(String json) throws RemoteException;

    abstract class Stub extends Binder implements IHolmesBinder {
        private static final String DESCRIPTOR = "com.meituan.android.common.holmes.IHolmesBinder";
        static final int TRANSACTION_parse = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it and returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static IHolmesBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHolmesBinder) {
                return (IHolmesBinder) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_parse) {
                // Rejects a parcel whose first entry is not DESCRIPTOR, the token that Proxy.parse
                // writes first.
                data.enforceInterface(DESCRIPTOR);
                parse(data.readString());
                // Marks the reply as successful, so the Proxy's readException returns without
                // throwing.
                reply.writeNoException();
                return true;
            }
            // Any other code, such as the platform's own transactions, goes to Binder's handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IHolmesBinder {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void parse(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    remote.transact(TRANSACTION_parse, data, reply, 0);
                    // Rethrows on this side an exception that the remote side wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

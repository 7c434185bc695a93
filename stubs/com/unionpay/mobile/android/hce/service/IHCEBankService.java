// Stand-in for UnionPay's IHCEBankService AIDL interface, written as the Java its AIDL would give:
// the service a bank app binds to for the wallet's cards (getCardInfo) and a card's payment data
// (getPayInfo), answered through IHCECallback.
package com.unionpay.mobile.android.hce.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHCEBankService extends IInterface {
    String getCardInfo(String signature, String reserved, IHCECallback cb) throws RemoteException;

    void getPayInfo(String bankCard, String tagInfo, String reserved, IHCECallback cb) throws RemoteException;

    abstract class Stub extends Binder implements IHCEBankService {
        private static final String DESCRIPTOR = "com.unionpay.mobile.android.hce.service.IHCEBankService";
        static final int TRANSACTION_getCardInfo = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getPayInfo = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHCEBankService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IHCEBankService ? (IHCEBankService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getCardInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String signature = data.readString();
                    String reserved = data.readString();
                    String result = getCardInfo(signature, reserved,
                            IHCECallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getPayInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String bankCard = data.readString();
                    String tagInfo = data.readString();
                    String reserved = data.readString();
                    getPayInfo(bankCard, tagInfo, reserved, IHCECallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IHCEBankService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getCardInfo(String signature, String reserved, IHCECallback cb) throws RemoteException {
                return call(TRANSACTION_getCardInfo, cb, signature, reserved);
            }

            @Override
            public void getPayInfo(String bankCard, String tagInfo, String reserved, IHCECallback cb)
                    throws RemoteException {
                call(TRANSACTION_getPayInfo, cb, bankCard, tagInfo, reserved);
            }

            private String call(int code, IHCECallback cb, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return code == TRANSACTION_getCardInfo ? reply.readString() : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Defines a one-method Binder callback interface, with a stub and a proxy that carry
 * onServiceEvent across processes. A caller holding an IBinder goes through asInterface. It
 * returns the local object when that object lives in the same process, and otherwise wraps the
 * binder in a proxy. The proxy writes the interface token and sends transaction code 1. The stub's
 * onTransact checks that token, runs onServiceEvent on the implementing object and writes an empty
 * no-exception reply.
 */
package com.android.dazhihui.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 业务服务回调
 * 
 */
public interface DzhServiceCallback extends IInterface {

	abstract class DzhServiceCallbackStub extends Binder implements
			DzhServiceCallback {
        private static final String DESCRIPTOR = "com.android.dazhihui.service.IDzhServiceCallback";
        static final int TRANSACTION_onExecute = 1;
       

		public DzhServiceCallbackStub(){
		    // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
		    // object directly instead of building a proxy.
		    this.attachInterface(this, DESCRIPTOR);
		}

		public static DzhServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}

			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			if ((iface != null) && (iface instanceof DzhServiceCallback)) {
				return (DzhServiceCallback) iface;
			}

			return new DzhServiceCallbackProxy(obj);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
				case IBinder.INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onExecute: {
					// Throws SecurityException when the incoming parcel carries a different
					// interface token.
					data.enforceInterface(DESCRIPTOR);
					this.onServiceEvent();
					reply.writeNoException();
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

        private static final class DzhServiceCallbackProxy implements DzhServiceCallback{
            private IBinder remote;

            DzhServiceCallbackProxy(IBinder remote){
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
	
		    @Override
		    public final void onServiceEvent() throws RemoteException {
		    	Parcel data = Parcel.obtain();
			    Parcel reply = Parcel.obtain();
			    try {
				    data.writeInterfaceToken(DESCRIPTOR);
				    this.remote.transact(TRANSACTION_onExecute, data, reply, 0);
				    // Rethrows any exception the stub side wrote into the reply; both parcels are
				    // recycled in finally whether or not transact fails.
				    reply.readException();
			    } finally {
				    reply.recycle();
				    data.recycle();
			    }
		    }
        }

	}

	void onServiceEvent() throws RemoteException;
}

/*
 * Client side of a Binder interface that fetches a string from another process. asInterface turns
 * an IBinder into an OpenIdInterface. Proxy.getOpenId writes three strings under transaction code
 * 1 and reads one string back.
 */
package aidl.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {

    abstract class Stub extends Binder implements OpenIdInterface {
        public Stub() {
        }

        /**
         * Returns null for a null binder. When the binder is local and already implements this
         * interface, that object is returned directly; otherwise calls go through a new Proxy.
         */
        public static OpenIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
                if (iin != null && iin instanceof OpenIdInterface) {
                    return (OpenIdInterface) iin;
                } else {
                    return new OpenIdInterface.Stub.Proxy(obj);
                }
            }
        }

        public static class Proxy implements OpenIdInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The descriptor and argument order written here must match what the receiving side
             * reads. readException rethrows a failure reported by the remote side before the
             * result is read, and the finally block recycles both parcels even when transact or
             * readException throws.
             */
            public String getOpenId(String pkgName, String secret, String random) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String response;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(pkgName);
                    data.writeString(secret);
                    data.writeString(random);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    response = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return response;
            }
        }
    }
}

/*
 * Declares a Binder interface for asking a remote service for a device identifier and whether it
 * can supply one, together with the client side that marshals those calls. Callers hand the
 * IBinder from a service connection to Stub.asInterface and then call getDeviceId or isSupported
 * on the returned object. Each call writes the interface descriptor, sends a numbered transaction
 * and reads the reply.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {

        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // When the binder lives in this process under the same descriptor, the object itself
            // is returned, so calls skip marshalling.
            IInterface iInterface = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");

            if (iInterface != null && (iInterface instanceof IDeviceIdService)) {
                return (IDeviceIdService) iInterface;
            }

            // Otherwise the remote binder is wrapped; a new Proxy is created on every call.
            return new IDeviceIdService.Stub.Proxy(obj);
        }

        private static class Proxy implements IDeviceIdService {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;

                try {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 with flags 0 is a synchronous call; readException
                    // rethrows any exception the service reported before the string is read.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;

                try {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Code 3; the service replies with an int, and any nonzero value means true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}

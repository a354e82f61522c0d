/*
 * Declares a binder contract for a device ID service: one call returns an ID string and one
 * returns a tracking-limit flag. asInterface picks how calls are made. A local object in the same
 * process is used directly, and any other binder is wrapped in DeviceIdProxy, which marshals each
 * call into Parcels keyed by the descriptor string.
 */
package app.deviceid.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {

    String getDeviceId() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    abstract class DeviceIdStub extends Binder implements DeviceIdInterface {
        public static DeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface only returns an object when the service lives in this process;
            // it returns null across processes, which sends control to the proxy branch.
            IInterface iInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            return ((iInterface == null) || !(iInterface instanceof DeviceIdInterface)) ? new DeviceIdProxy(binder) : (DeviceIdInterface) iInterface;
        }

        public static class DeviceIdProxy implements DeviceIdInterface {
            public IBinder remote;

            public DeviceIdProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The service checks this token against its own descriptor, so it must match
                    // the string used in asInterface.
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The value 1 is the transaction code the service dispatches on;
                    // isTrackingLimited sends 3 over the same binder.
                    remote.transact(1, data, reply, 0);
                    // Reads the exception header that precedes the result in the reply. A failure
                    // reported by the service is rethrown here before any result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are pooled objects, so they are returned in finally even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The flag travels as an int, and any nonzero value maps to true.
                    return (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

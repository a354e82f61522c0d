/*
 * Fetches a device ID from a vendor system service that is bound by explicit package and class
 * name. getDeviceId binds, blocks up to five seconds for the connection callback to hand over the
 * binder through ServiceBinderHolder, makes one call, and always unbinds. A failed bind or any
 * exception returns null instead of propagating.
 */
package app.deviceid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.deviceid.DeviceIdSupplier;
import app.deviceid.binder.SamsungDeviceIdInterface;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DeviceIdProvider implements DeviceIdSupplier {

	@Override
	public String getDeviceId(Context context) {
		ServiceBinderHolder serviceBinderHolder = new ServiceBinderHolder();
		Intent intent = new Intent();
		intent.setClassName(
				"com.samsung.android.deviceidservice",
				"com.samsung.android.deviceidservice.DeviceIdService"
		);

		// When bindService returns false there is nothing to unbind, so control skips straight to
		// the final null.
		if (context.bindService(intent, serviceBinderHolder, Context.BIND_AUTO_CREATE)) {
			try {
				SamsungDeviceIdInterface duid = SamsungDeviceIdInterface.SamsungDeviceIdStub.asInterface(serviceBinderHolder.awaitBinder());

				return duid.getDeviceId();

			} catch (Exception e) {
				return null;

			} finally {
				// Runs on every path after a successful bind, including timeouts and exceptions,
				// so the connection is released exactly once.
				context.unbindService(serviceBinderHolder);
			}
		}

		return null;
	}

	/**
	 * Passes the binder from the connection callback to the blocked caller through a queue. The
	 * callback is delivered on the main thread, so getDeviceId should be called off that thread,
	 * or the wait lasts the full five seconds.
	 */
	public static final class ServiceBinderHolder implements ServiceConnection {
		/**
		 * One-shot guard: a second awaitBinder on the same holder throws IllegalStateException.
		 */
		public boolean consumable = false;
		public final LinkedBlockingQueue<IBinder> outputQueue = new LinkedBlockingQueue<IBinder>();

		public ServiceBinderHolder() {
		}

		public IBinder awaitBinder() throws InterruptedException {
			if (consumable)
				throw new IllegalStateException();

			consumable = true;

			// Returns null when no connection arrives within five seconds.
			IBinder serviceIBinder = outputQueue.poll(5, TimeUnit.SECONDS);
			return serviceIBinder;
		}

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			try {
				// The queue is unbounded, so put does not block in practice.
				outputQueue.put(iBinder);
			} catch (InterruptedException ignored) {
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
		}
	}
}

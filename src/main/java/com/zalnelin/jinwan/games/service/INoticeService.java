/*
 * Defines the binder IPC contract for a notice service with three calls: show a notice with a
 * title and type, refresh, and clear. Callers get an implementation through Stub.asInterface. It
 * returns the local object when the binder lives in the same process, or wraps a remote binder in
 * Proxy otherwise. Proxy writes the interface token and the arguments into a parcel and transacts
 * with a code. Stub.onTransact checks the token, reads the arguments in the same order and
 * dispatches to the concrete implementation. Argument order and transaction codes must match on
 * both sides.
 */
package com.zalnelin.jinwan.games.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INoticeService extends IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements INoticeService {
		private static class Proxy implements INoticeService {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void showNotice(String titleMessage, int noticeType)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// The token is checked by enforceInterface on the receiving side, and the
					// string-then-int order must match the reads in onTransact.
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(titleMessage);
					data.writeInt(noticeType);
					remote.transact(TRANSACTION_showNotice, data, reply, 0);
					// Rethrows on the caller's side any exception the remote side wrote into the
					// reply.
					reply.readException();
				} finally {
					// Parcels come from a pool, so both are returned in finally, even when
					// transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void refreshNotice() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_refreshNotice, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void clearNotice() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_clearNotice, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		private static final String DESCRIPTOR = "com.zalnelin.jinwan.games.service.INoticeService";

		/**
		 * Codes are distinct offsets from FIRST_CALL_TRANSACTION, and they need not follow
		 * declaration order. Processes built with different values would dispatch a call to the
		 * wrong method.
		 */
		static final int TRANSACTION_showNotice = (IBinder.FIRST_CALL_TRANSACTION + 2);

		static final int TRANSACTION_refreshNotice = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_clearNotice = (IBinder.FIRST_CALL_TRANSACTION + 1);

		/** Construct the stub at attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.zalnelin.jinwan.games.service.INoticeService
		 * interface, generating a proxy if needed.
		 */
		public static INoticeService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// queryLocalInterface returns the attached object only for a binder in this process,
			// so same-process calls skip parceling entirely.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof INoticeService)))
				return (INoticeService) iin;
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case TRANSACTION_showNotice: {
				data.enforceInterface(DESCRIPTOR);
				this.showNotice(data.readString(), data.readInt());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_refreshNotice: {
				data.enforceInterface(DESCRIPTOR);
				this.refreshNotice();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_clearNotice: {
				data.enforceInterface(DESCRIPTOR);
				this.clearNotice();
				reply.writeNoException();
				return true;
			}
			// The framework's descriptor query, answered without a token check.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}

	public void showNotice(String titleMessage, int noticeType)
			throws RemoteException;

	public void refreshNotice() throws RemoteException;

	public void clearNotice() throws RemoteException;
}

/*
 * Parcelable that carries an IResultReceiver binder between processes. On the sending side,
 * writeToParcel lazily creates a BinderStub and writes its binder. On the receiving side, CREATOR
 * rebuilds an instance whose callback wraps that binder. A send call on the stub reaches
 * onReceiveResult, whose body is empty here.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverWrapper implements Parcelable {

  /**
   * Always null, so send always calls onReceiveResult directly on the binder thread.
   */
  public final Handler handler = null;

  public IResultReceiver callback;

  public ResultReceiverWrapper(Parcel in) {
    // asInterface returns the local stub when the binder lives in this process and a proxy
    // otherwise. A null binder yields null, which writeToParcel later replaces with a fresh stub.
    callback = IResultReceiver.Stub.asInterface(in.readStrongBinder());
  }

  public void onReceiveResult(int resultCode, Bundle resultData) {
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel oparcel, int flags) {
    // The lock ensures that concurrent writes create a single stub, so every parcel from this
    // wrapper carries the same binder.
    synchronized (this) {
      if (callback == null) {
        callback = new BinderStub();
      }

      oparcel.writeStrongBinder(callback.asBinder());
    }
  }

  public static final Creator<ResultReceiverWrapper> CREATOR = new Creator<ResultReceiverWrapper>() {
    @Override
    public ResultReceiverWrapper createFromParcel(Parcel in) {
      return new ResultReceiverWrapper(in);
    }

    @Override
    public ResultReceiverWrapper[] newArray(int size) {
      return new ResultReceiverWrapper[size];
    }
  };

  /**
   * As an inner class, the stub reaches the enclosing wrapper's handler and onReceiveResult.
   */
  public class BinderStub extends IResultReceiver.Stub {
    @Override
    public void send(int resultCode, Bundle resultData) {
      if (handler != null) {
        handler.post(new ResultRunnable(resultCode, resultData));
      } else {
        onReceiveResult(resultCode, resultData);
      }
    }
  }

  public class ResultRunnable implements Runnable {

    public final int resultCode;
    public final Bundle resultData;

    public ResultRunnable(int resultCode, Bundle resultData) {
      this.resultCode = resultCode;
      this.resultData = resultData;
    }

    @Override
    public void run() {
      onReceiveResult(resultCode, resultData);
    }
  }
}

package com.pelmevex.common.baserx;

import android.app.ProgressDialog;
import android.content.Context;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber that shows a loading dialog while running (when asked) and hands results to
 * _onNext / _onError. _onError gets the server's message for a server error, "401" for an HTTP 401
 * (the wallet screens refresh their token on it), and a short network text otherwise.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context loadingContext;
    private boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.loadingContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            // onStart runs on the subscribing thread, so subscribe from the main thread when
            // showDialog is true; the context must be an activity.
            dialog = ProgressDialog.show(loadingContext, null, "加载中...");
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed before _onError, so the dialog is gone whatever the handler does.
        dismissDialog();
        e.printStackTrace();
        // ServerException keeps the server text; only HTTP 401 is mapped, other HTTP codes get the
        // network text.
        if (e instanceof ServerException) {
            _onError(e.getMessage());
        } else if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            _onError("401");
        } else {
            _onError("网络异常，请稍后重试");
        }
    }

    private void dismissDialog() {
        // null when no dialog was shown; reset after dismiss so a second call does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}

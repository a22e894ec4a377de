/*
 * Stand-in for afinal's AjaxCallBack, which no registry serves: the callbacks FinalHttp makes on
 * the main looper.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}

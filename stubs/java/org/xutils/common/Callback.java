// Stand-in for the xUtils3 callback interfaces (not served by any registry).
package org.xutils.common;

/**
 * Unlike xUtils3, whose Callback also declares Cancelable, ProgressCallback and CacheCallback,
 * this stub holds only CommonCallback and CancelledException.
 */
public interface Callback {
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}

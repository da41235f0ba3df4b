package com.elnomex.valobox.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 인앱업데이트 라이프사이클 옵저버.
 *
 * 해당 옵저버를 등록해 두면 활동(Activity)의 생명주기에 따라 해당 작업을 실행하게 됨
 */
public class AppUpdateLifecycle implements LifecycleObserver {

    // region Initialize/Release (ON_CREATE / ON_DESTROY)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initiate() {
    }

    /**
     * Runs when the observed lifecycle reaches ON_DESTROY, so anything set up in initiate should
     * be undone here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        throw null;
    }
    // endregion
}

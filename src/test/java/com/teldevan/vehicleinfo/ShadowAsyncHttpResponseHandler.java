package com.teldevan.vehicleinfo;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * loopj 1.4.4 passes each reply to the main thread through a handler that holds the response
 * handler only weakly. Under Robolectric the reply waits in the paused main looper until the test
 * moves the clock, and a garbage collection in between drops the callback. This shadow keeps the
 * response handlers of the running test reachable (named in robolectric.properties).
 */
@Implements(value = AsyncHttpResponseHandler.class, isInAndroidSdk = false)
public class ShadowAsyncHttpResponseHandler {
    private static final List<Object> HANDLERS = new ArrayList<>();
    private static Object application;

    @RealObject
    private AsyncHttpResponseHandler handler;

    @Implementation
    protected void __constructor__() {
        synchronized (HANDLERS) {
            if (application != RuntimeEnvironment.getApplication()) {
                application = RuntimeEnvironment.getApplication();
                HANDLERS.clear();
            }
            HANDLERS.add(handler);
        }
        Shadow.invokeConstructor(AsyncHttpResponseHandler.class, handler);
    }
}

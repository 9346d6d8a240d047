/*
 * Gets the ElsaBridge native module from a fresh MRNInstance's React context and calls loadSo
 * twice, each time with a new RecordingPromise. Each call must resolve with 1 when the effects
 * library cannot load. The loading flag must be cleared afterwards so the second call runs its own
 * load.
 */
package com.meituan.elsa.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.facebook.react.bridge.Promise;
import com.meituan.android.mrn.engine.MRNInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElsaMRNBridgeTest {

    /** Keeps what a native method answers. */
    static class RecordingPromise implements Promise {
        /**
         * Stays null unless resolve is called, so a rejection or a missing answer fails the
         * equality checks.
         */
        Object resolved;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        /**
         * Rejections are not recorded; only resolve sets a value.
         */
        @Override
        public void reject(String code, String message) {
        }

        @Override
        public void reject(String code, Throwable throwable) {
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
        }

        @Override
        public void reject(Throwable throwable) {
        }
    }

    @Test
    public void loadSoAnswersOneWhenTheEffectsLibraryCannotLoad() {
        MRNInstance instance = MRNInstance.create(RuntimeEnvironment.getApplication());
        ElsaMRNBridge bridge = instance.getReactContext().getNativeModule(ElsaMRNBridge.class);
        assertEquals("ElsaBridge", bridge.getName());

        RecordingPromise promise = new RecordingPromise();
        bridge.loadSo(promise);
        assertEquals(1, promise.resolved);
        // The bridge keeps the promise of the latest call in mPromise.
        assertSame(promise, bridge.mPromise);
        // the load is over, so the next call starts a new one
        assertFalse(bridge.mIsSoLoading);
        RecordingPromise again = new RecordingPromise();
        bridge.loadSo(again);
        assertEquals(1, again.resolved);
    }
}

// Stand-in for RxJava 1.1's Completable.CompletableTransformer, which the served RxLifecycle
// 0.6.1 implements and RxJava 1.3 names Completable.Transformer: the same function, under the
// binary name that RxLifecycle loads.
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}

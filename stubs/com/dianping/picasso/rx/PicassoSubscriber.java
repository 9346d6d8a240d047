// Stand-in for the Picasso engine's rx subscriber: a plain rx subscriber.
package com.dianping.picasso.rx;

import rx.Subscriber;

public abstract class PicassoSubscriber<T> extends Subscriber<T> {
}

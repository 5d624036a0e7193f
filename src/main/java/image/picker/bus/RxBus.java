/*
 * Process-wide event bus. post pushes any object into one serialized PublishSubject, and
 * toObservable filters that stream by type. Subscribers get only the events posted after they
 * subscribe.
 */
package image.picker.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
	public static volatile RxBus instance;

	public final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

	/**
	 * Double-checked locking on the volatile field means the single instance is created once, even
	 * when threads race.
	 */
	public static RxBus getInstance() {
		if (instance == null) {
			synchronized (RxBus.class) {
				if (instance == null) {
					instance = new RxBus();
				}
			}
		}
		return instance;
	}

	public void post(Object o) {
		subject.onNext(o);
	}

	public <T> Observable<T> toObservable(Class<T> eventClass) {
		return subject.ofType(eventClass);
	}
}

// Stand-in for tuikit common's LiveData (io.trtc.uikit:common, not served by any registry): a value
// holder that tells its observers on every set, and tells a new observer the current value at once.
package com.trtc.tuikit.common.livedata;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData<T> {
    private volatile T value;
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public LiveData() {
    }

    public LiveData(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        for (Observer<T> observer : observers) observer.onChanged(value);
    }

    public void observe(Observer<T> observer) {
        if (observer == null || observers.contains(observer)) return;
        observers.add(observer);
        observer.onChanged(value);
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }
}

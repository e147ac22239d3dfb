/*
 * Forwards content-resolver change notifications for the order_product content URI to a shared
 * list of listeners. getInstance hands out one lazily created instance. Callers add listeners,
 * then call register with a Context so the resolver starts delivering onChange. unregister removes
 * one listener and detaches the observer from that resolver entirely. Listeners are told of a
 * change when the reported URI string matches the order_product URI, ignoring case, and on
 * platform levels up to Honeycomb they are told of every change.
 */
package com.ixtafen.mcdonalds.database.model.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.ixtafen.mcdonalds.database.model.DataContract;

import java.util.ArrayList;
import java.util.List;

public class OrderProductContentObserver extends ContentObserver {

    private Uri uri = DataContract.getContentUri("order_product");

    private static OrderProductContentObserver me = null;
    /**
     * Public and unsynchronized. Listeners are called in insertion order, a listener added twice
     * is called twice, and remove drops only its first occurrence.
     */
    public List<OrderProductListener> orderProductListenerList = new ArrayList<>();

    private OrderProductContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        // Delegates with a null URI, so on newer platforms this form never reaches the URI match
        // and notifies no one.
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if( Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            for( OrderProductListener orderProductListener : orderProductListenerList ) {
                orderProductListener.onOrderProductChange();
            }
        }
        // Only an exact, case-insensitive string match notifies listeners. A descendant such as
        // the order_product URI plus an id is still delivered, because register observes
        // descendants, but it is ignored here.
        if( uri != null && uri.toString().equalsIgnoreCase(DataContract.getContentUri("order_product").toString())) {
            for( OrderProductListener orderProductListener : orderProductListenerList ) {
                orderProductListener.onOrderProductChange();
            }
        }
    }

    /**
     * Not synchronized. new Handler() binds to the Looper of the thread making the first call, and
     * it throws if that thread has none.
     */
    public static OrderProductContentObserver getInstance() {
        if(me == null){
            me = new OrderProductContentObserver( new Handler());
        }
        return me;
    }

    public void register(Context c){
        c.getContentResolver().registerContentObserver(this.uri, true, OrderProductContentObserver.this);
    }

    /**
     * Detaches this shared observer for every listener, not only the one removed. The others stay
     * in the list but hear nothing until register is called again.
     */
    public void unregister(Context c, OrderProductListener orderProductListenerList){
        removeOrderProductListenerList(orderProductListenerList);
        c.getContentResolver().unregisterContentObserver(OrderProductContentObserver.this);
    }

    public void addOrderProductListenerList(OrderProductListener orderProductListenerList){
        this.orderProductListenerList.add(orderProductListenerList);
    }

    public void removeOrderProductListenerList(OrderProductListener orderProductListenerList){
        this.orderProductListenerList.remove(orderProductListenerList);
    }

    /**
     * Notified when the order product content changes.
     */
    public interface OrderProductListener {

        void onOrderProductChange();
    }
}

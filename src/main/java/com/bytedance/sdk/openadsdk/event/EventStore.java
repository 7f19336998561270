/*
 * Storage contract for queued events: adding, querying by status and order, counting, updating or
 * removing by status, bulk replacing, and an enabled switch.
 */
package com.bytedance.sdk.openadsdk.event;

import java.util.List;

public interface EventStore<T> {

    void add(T obj);

    void addAll(List<T> objs);

    List<T> query(int status, String order);

    int count();

    void update(int status, long rowId);

    void remove(int status);

    void replace(List<T> objs, int from, long to);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}

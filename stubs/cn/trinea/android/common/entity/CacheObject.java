// Stand-in for the trinea image cache library: one cached value.
package cn.trinea.android.common.entity;

public class CacheObject<V> {
    private final V data;

    public CacheObject(V data) {
        this.data = data;
    }

    public V getData() {
        return data;
    }
}

/*
 * Mutable holder for one int count set by the constructor; it also exposes the constant INITIAL =
 * 1.
 */
package com.garlavo.zhuangxiuge.event;

public class CounterHolder{

    public static final int INITIAL = 1;

    private int count = 0;


    public CounterHolder(int count){
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

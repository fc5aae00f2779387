/*
 * Mutable holder for one int value set by the constructor, plus a public constant VALUE = 2.
 */
package com.garlavo.zhuangxiuge.event;

public class ValueHolder{

    public static final int VALUE = 2;

    private int value = 0;


    public ValueHolder(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

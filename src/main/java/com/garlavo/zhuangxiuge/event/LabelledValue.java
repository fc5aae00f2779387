/*
 * Mutable pair of an int value and a label. The value is set at construction and can be changed
 * later, and the label stays empty until setLabel is called; DEFAULT_KIND is a constant 1 for
 * callers.
 */
package com.garlavo.zhuangxiuge.event;

public class LabelledValue{

    public static final int DEFAULT_KIND = 1;

    private int value = 0;
    private String label = "";


    public LabelledValue(int value){
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

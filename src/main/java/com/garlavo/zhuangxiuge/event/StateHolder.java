/*
 * Mutable holder for an int state given to the constructor, with the constants STATE_ONE = 1 and
 * STATE_TWO = 2 for callers to pass.
 */
package com.garlavo.zhuangxiuge.event;

public class StateHolder{

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    private int state = 0;


    public StateHolder(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
